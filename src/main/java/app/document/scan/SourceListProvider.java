/*
 * Builds a new fixed-order list of document sources for each call, each pairing an icon, a label
 * and an Android package name. The last, "other" entry carries a null package name, so any code
 * that reads the package must handle null.
 */
package app.document.scan;

import com.landarix.document.model.entity.DocSource;

import java.util.ArrayList;
import java.util.List;

import app.document2.Res;

public class SourceListProvider {

    public List<DocSource> getSources() {
        List<DocSource> list = new ArrayList<>();
        list.add(new DocSource(Res.drawable.ic_source_whatsapp, Res.string.source_whatsapp, "com.whatsapp"));
        list.add(new DocSource(Res.drawable.ic_source_line, Res.string.source_line, "jp.naver.line.android"));
        list.add(new DocSource(Res.drawable.ic_source_skype, Res.string.source_skype, "com.skype.raider"));
        list.add(new DocSource(Res.drawable.ic_source_kakao, Res.string.source_kakao, "com.kakao.yellowid"));
        list.add(new DocSource(Res.drawable.ic_source_gmail, Res.string.source_gmail, "com.google.android.gm"));
        list.add(new DocSource(Res.drawable.ic_source_other, Res.string.source_other, null));
        return list;
    }
}
