/*
 * Builds one list of document files from two sources and hands it, newest first, to a
 * FileCallbacks listener. The sources are a MediaStore cursor delivered through LoaderManager and
 * a recursive walk of fixed folders on external storage plus the app's document directory.
 * onCreate must run first; loadDocFile then starts both sources, and each sets its own finished
 * flag and calls checkFinish, which delivers only once both flags are set. Both sources add into
 * one shared CopyOnWriteArrayList, skip entries it already contains, and apply the suffix filter
 * and the optional name filter. onDestroy stops the loader and pending work and drops the
 * listener.
 */
package com.landarix.phomemo.ui.print.word.filepicker.model;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import android.text.TextUtils;

import com.landarix.phomemo.manager.FileManager;
import com.landarix.phomemo.ui.print.word.filepicker.loader.Document;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.file.Files;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class DocFileCollection implements LoaderManager.LoaderCallbacks<Cursor> {

    private static final String SCAN_QQ_PATH = "/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv";
    private static final String SCAN_QQ_PATH_2 = "/tencent/QQfile_recv";
    private static final String SCAN_WE_CHAT_PATH_1 = "/Android/data/com.tencent.mm/MicroMsg/Download";
    private static final String SCAN_WE_CHAT_PATH_2 = "/tencent/MicroMsg/Download";
    private static final String SCAN_WE_CHAT_PATH_SAVE = "/Download/WeiXin";
    private static final String SCAN_WE_WORK_PATH = "/tencent/WeixinWork/filecache";
    /**
     * An absolute path, so unlike the other scan paths it is used without the external storage
     * root in front.
     */
    private static final String SCAN_APP_DATA = FileManager.getDocumentDirPath();

    private static final int LOADER_ID = 1;
    /**
     * Suffixes including the leading dot, as getFileSuffix returns them, for example ".pdf"; an
     * empty set accepts every file.
     */
    private Set<String> mFileTypeFilter = new HashSet<>();

    private LoaderManager mLoaderManager;
    private WeakReference<Context> mContext;
    private FileCallbacks mCallbacks;
    private Disposable mLoadDisposable;
    /**
     * Set once the cursor rows have been added; checkFinish needs this and mScanFinished both true
     * before delivering.
     */
    private boolean mLoadFinished;

    private Disposable mScanDisposable;
    private boolean mScanFinished;
    /**
     * Written from the computation thread (cursor) and the io thread (scan) at the same time,
     * hence the copy-on-write list.
     */
    private CopyOnWriteArrayList<Document> mDocumentList = new CopyOnWriteArrayList<>();
    private String nameFilter = null;
    /**
     * Chooses which scan folders are walked; any value but FLAG_DIR_FILTER_ALL also makes the
     * cursor path add nothing.
     */
    private int dirFilterFlag = FLAG_DIR_FILTER_ALL;

    public static final int FLAG_DIR_FILTER_ALL = 0;
    public static final int FLAG_DIR_FILTER_WECHAT = 1;
    public static final int FLAG_DIR_FILTER_QQ = 2;

    public DocFileCollection() {
    }

    public void onCreate(FragmentActivity fragmentActivity, FileCallbacks callbacks) {
        mContext = new WeakReference<>(fragmentActivity);
        mLoaderManager = LoaderManager.getInstance(fragmentActivity);
        mCallbacks = callbacks;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        Context context = mContext.get();
        if (context == null) {
            return null;
        }

        // Cleared so the new loader's first cursor passes the guard in onLoadFinished.
        mLoadFinished = false;
        return DocFileLoader.newInstance(context);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, final Cursor cursor) {
        Context context = mContext.get();
        if (context == null) {
            return;
        }

        // Once a cursor has been processed, further deliveries from the same loader are ignored
        // until onCreateLoader runs again.
        if (!mLoadFinished) {
            if (mLoadDisposable != null && !mLoadDisposable.isDisposed()) {
                mLoadDisposable.dispose();
            }
            // Row reading runs off the main thread; any exception is swallowed so the load still
            // counts as finished and delivery is not blocked.
            mLoadDisposable = Observable.fromCallable(() -> {
                try {
                    addToDocumentList(cursor);
                } catch (Exception ignored) {
                }
                return true;
            })
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        mLoadFinished = true;
                        checkFinish();
                    });
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        Context context = mContext.get();
        if (context == null) {
            return;
        }
        mCallbacks.onFileReset();
    }

    /**
     * filters must carry the leading dot, for example {".pdf", ".docx"}, to match what
     * getFileSuffix extracts.
     */
    public void setFileTypeFilter(String[] filters) {
        mFileTypeFilter.clear();
        mFileTypeFilter.addAll(Arrays.asList(filters));
    }

    public void setDirFilterFlag(int flag) {
        this.dirFilterFlag = flag;
    }

    public void clearNameFilter() {
        nameFilter = null;
    }

    public void loadDocFile() {
        nameFilter = null;
        mLoaderManager.initLoader(LOADER_ID, null, this);
        scanDocFile();
    }

    /**
     * Unlike the no-argument overload, this empties the list and resets the scan flag, and
     * restartLoader builds a fresh loader so onCreateLoader clears the load flag too.
     */
    public void loadDocFile(String filter) {
        nameFilter = filter;
        mDocumentList.clear();
        mScanFinished = false;
        mLoaderManager.restartLoader(LOADER_ID, null, this);
        scanDocFile();
    }

    public void onDestroy() {
        if (mLoaderManager != null) {
            mLoaderManager.destroyLoader(LOADER_ID);
        }
        if (mScanDisposable != null && !mScanDisposable.isDisposed()) {
            mScanDisposable.dispose();
        }
        if (mLoadDisposable != null && !mLoadDisposable.isDisposed()) {
            mLoadDisposable.dispose();
        }
        mCallbacks = null;
    }

    private void scanDocFile() {
        // With storage not mounted, no scan starts and the scan counts as finished.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // The walk does blocking file I/O, so it runs on the io scheduler; results are added
            // to the shared list inside the callable, and the emitted list is not used.
            mScanDisposable = Observable.fromCallable(() -> {
                File sdPath = Environment.getExternalStorageDirectory();

                List<File> fileList = new ArrayList<>();
                // An unknown flag value matches no case, so no folder is walked and only an empty
                // list is added.
                switch (dirFilterFlag) {
                    case FLAG_DIR_FILTER_ALL:
                        fileList.addAll(scanPath(sdPath.getPath() + SCAN_QQ_PATH));
                        fileList.addAll(scanPath(sdPath.getPath() + SCAN_QQ_PATH_2));
                        fileList.addAll(scanPath(sdPath.getPath() + SCAN_WE_CHAT_PATH_1));
                        fileList.addAll(scanPath(sdPath.getPath() + SCAN_WE_CHAT_PATH_2));
                        fileList.addAll(scanPath(sdPath.getPath() + SCAN_WE_CHAT_PATH_SAVE));
                        fileList.addAll(scanPath(sdPath.getPath() + SCAN_WE_WORK_PATH));
                        fileList.addAll(scanPath(SCAN_APP_DATA));
                        break;
                    case FLAG_DIR_FILTER_QQ:
                        fileList.addAll(scanPath(sdPath.getPath() + SCAN_QQ_PATH));
                        fileList.addAll(scanPath(sdPath.getPath() + SCAN_QQ_PATH_2));
                        break;
                    case FLAG_DIR_FILTER_WECHAT:
                        fileList.addAll(scanPath(sdPath.getPath() + SCAN_WE_CHAT_PATH_1));
                        fileList.addAll(scanPath(sdPath.getPath() + SCAN_WE_CHAT_PATH_2));
                        fileList.addAll(scanPath(sdPath.getPath() + SCAN_WE_CHAT_PATH_SAVE));
                        fileList.addAll(scanPath(sdPath.getPath() + SCAN_WE_WORK_PATH));
                        break;
                }
                addToDocumentList(fileList);
                return fileList;
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(fileList -> {
                        mScanFinished = true;
                        checkFinish();
                        mScanDisposable = null;
                    });
        } else {
            mScanFinished = true;
            checkFinish();
        }
    }

    /**
     * A missing path or a plain file yields an empty list rather than an error.
     */
    private List<File> scanPath(String path) {
        File file = new File(path);
        List<File> fileList = new ArrayList<>();
        if (file.exists() && file.isDirectory()) {
            fileList = scanDir(file);
        }
        return fileList;
    }

    /**
     * Depth-first recursion into every subfolder; only files whose suffix passes containFileType
     * are kept, and a null listFiles result (unreadable folder) is skipped.
     */
    private List<File> scanDir(File file) {
        List<File> fileList = new ArrayList<>();
        File[] fileArray = file.listFiles();
        if (fileArray != null) {
            for (File f : fileArray) {
                if (f.isDirectory()) {
                    fileList.addAll(scanDir(f));
                } else {
                    String ext = getFileSuffix(f.getPath());
                    if (containFileType(ext)) {
                        fileList.add(f);
                    }
                }
            }
        }
        return fileList;
    }

    private void addToDocumentList(Cursor c) throws Exception {
        // MediaStore rows cover all of storage, so in the QQ or WeChat modes only the folder scan
        // contributes.
        if (dirFilterFlag != FLAG_DIR_FILTER_ALL) {
            return;
        }
        if (c == null) {
            return;
        }
        if (!c.moveToFirst()) {
            return;
        }
        do {
            String path;
            int id;
            try {
                int idIndex = c.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID);
                int dataIndex = c.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
                id = c.getInt(idIndex);
                path = c.getString(dataIndex);
            } catch (Exception e) {
                return;
            }

            File f = new File(path);
            // MediaStore can list entries whose file is gone; those are dropped.
            if (!f.exists()) {
                continue;
            }
            String title = path.substring(path.lastIndexOf('/') + 1);
            // The name filter is matched against the title without its extension, for example
            // "report.v2.docx" is tested as "report.v2".
            if (!TextUtils.isEmpty(nameFilter) && !getFileSimpleName(title).contains(nameFilter)) {
                continue;
            }
            String ext = getFileSuffix(path);
            if (!containFileType(ext)) {
                continue;
            }
            Document item = new Document(id, title, path);
            item.setSize(c.getString(c.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE)));
            item.setCreateTime(c.getString(c.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_ADDED)));
            // DATE_ADDED is in seconds, so 1700 becomes 1700000 ms, the field checkFinish sorts
            // on.
            item.setCreateTimeMillis(c.getLong(c.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_ADDED)) * 1000);
            item.setModifyTime(c.getString(c.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_MODIFIED)));
            String mimeType = c.getString(c.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE));
            if (mimeType != null && !TextUtils.isEmpty(mimeType)) {
                item.setMimeType(mimeType);
            } else {
                item.setMimeType("");
            }
            // Relies on Document's equality to avoid adding an entry twice.
            if (!mDocumentList.contains(item)) {
                mDocumentList.add(item);
            }
        } while (c.moveToNext());
    }

    private void addToDocumentList(List<File> fileList) {
        for (File f : fileList) {
            Document item = new Document(f.getName(), f.getAbsolutePath());
            // Creation time is only readable through java.nio on API 26 and above; older devices,
            // or a failed read, fall through to the File-based defaults below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    BasicFileAttributes attrs = Files.readAttributes(f.toPath(), BasicFileAttributes.class);
                    item.setSize(String.valueOf(attrs.size()));
                    item.setCreateTime(String.valueOf(attrs.creationTime().toMillis() / 1000));
                    item.setCreateTimeMillis(attrs.creationTime().toMillis());
                    item.setModifyTime(String.valueOf(attrs.lastModifiedTime().toMillis() / 1000));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (item.getSize() == null) {
                item.setSize(String.valueOf(f.length()));
            }
            if (item.getCreateTime() == null) {
                // Without a creation time, the last-modified time in seconds stands in.
                item.setCreateTime(String.valueOf(f.lastModified() / 1000));
            }
            if (item.getModifyTime() == null) {
                item.setModifyTime(String.valueOf(f.lastModified() / 1000));
            }
            if (!mDocumentList.contains(item)) {
                // Files from the folder walk are name-filtered here, after the duplicate check;
                // the cursor path filters before building the item.
                if (TextUtils.isEmpty(nameFilter) || getFileSimpleName(item.getTitle()).contains(nameFilter)) {
                    mDocumentList.add(item);
                }
            }
        }
    }

    private void checkFinish() {
        if (mLoadFinished && mScanFinished && mCallbacks != null) {
            // Sorting a snapshot copy on the computation thread keeps the shared list unchanged
            // while either source may still be writing.
            Observable.fromCallable(() -> {
                List<Document> list = new ArrayList<>(mDocumentList.subList(0, mDocumentList.size()));
                // Entries whose create-time millis was never set compare by that field's default
                // value.
                Collections.sort(list, new Comparator<Document>() {
                    @Override
                    public int compare(Document o1, Document o2) {
                        // newest first
                        return Long.compare(o2.getCreateTimeMillis(), o1.getCreateTimeMillis());
                    }
                });
                return list;
            }).subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(list -> {
                        // Checked again because onDestroy may clear the listener while the sort is
                        // running.
                        if (mCallbacks != null) {
                            mCallbacks.onFileLoad((ArrayList<Document>) list);
                        }
                    });
            // The suffix filter is emptied after each delivery, so a later load accepts every
            // suffix unless setFileTypeFilter is called again.
            mFileTypeFilter.clear();
        }
    }

    private boolean containFileType(String ext) {
        if (mFileTypeFilter == null || mFileTypeFilter.isEmpty()) {
            return true;
        }
        if (mFileTypeFilter.contains(ext)) {
            return true;
        }
        return false;
    }

    /**
     * Returns everything from the last dot, dot included, for example "/docs/a.pdf" gives ".pdf";
     * no dot gives "".
     */
    private String getFileSuffix(String filePath) {
        if (filePath == null) {
            return "";
        }
        if (filePath.contains(".")) {
            int pos = filePath.lastIndexOf(".");
            return filePath.substring(pos);
        }
        return "";
    }

    /**
     * Returns the part after the last slash and before the last dot; a title with no dot yields
     * "", so a non-empty name filter excludes it.
     */
    private String getFileSimpleName(String title) {
        if (title == null) {
            return "";
        }
        int start = title.lastIndexOf("/") + 1;
        if (title.contains(".")) {
            return title.substring(start, title.lastIndexOf("."));
        }
        return "";
    }

    public interface FileCallbacks {
        void onFileLoad(ArrayList<Document> doc);

        void onFileReset();
    }

}
