/*
 * Loads border images through two cache levels and downloads missing ones. The first level is a
 * static in-memory map keyed by border id. The second is a set of files named by that id under the
 * directory given to init. Downloads are exposed as an Observable of progress fractions. init must
 * run first, because while cacheDir is empty lookups only hit memory and a failed load deletes
 * nothing. clearCache recycles every cached bitmap, and the map is rebuilt on the next lookup.
 */
package app.border;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import app.note.config.BorderConstants;

import com.landarix.yxslib.util.FileUtils2;

import download.manager.OkDownloadManager;
import download.manager.TaskManager;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import androidx.annotation.NonNull;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

public class BorderImageCache {
    public static final String TAG = "BorderLoader";
    public static Context appContext;
    public static String cacheDir;

    /**
     * 边框图片的内存缓存
     */
    public static Map<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();

    /**
     * One shared download manager serves every downloadBorder call.
     */
    public static final TaskManager<?> downloader = new OkDownloadManager(0);

    /**
     * Nothing starts until subscription, and each subscriber starts its own download on an io
     * thread.
     */
    public static Observable<Float> downloadBorder(String borderId, String imageUrl, String filePath, TaskManager.Listener listener) {
        return Observable
                .<Float>create(emitter -> startDownload(borderId, imageUrl, filePath, listener, emitter))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Builds a relative path from BorderConstants.BORDER_TITLE and the id, not a path placed under
     * cacheDir.
     */
    public static File getBorderFile(String borderId) {
        return new File(TextUtils.join(File.separator, new String[]{BorderConstants.BORDER_TITLE, borderId}));
    }

    public static String getCacheDir() {
        return cacheDir;
    }

    public static void init(@NonNull Context context, @NonNull String savePath) {
        appContext = context;
        cacheDir = savePath;
    }

    public static void startDownload(String borderId, String imageUrl, String filePath, TaskManager.Listener listener, ObservableEmitter<Float> emitter) throws Throwable {
        downloader.start(borderId, imageUrl, filePath, new BorderDownloadListener(emitter, listener));
    }

    /**
     * 从本地加载边框，加载不成功则返回null
     */
    public static Bitmap loadBorderSafely(String borderId) {
        if (TextUtils.isEmpty(borderId)) return null;

        Bitmap bitmap = null;
        try {
            // An exception during lookup or decoding makes the method return null and removes the
            // file stored under that id, as long as cacheDir is set.
            bitmap = decodeBorderBitmap(borderId);
        } catch (Exception e) {
            // 本地文件无法加载时删除该文件
            File file = new File(cacheDir, borderId);
            if (!TextUtils.isEmpty(cacheDir) && file.exists()) {
                FileUtils2.delete(file);
            }
        }

        return bitmap;
    }

    /**
     * 从缓存中获取边框图片，如果缓存中不存在则返回null
     */
    public static Bitmap getCachedBitmap(String key) {
        // The map is null after clearCache; recreating it here lets decodeBorderBitmap put entries
        // into it again afterwards.
        if (bitmapCache == null) bitmapCache = new HashMap<String, Bitmap>();

        return bitmapCache.get(key);
    }

    public static Bitmap decodeBorderBitmap(String borderId) {
        // 1、内存总是最快的
        Bitmap bitmap = getCachedBitmap(borderId);
        if (bitmap == null) {
            if (!TextUtils.isEmpty(cacheDir) && !TextUtils.isEmpty(borderId)) {
                // 2、从文件中读取
                File file = new File(cacheDir, borderId);
                if (file.exists()) {
                    bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    // A file that exists but fails to decode gives null and is not cached, so it
                    // is read again on the next call.
                    if (bitmap != null) {
                        bitmapCache.put(borderId, bitmap);
                    }
                }
            }
        }
        return bitmap;
    }

    public static void clearCache() {
        if (bitmapCache != null) {
            for (Bitmap bitmap : bitmapCache.values()) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
            bitmapCache.clear();
            // Bitmaps are recycled before removal, so any caller still holding one must not draw
            // it afterwards.
            bitmapCache = null;
        }
    }
}
