/*
 * Measures and clears the app's internal cache directory and, when external storage is mounted,
 * its external cache directory. getTotalCacheSize adds the byte totals from recursive
 * getFolderSize walks and passes the sum to getFormatSize, which picks a unit by repeated division
 * by 1024 and formats it with the locale from AppLanguageHelper. clearAllCache uses the same mount
 * check and removes each tree through deleteDir, which empties a directory depth-first before
 * deleting it.
 */
package com.landarix.phomemo.utils

import android.content.Context
import android.os.Environment

import java.io.File

object FileCacheUtils {

    /**
     * @param context
     * return 多少M
     */
    fun getTotalCacheSize(context: Context): String {

        var cacheSize = getFolderSize(context.cacheDir)
        // The same mount check as in clearAllCache, so the reported size covers the same
        // directories that get cleared.
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            cacheSize += getFolderSize(context.externalCacheDir)
        }
        return getFormatSize(context, cacheSize.toDouble())
    }

    /**
     * Clears the internal cache and, when external storage is mounted, the external cache.
     * @param context
     */
    fun clearAllCache(context: Context) {
        deleteDir(context.cacheDir)
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            deleteDir(context.externalCacheDir)
        }
    }

    /**
     * delete directory
     * @param dir
     * @return
     */
    private fun deleteDir(dir: File?): Boolean {
        if (dir != null && dir.isDirectory) {
            // Children go first because a directory can only be deleted once it is empty; the
            // first failed child stops the walk and returns false.
            for (child in dir.list()) {
                val success = deleteDir(File(dir, child))
                if (!success) {
                    return false
                }
            }
        }
        return dir!!.delete()
    }

    /**
     * Total size in bytes of all files below the given directory.
     */
    fun getFolderSize(file: File?): Long {
        var size: Long = 0
        // A null file or a failed listing throws inside the try, so the method returns whatever
        // was added so far, which is 0 for a null file.
        try {
            val fileList = file!!.listFiles()
            for (i in fileList.indices) {
                // 如果下面还有文件
                if (fileList[i].isDirectory) {
                    size += getFolderSize(fileList[i])
                } else {
                    size += fileList[i].length()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return size
    }

    /**
     *
     * @param size byte
     * @return B/M
     */
    private fun getFormatSize(context: Context, size: Double): String {
        val kiloByte = size / 1024
        // Below 1024 bytes the text is "0M"; e.g. 1536000 bytes gives 1500 KB, then 1.46 MB, so
        // "1.46MB".
        if (kiloByte < 1) {
            return "0M"
        }

        val megaByte = kiloByte / 1024
        if (megaByte < 1) {
            return String.format(AppLanguageHelper.getSelectedLocale(), "%.2f", kiloByte) + "KB"
        }

        val gigaByte = megaByte / 1024
        if (gigaByte < 1) {
            return String.format(AppLanguageHelper.getSelectedLocale(), "%.2f", megaByte) + "MB"
        }

        val teraBytes = gigaByte / 1024
        if (teraBytes < 1) {
            return String.format(AppLanguageHelper.getSelectedLocale(), "%.2f", gigaByte) + "GB"
        }
        return String.format(AppLanguageHelper.getSelectedLocale(), "%.2f", teraBytes) + "TB"

    }
}
