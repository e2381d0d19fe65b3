// Stand-in for FileSearcher's filter (com.will.filesearcher; no registry here serves the library): a file passes
// when its name holds one of the keywords, letter case aside.
package com.will.filesearcher.filter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FileFilter {
    private final List<String> keywords = new ArrayList<>();

    public FileFilter withKeyword(String keyword) {
        keywords.add(keyword.toLowerCase(Locale.ROOT));
        return this;
    }

    public boolean accept(File file) {
        String name = file.getName().toLowerCase(Locale.ROOT);
        for (String keyword : keywords) {
            if (name.contains(keyword)) {
                return true;
            }
        }
        return keywords.isEmpty();
    }
}
