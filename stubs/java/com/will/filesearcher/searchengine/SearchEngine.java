// Stand-in for FileSearcher's search engine (com.will.filesearcher; no registry here serves the library): walks the
// folders under the root on a thread of its own, one folder at a time, and tells the callback on the main thread of
// each folder searched, of each folder's files that pass the filter (one batch a folder) and of the end.
package com.will.filesearcher.searchengine;

import android.os.Handler;
import android.os.Looper;

import com.will.filesearcher.filter.FileFilter;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public class SearchEngine {
    public interface SearchEngineCallback {
        void onFind(List<FileItem> items);

        void onSearchDirectory(File file);

        void onFinish();
    }

    private final File root;
    private final FileFilter filter;
    private final Handler main = new Handler(Looper.getMainLooper());
    private SearchEngineCallback callback;

    public SearchEngine(File root, FileFilter filter) {
        this.root = root;
        this.filter = filter;
    }

    public void setCallback(SearchEngineCallback callback) {
        this.callback = callback;
    }

    public void start() {
        new Thread(this::search, "FileSearcher").start();
    }

    private void search() {
        ArrayDeque<File> folders = new ArrayDeque<>();
        folders.add(root);
        while (!folders.isEmpty()) {
            File folder = folders.poll();
            File[] files = folder.listFiles();
            List<FileItem> found = new ArrayList<>();
            if (files != null) {
                for (File file : files) {
                    if (file.isDirectory()) {
                        folders.add(file);
                    } else if (filter.accept(file)) {
                        found.add(new FileItem(file));
                    }
                }
            }
            main.post(() -> {
                if (callback != null) {
                    callback.onSearchDirectory(folder);
                    callback.onFind(found);
                }
            });
        }
        main.post(() -> {
            if (callback != null) {
                callback.onFinish();
            }
        });
    }
}
