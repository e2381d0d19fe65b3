/*
 * Filesystem helpers for copying, creating, deleting, renaming and hashing files and for writing a
 * stream to a file. copyFile relies on createNewFile, which clears any existing destination
 * through delete or else builds parent directories with mkdirs. delete hands files to
 * deleteFileRetry and directories to deleteDirectory, which recurses back into delete. Failures
 * are mostly reported as false or null with the stack trace printed, and deletion results are
 * ignored.
 */
package com.landarix.yxslib.util;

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

public class FileUtils2 {

  public static boolean copyFile(File srcFile, File destFile) {
    if (srcFile == null || !srcFile.exists() || destFile == null) {
      return false;
    }
    if (!createNewFile(destFile)) {
      return false;
    }
    try (FileChannel inFc = new FileInputStream(srcFile).getChannel();
        FileChannel outFc = new FileOutputStream(destFile).getChannel()) {
      // Copies the whole source in one channel transfer from offset 0; on IOException the partial
      // destination is removed.
      inFc.transferTo(0, inFc.size(), outFc);
      return true;
    } catch (IOException e) {
      e.printStackTrace();
      delete(destFile);
      return false;
    }
  }

  public static boolean copyFile(String srcFile, String destFile) {
    return copyFile(new File(srcFile), new File(destFile));
  }

  public static boolean createNewFile(File file) {
    // Anything already at the path, file or directory, is removed first; otherwise the parent
    // chain is created, and a bare relative name such as "a.txt" has a null parent, so mkdirs
    // fails and this returns false.
    if (file.exists()) {
      delete(file);
    } else if (!mkdirs(file.getParentFile())) {
      return false;
    }
    try {
      return file.createNewFile();
    } catch (IOException e) {
      e.printStackTrace();
      return false;
    }
  }

  public static boolean createNewFile(String file) {
    return createNewFile(new File(file));
  }

  public static void delete(File file) {
    if (!file.exists()) {
      return;
    }
    if (file.isFile()) {
      deleteFileRetry(file);
    } else {
      deleteDirectory(file);
    }
  }

  public static void delete(String file) {
    delete(new File(file));
  }

  public static void deleteDirectory(File dir) {
    File[] files = dir.listFiles();
    if (files != null) {
      for (File file : files) {
        delete(file);
      }
    }
    dir.delete();
  }

  public static void deleteFileRetry(File file) {
    // 最多尝试删除两次
    for (int i = 0; i < 2; ++i) {
      if (file.exists()) {
        file.delete();
      } else {
        return;
      }
    }
  }

  public static String md5File(File file) {
    if (!file.isFile()) {
      return null;
    }
    byte[] buffer = new byte[1024]; // 1k
    int len = 0;
    MessageDigest digester;
    try {
      digester = MessageDigest.getInstance("MD5");
      try (FileInputStream in = new FileInputStream(file)) {
        while ((len = in.read(buffer, 0, buffer.length)) != -1) {
          digester.update(buffer, 0, len);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
    byte[] digest = digester.digest();
    return HexEncoder.encode(digest);
  }

  public static String md5File(String file) {
    return md5File(new File(file));
  }

  public static boolean isImage(File file) {
    return isImage(file.getPath());
  }

  public static boolean isImage(String filePath) {
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(filePath, options);
    // With inJustDecodeBounds only the header is read and no pixels are allocated; an unreadable
    // or non-image file leaves both dimensions at -1.
    return options.outWidth != -1 && options.outHeight != -1;
  }

  public static boolean mkdirs(File dir) {
    // True when the path already exists, even as a regular file, or when mkdirs creates it; null
    // gives false.
    return dir != null && (dir.exists() || dir.mkdirs());
  }

  public static boolean mkdirs(String dir) {
    return mkdirs(new File(dir));
  }

  public static String joinPath(String... parts) {
    // Joins the parts verbatim with the separator, so ("a/", "b") gives "a//b".
    return TextUtils.join(File.separator, parts);
  }

  public static boolean rename(File src, File dst) {
    // Never overwrites: a missing source or an existing destination returns false without calling
    // renameTo.
    if (src.exists() && !dst.exists()) {
      return src.renameTo(dst);
    } else {
      return false;
    }
  }

  public static boolean rename(String srcFile, String dstFile) {
    if (TextUtils.isEmpty(srcFile) || TextUtils.isEmpty(dstFile)) {
      return false;
    }
    return rename(new File(srcFile), new File(dstFile));
  }

  public static boolean writeStream(InputStream is, File destFile) {
    // FileOutputStream truncates an existing destination, and a missing parent directory raises
    // FileNotFoundException, which returns false.
    try (FileOutputStream dest = new FileOutputStream(destFile)) {
      // Before Android Q the copy is a manual 1 KB loop, because android.os.FileUtils.copy only
      // exists from Q onward.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        BufferedInputStream bis = new BufferedInputStream(is);
        byte[] buf = new byte[1024];
        int count;
        while ((count = bis.read(buf)) != -1) {
          dest.write(buf, 0, count);
        }
        bis.close();
      } else {
        FileUtils.copy(is, dest);
      }
      return true;
    } catch (IOException e) {
      e.printStackTrace();
      return false;
    }
  }

}
