/*
 * Stores bitmaps as PNG files in one app directory, naming each file by the MD5 hash of its key,
 * and reloads them into a caller-supplied map.
 */
package com.landarix.imgpanel.manager;

import android.graphics.Bitmap;

import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.basiclib.util.FileChecker;
import com.landarix.yxslib.util.DigestUtils;
import com.landarix.yxslib.util.ImageUtils2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

public class BitmapDiskCache {

    public static final String cacheDir = ImageFileUtil.buildFilesPath("line_dir");

    public static String toCacheKey(String text) {
        return DigestUtils.md5String(text);
    }

    public static void loadBitmaps(Map<String, Bitmap> bitmaps, String prefix, List<String> keys) {
        for (String key : keys) {
            // Files are named by md5(prefix + key), so saveBitmap must have been given that same
            // concatenated string; the map is keyed by this hash, not the raw key.
            String md5key = DigestUtils.md5String(prefix + key);
            String filePath = cacheDir + File.separator + md5key;
            if (!FileChecker.fileExists(filePath)) {
                continue;
            }

            // Missing files are skipped above and undecodable ones here, so absent entries just
            // stay out of the map.
            Bitmap bitmap =  ImageUtils2.decodeWithMaxTextureSize(filePath);
            if (bitmap != null) {
                bitmaps.put(md5key, bitmap);
            }
        }
    }

    public static void saveBitmap(String key, Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }

        File dir = new File(cacheDir);
        if (!dir.exists()) {
            // If the directory cannot be created the bitmap is silently not cached.
            if (!dir.mkdirs()) {
                return;
            }
        }

        String md5key = DigestUtils.md5String(key);
        File file = new File(dir, md5key);

        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
