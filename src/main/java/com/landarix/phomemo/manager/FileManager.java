/*
 * Builds file-system paths under one root directory, which is chosen once when the class loads:
 * the app's external files directory, or its internal files directory when that is unavailable.
 * Paths fall into a res area, which has a document subfolder, and a temp/image area. Image names
 * get a .png suffix when it is missing. saveTempBitmap writes a bitmap as PNG into the temp image
 * area and returns its path, and clearTempFile deletes the whole temp tree.
 */
package com.landarix.phomemo.manager;

import android.content.Context;
import android.graphics.Bitmap;

import com.landarix.phomemo.App;
import com.landarix.phomemo.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;

public class FileManager {

    public static final String TEMP = "temp";
    public static final String SUFFIX_IMAGE = ".png";
    public static final String RES = "res";

    private static final String DOCUMENT = "document";
    private static final String IMAGE = "image";
    public static String ROOT;

    static {
        Context context = App.Companion.getInstance();
        File externalFilesDir = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is not available, so ROOT then
        // falls back to internal storage; it is set only here.
        if (externalFilesDir != null) {
            ROOT = externalFilesDir.getAbsolutePath();
        }else {
            ROOT = context.getFilesDir().getAbsolutePath();
        }
    }

    // -------------- res ---------------

    public static String getResDirPath(String... paths) {
        // Extra segments are joined first and then placed under ROOT/res, so no arguments gives
        // ROOT/res itself.
        return FileUtils.pathCombine(ROOT, FileManager.RES, FileUtils.pathCombine(paths));
    }

    public static String getResImageFilePath(String filename, String... paths) {
        // The suffix is appended only when absent, so "logo" and "logo.png" resolve to the same
        // file.
        if (!filename.endsWith(SUFFIX_IMAGE)) {
            filename += SUFFIX_IMAGE;
        }
        return FileUtils.pathCombine(getResDirPath(paths), filename);
    }

    // -------------- temp ---------------

    public static String getTempImageFileName() {
        // The name is the current time in milliseconds, so two calls within the same millisecond
        // return the same name.
        return System.currentTimeMillis() + SUFFIX_IMAGE;
    }

    public static String getTempImageDirPath(String... paths) {
        return FileUtils.pathCombine(ROOT, FileManager.TEMP, FileManager.IMAGE, FileUtils.pathCombine(paths));
    }

    public static String getTempImageFilePath(String filename, String... paths) {
        if (!filename.endsWith(SUFFIX_IMAGE)) {
            filename += SUFFIX_IMAGE;
        }
        return FileUtils.pathCombine(getTempImageDirPath(paths), filename);
    }

    /**
     * Returns the written path, or null when the bitmap is null or the write throws; no subfolder
     * segments are passed, so the file lands directly in ROOT/temp/image.
     */
    public static String saveTempBitmap(String filename, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        if (!filename.endsWith(SUFFIX_IMAGE)) {
            filename += SUFFIX_IMAGE;
        }
        String pathList = getTempImageFilePath(filename);
        File file = new File(pathList);
        FileUtils.createFile(file);
        try {
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            return pathList;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Removes ROOT/temp as a whole, so any path returned by saveTempBitmap is gone afterwards.
     */
    public static void clearTempFile() {
        FileUtils.delete(FileUtils.pathCombine(ROOT, FileManager.TEMP));
    }

    // -------------- document ---------------

    public static String getDocumentDirPath() {
        // Creates the document directory on demand so callers can write into it straight away; the
        // result of mkdirs is not checked.
        String path = FileUtils.pathCombine(ROOT, FileManager.RES, FileManager.DOCUMENT);
        File file = new File(path);
        if (!file.exists()) file.mkdirs();
        return path;
    }

    /**
     * Makes sure the document directory exists but only returns a File handle; the file itself is
     * not created here.
     */
    public static File getDocumentFile(String filename) {
        String path = FileUtils.pathCombine(ROOT, FileManager.RES, FileManager.DOCUMENT);
        File file = new File(path);
        if (!file.exists()) file.mkdirs();
        path = FileUtils.pathCombine(ROOT, FileManager.RES, FileManager.DOCUMENT, filename);
        file = new File(path);
        return file;
    }
}
