// Stand-in under an alias name for org.jsoup.Jsoup (readHtml = parse(File, charset)).
package html;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import java.io.File;
import java.io.IOException;

public final class HtmlReader {
    private HtmlReader() {
    }

    public static Document readHtml(File file, String charsetName) throws IOException {
        return Jsoup.parse(file, charsetName);
    }
}
