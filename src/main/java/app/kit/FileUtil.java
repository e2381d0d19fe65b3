package app.kit;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.FileUtils;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

/**
 * File I/O operations: copy, delete, create, read/write
 */
public class FileUtil {
    /**
     * Convert byte array to hex string
     *
     * @param bytes byte array
     * @return hex string (lowercase, no separators)
     */
    public static String toHexString(byte[] bytes) {
        StringBuilder stringBuilder = new StringBuilder();
        if (bytes == null || bytes.length == 0) {
            // Returns null, not an empty string, for null or empty input.
            return null;
        }
        for (byte aByte : bytes) {
            int v = aByte & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                // Single-digit values are padded: 0x0A gives "0a", so every byte takes exactly two
                // characters.
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    /**
     * Copy file to destination
     *
     * @param sourceFile source file
     * @param toFile destination file
     * @return true if copy success
     */
    public static boolean copyFile(File sourceFile, File toFile) {
        if (sourceFile == null || !sourceFile.exists() || toFile == null) {
            return false;
        }
        // createFile deletes any existing destination first, so the copy starts from an empty
        // file.
        if (!createFile(toFile)) {
            return false;
        }
        FileChannel source = null;
        FileChannel destination = null;
        try (FileInputStream in = new FileInputStream(sourceFile);
             FileOutputStream out = new FileOutputStream(toFile)) {
            source = in.getChannel();
            destination = out.getChannel();
            source.transferTo(0, source.size(), destination);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            // On failure the partial destination is removed, so no half-written copy is left
            // behind.
            deleteRecursively(toFile);
            return false;
        }
    }

    /**
     * Copy file to destination (from paths)
     *
     * @param sourceFilePath source file path
     * @param toFilePath destination file path
     * @return true if copy success
     */
    public static boolean copyFileByPath(String sourceFilePath, String toFilePath) {
        return copyFile(new File(sourceFilePath), new File(toFilePath));
    }

    /**
     * Create empty file, replacing an existing one
     *
     * @param file target file
     * @return true if create success
     */
    public static boolean createFile(File file) {
        // An existing file or directory at the path is deleted recursively. Its parent already
        // exists, so only the missing case creates directories.
        if (file.exists()) {
            deleteRecursively(file);
        } else if (!ensureDirectory(file.getParentFile())) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Create empty file at path
     *
     * @param filePath target file path
     * @return true if create success
     */
    public static boolean createFileByPath(String filePath) {
        return createFile(new File(filePath));
    }

    /**
     * Ensure file exists
     *
     * @param file target file
     * @return true if file ready (exists or created successfully)
     */
    public static boolean ensureFile(File file) {
        // Unlike createFile, an existing file is kept as it is. An existing directory at the path
        // also returns true.
        if (file.exists()) {
            return true;
        }
        if (!ensureDirectory(file.getParentFile())) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Delete file or directory recursively
     *
     * @param file target file or directory
     */
    public static void deleteRecursively(File file) {
        if (file.exists()) {
            if (file.isFile()) {
                // Files go through deleteFileRetry. Directories have their contents removed before
                // themselves.
                deleteFileRetry(file);
            } else {
                deleteDirectory(file);
            }
        }
    }

    /**
     * Delete file or directory recursively (by path)
     *
     * @param path target file or directory path
     */
    public static void deleteRecursivelyByPath(String path) {
        deleteRecursively(new File(path));
    }

    /**
     * Delete directory contents recursively
     *
     * @param directory directory to delete
     */
    public static void deleteDirectory(File directory) {
        // listFiles returns null when the path cannot be listed. Then only the delete below is
        // tried.
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                deleteRecursively(file);
            }
        }
        // delete fails on a non-empty directory, so the children must go first. The result is not
        // checked.
        directory.delete();
    }

    /**
     * Try to delete file (retry if still exists)
     *
     * @param file file to delete
     */
    public static void deleteFileRetry(File file) {
        int count = 0;
        // At most two delete attempts are made, and the outcome is not reported to the caller.
        while (count < 2 && file.exists()) {
            file.delete();
            count++;
        }
    }

    /**
     * Calculate MD5 of file
     *
     * @param file target file
     * @return MD5 hex string, or null if failed
     */
    public static String md5Of(File file) {
        // Returns null for directories and missing files.
        if (!file.isFile()) {
            return null;
        }
        byte[] buffer = new byte[1024];
        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            try (FileInputStream in = new FileInputStream(file)) {
                int len;
                while ((len = in.read(buffer, 0, 1024)) != -1) {
                    messageDigest.update(buffer, 0, len);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // An MD5 digest is 16 bytes, giving a 32-character lowercase hex string.
        return toHexString(messageDigest.digest());
    }

    /**
     * Check if file is an image file
     *
     * @param file target file
     * @return true if valid image
     */
    public static boolean isImageFile(File file) {
        return isImageFilePath(file.getPath());
    }

    /**
     * Check if file path is an image file
     *
     * @param imagePath image file path
     * @return true if valid image
     */
    public static boolean isImageFilePath(String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // inJustDecodeBounds reads only the header and returns no bitmap. outWidth and outHeight
        // stay -1 when the file cannot be decoded.
        BitmapFactory.decodeFile(imagePath, options);
        return options.outWidth != -1 && options.outHeight != -1;
    }

    /**
     * Ensure directory exists
     *
     * @param directory target directory
     * @return true if directory ready (exists or created successfully)
     */
    public static boolean ensureDirectory(File directory) {
        // A null directory, such as the parent of a bare file name, counts as failure. An existing
        // regular file at the path still returns true.
        return directory != null && (directory.exists() || directory.mkdirs());
    }

    /**
     * Ensure directory exists (by path)
     *
     * @param directoryPath target directory path
     * @return true if directory ready (exists or created successfully)
     */
    public static boolean ensureDirectoryByPath(String directoryPath) {
        return ensureDirectory(new File(directoryPath));
    }

    /**
     * Join path segments with file separator
     *
     * @param segments path segments
     * @return joined path
     */
    public static String joinPaths(String... segments) {
        // Segments are joined as given, so an empty segment yields a doubled separator.
        return TextUtils.join(File.separator, segments);
    }

    /**
     * Rename file
     *
     * @param from source file
     * @param to destination file
     * @return true if rename success
     */
    public static boolean renameFile(File from, File to) {
        // Refuses to overwrite: returns false if the destination already exists.
        if (from.exists() && !to.exists()) {
            return from.renameTo(to);
        }
        return false;
    }

    /**
     * Rename file (by path)
     *
     * @param fromPath source file path
     * @param toPath destination file path
     * @return true if rename success
     */
    public static boolean renameFileByPath(String fromPath, String toPath) {
        if (TextUtils.isEmpty(fromPath) || TextUtils.isEmpty(toPath)) {
            return false;
        }
        return renameFile(new File(fromPath), new File(toPath));
    }

    /**
     * Write input stream to file
     *
     * @param inputStream source stream
     * @param file destination file
     * @return true if write success
     */
    public static boolean writeStreamToFile(InputStream inputStream, File file) {
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            // android.os.FileUtils.copy exists only from API 29 (Q), so older versions copy
            // through a buffer by hand.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
                byte[] buffer = new byte[1024];
                int length;
                while ((length = bufferedInputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, length);
                }
                bufferedInputStream.close();
                outputStream.close();
            } else {
                FileUtils.copy(inputStream, outputStream);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Copy asset file to file system
     *
     * @param context application context
     * @param srcName asset file name
     * @param dst destination file
     * @throws IOException if copy fails
     */
    public static void copyAssetToFile(Context context, String srcName, File dst) throws IOException {
        // A null destination is silently ignored rather than treated as an error.
        if (dst == null) {
            return;
        }
        try (InputStream src = context.getAssets().open(srcName);
             FileOutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[4096];
            int len;
            // The loop stops on a read that returns 0 or -1.
            while ((len = src.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
        }
    }
}
