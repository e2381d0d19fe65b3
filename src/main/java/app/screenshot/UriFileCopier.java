/*
 * Copies the content behind a Uri, which may belong to a content provider, into a file under one
 * of two fixed app directories. It returns the file's path, or null on failure. Both save methods
 * join a directory path with the given name and delegate to `copyUriToFile`. That method creates
 * the file, streams the bytes through a 1024-byte buffer, and deletes the file again if an
 * `IOException` occurs.
 */
package app.screenshot;

import android.net.Uri;
import android.text.TextUtils;

import app.core.AppContext;

import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.yxslib.util.FileUtils2;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class UriFileCopier {

    /**
     * 复制Uri到文件系统
     *
     * @param uri      文件uri（可能是内容提供者的）
     * @param destName 文件名称
     * @return 文件路径，如果失败则为null
     */
    public static String saveToCacheDir(Uri uri, String destName) {
        final String targetPath = TextUtils.join(File.separator, new String[]{
                cachePath, destName
        });
        if (!copyUriToFile(uri, targetPath))
            return null;
        return targetPath;
    }

    public static String saveToFilesDir(Uri uri, String destName) {
        final String targetPath = TextUtils.join(File.separator, new String[]{
                filesPath, destName
        });
        if (!copyUriToFile(uri, targetPath))
            return null;
        return targetPath;
    }

    public static boolean copyUriToFile(Uri uri, String path) {
        final File destFile = new File(path);
        // When `FileUtils2.createNewFile` reports failure, the method returns before the Uri is
        // ever opened, so nothing is read.
        if (!FileUtils2.createNewFile(destFile))
            return false;
        try (InputStream resolverStream = AppContext.appContext.getContentResolver().openInputStream(uri);
             BufferedInputStream inputStream = new BufferedInputStream(resolverStream)) {
            try (FileOutputStream outputStream = new FileOutputStream(destFile)) {
                byte[] bytes = new byte[1024];
                int length = -1;
                while ((length = inputStream.read(bytes)) != -1) {
                    outputStream.write(bytes, 0, length);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Removes the partly written file so a failed copy leaves no truncated output at the
            // returned path.
            destFile.delete();
            return false;
        }
        return true;
    }

    /**
     * Both directory paths are computed once, when the class is initialised, and are shared by
     * every call.
     */
    public static final String cachePath = ImageFileUtil.buildTempPath("screenprinter");
    public static final String filesPath = ImageFileUtil.buildFilesPath("screenprinter");
}
