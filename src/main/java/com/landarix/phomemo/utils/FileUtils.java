package com.landarix.phomemo.utils;

import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * The older shell generation's file helpers: paths joined from parts, copy, create and delete, the public pictures
 * folder that saved pictures go to, and a picture's file extension read from its header.
 */
public final class FileUtils {

    private FileUtils() {
    }

    public static String pathCombine(String... parts) {
        StringBuilder path = new StringBuilder();
        for (String part : parts) {
            if (part == null || part.isEmpty()) {
                continue;
            }
            if (path.length() > 0 && path.charAt(path.length() - 1) != File.separatorChar) {
                path.append(File.separatorChar);
            }
            path.append(path.length() > 0 && part.startsWith(File.separator) ? part.substring(1) : part);
        }
        return path.toString();
    }

    public static boolean copy(File source, File dest) {
        try {
            createFile(dest);
            Files.copy(source.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean createFile(File file) {
        try {
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            return file.exists() || file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean delete(String path) {
        return path != null && delete(new File(path));
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete() || !file.exists();
    }

    /** The public pictures folder where a picture of this name is saved (made if missing). */
    public static String getDir(String fileName) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static String getImageFileExt(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        String mime = options.outMimeType;
        if ("image/png".equals(mime)) {
            return ".png";
        } else if ("image/gif".equals(mime)) {
            return ".gif";
        } else if ("image/webp".equals(mime)) {
            return ".webp";
        }
        return ".jpg";
    }

    /** The file's MD5 as hex; null for no file. */
    public static String getFileMD5(File file) {
        return file == null ? null : com.blankj.utilcode.util.FileUtils.getFileMD5ToString(file);
    }
}
