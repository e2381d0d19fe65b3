/*
 * Lets File.listFiles keep only names whose extension DocumentScanner.isSupportedDocument accepts.
 */
package app.document.scan;

import java.io.File;
import java.io.FilenameFilter;

/**
 * 检查文件名，目的是过滤掉不支持的记录
 */

public final class DocumentFilenameFilter implements FilenameFilter {

    @Override
    public boolean accept(File dir, String name) {
        return DocumentScanner.isSupportedDocument(dir, name);
    }
}
