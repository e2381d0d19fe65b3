/*
 * Builds file paths under the app's files and cache directories and writes bitmaps to them. A
 * static initialiser resolves two roots once: the external files directory (internal storage as
 * fallback) and a temp folder under the external cache (internal cache as fallback). Temporary
 * images go to temp/image, and moveTempToPersistent copies them from there into a files subfolder.
 * saveBitmapToGallery writes to the shared Pictures folder instead.
 */
package com.landarix.basiclib.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.text.TextUtils;

import com.landarix.yxslib.util.FileUtils2;

import java.io.File;
import java.io.FileOutputStream;

import app.core.AppContext;

public class ImageFileUtil {
    public static final String pngExtension = ".png";
    public static final String imageDirName = "image";
    public static final String networkLogDirName = "network_log";

    // 外部文件路径，不可用时为 getFilesDir()
    public static final String externalFilesPath;
    // 临时缓存路径（外部缓存目录下的 temp），不可用时使用 getCacheDir()
    public static final String tempCachePath;
    static {
        // getExternalFilesDir returns null when shared storage is unavailable, so internal storage
        // is used instead.
        File file = AppContext.appContext.getExternalFilesDir(null);
        if (file == null){
            file = AppContext.appContext.getFilesDir();
        }
        externalFilesPath = file.getAbsolutePath();
        File file2 = AppContext.appContext.getExternalCacheDir();
        if (file2 == null){
            file2 = AppContext.appContext.getCacheDir();
        }
        // The result is the cache root plus "/temp"; nothing here creates the folder on disk.
        tempCachePath = TextUtils.join(File.separator, new String[]{file2.getAbsolutePath(), "temp"});
    }

    // ==== Clean ====

    public static void clearImages() {
        FileUtils2.delete(getTempImageDir());
    }

    // ==== Move ====

    public static String moveTempToPersistent(String sourceFile, String destinationDir) {
        // Source is tempCachePath/image/sourceFile and destination is
        // externalFilesPath/destinationDir/sourceFile; null comes back if the source is missing,
        // is a directory, or the copy reports failure.
        String source = buildTempPath(TextUtils.join(File.separator, new String[]{imageDirName, sourceFile}));
        String destination = buildFilesPath(TextUtils.join(File.separator, new String[] {destinationDir}), sourceFile);
        File fileSource = new File(source);
        File fileDestination = new File(destination);
        return (fileSource.exists() && fileSource.isFile() && FileUtils2.copyFile(fileSource, fileDestination)) ? destination : null;
    }

    // ==== Path: External Files ====

    public static String buildFilesPath(String... subPaths) {
        // Sub-paths are joined first, so buildFilesPath("network_log") gives externalFilesPath +
        // "/network_log"; with no arguments the result ends in a bare separator.
        return TextUtils.join(File.separator, new String[] { externalFilesPath, TextUtils.join(File.separator, subPaths) });
    }

    public static String getNetworkLogPath() {
        return buildFilesPath(networkLogDirName);
    }

    // ==== Path: External Cache ====

    public static File getTempFile(String fileName) {
        File tempDir = new File(tempCachePath);
        // Only the temp directory is created here; the returned File is just a path and may not
        // exist yet.
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }

        return new File(tempDir, fileName);
    }

    public static String buildTempPath(String... subPaths) {
        return TextUtils.join(File.separator, new String[] { tempCachePath, TextUtils.join(File.separator, subPaths) });
    }

    public static String getTempImageDir() {
        return buildTempPath(imageDirName);
    }

    public static String generateFileName() {
        // The name is the current epoch millisecond count followed by .png.
        return System.currentTimeMillis() + pngExtension;
    }

    public static String generateImagePath() {
        return toImagePath(generateFileName());
    }

    public static String toImagePath(String fileName) {
        // A name with no dot gets .png appended, so "photo" becomes "photo.png" while "a.jpg" is
        // kept; the result always sits in the temp image directory.
        if (!fileName.contains(".")) {
            fileName = fileName + pngExtension;
        }
        return TextUtils.join(File.separator, new String[] {getTempImageDir(), fileName});
    }

    // ==== Save ====

    public static boolean saveBitmapPng(String fullPath, Bitmap bitmap) {
        // PNG is lossless, so saveBitmap's quality value 100 has no effect here.
        return saveBitmap(fullPath, bitmap, Bitmap.CompressFormat.PNG);
    }

    public static boolean saveBitmap(String fullPath, Bitmap bitmap, Bitmap.CompressFormat compressFormat) {
        // Null or recycled bitmaps are rejected before any file is touched, since compress cannot
        // read a recycled bitmap.
        if (bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        File file = new File(fullPath);
        if (!FileUtils2.createNewFile(file)) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 matters only for lossy formats such as JPEG or WEBP; try-with-resources
            // closes the stream, and any exception turns into false.
            return bitmap.compress(compressFormat, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static String saveBitmapWithGeneratedName(Bitmap bitmap) {
        return saveBitmapToTemp(generateFileName(), bitmap);
    }

    // ==== Save (Temp, PNG) ====

    public static String saveBitmapToTemp(String suggestedName, Bitmap bitmap) {
        // Checked here so no path is built for an unusable bitmap; saveBitmap repeats the check.
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        String fullPath = toImagePath(suggestedName);
        return saveBitmapPng(fullPath, bitmap) ? fullPath : null;
    }

    public static String saveBitmapAs(final String suggestedName, final Bitmap bitmap, Bitmap.CompressFormat compressFormat) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        String fullPath = toImagePath(suggestedName);
        return saveBitmap(fullPath, bitmap, compressFormat) ? fullPath : null;
    }

    // ==== Save (External Public Directory) ====

    public static String saveBitmapToGallery(Context context, Bitmap bitmap) {
        String fileName = generateFileName();
        // The target is the shared public Pictures directory rather than app storage.
        String fullPath = TextUtils.join(File.separator, new String[] { Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath(), fileName });
        if (!saveBitmapPng(fullPath, bitmap)) {
            return null;
        }
        // Asks the media scanner to index the new file so gallery apps can see it; the scan runs
        // asynchronously and its result is not awaited.
        MediaScannerConnection.scanFile(context, new String[] { fullPath }, null, null);
        return fullPath;
    }
}
