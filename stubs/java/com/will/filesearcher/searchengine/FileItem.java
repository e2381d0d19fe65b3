// Stand-in for FileSearcher's found file (com.will.filesearcher; no registry here serves the library): its name,
// size text, modification date and path; the file itself is made from the path, so the item stores as plain JSON.
package com.will.filesearcher.searchengine;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileItem {
    private final String name;
    private final String detail;
    private final String date;
    private final String path;

    public FileItem(File file) {
        name = file.getName();
        detail = size(file.length());
        date = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(file.lastModified()));
        path = file.getAbsolutePath();
    }

    private static String size(long bytes) {
        if (bytes < 1024) return bytes + " B";
        if (bytes < 1024 * 1024) return String.format(Locale.ROOT, "%.1f KB", bytes / 1024f);
        return String.format(Locale.ROOT, "%.1f MB", bytes / (1024f * 1024f));
    }

    public String getName() { return name; }

    public String getDetail() { return detail; }

    public String getDate() { return date; }

    public String getPath() { return path; }

    public File getFile() { return new File(path); }
}
