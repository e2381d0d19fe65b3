/*
 * Reports and empties the app's internal and external cache directories. clearCache and
 * getCacheSize visit the same two roots, touching the external one only when storage reports
 * mounted and the context returns a directory; both rely on the depth-first walkers getDirSize and
 * deleteRecursively.
 */
package com.landarix.yxslib.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 此类提供清除 App 缓存及统计缓存大小的方法。
 */
public class CacheUtils {

  /**
   * Clear internal cache directories "getCacheDir()" (storage/./data/(package)/cache) and external
   * cache directories "getExternalCacheDir()" (storage/sdcard/Android/data/(package)/cache).
   */
  public static boolean clearCache(Context context) {
    File internal = context.getCacheDir();
    // The cache root itself is deleted too, and external cleanup only runs if this whole delete
    // succeeds.
    boolean done = deleteRecursively(internal);
    if (done) {
      File external = context.getExternalCacheDir();
      boolean state = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
      if (state && (external != null)) {
        done = deleteRecursively(external);
      }
    }
    return done;
  }

  public static long getDirSize(File dir) {
    long size = 0;
    // A plain file or an unlistable path yields null here and so contributes 0 to the total.
    File[] files = dir.listFiles();
    if (files != null) {
      for (File file : files) {
        if (file.isDirectory()) {
          size += getDirSize(file);
        } else {
          size += file.length();
        }
      }
    }
    return size;
  }

  public static boolean deleteRecursively(File dir) {
    if (dir.isDirectory()) {
      File[] children = dir.listFiles();
      if (children != null) {
        for (File child : children) {
          // Returns at the first child that cannot be deleted, leaving later siblings and this
          // directory in place.
          if (!deleteRecursively(child)) {
            return false;
          }
        }
      }
    }
    return dir.delete(); // delete directory dir
  }

  public static long getCacheSize(Context context) {
    File internal = context.getCacheDir();
    long internaleSize = getDirSize(internal);
    File external = context.getExternalCacheDir();
    boolean state = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    long externalSize = 0;
    if (state && (external != null)) {
      externalSize = getDirSize(external);
    }
    return internaleSize + externalSize;
  }

}
