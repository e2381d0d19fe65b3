/*
 * Downscales an image file to fit within 1280 by 720 and writes it as JPEG next to the original,
 * returning the new path. It returns the input path when the file is missing, already fits or
 * cannot be written. It first decodes with a sample size, then scales exactly if the bitmap is
 * still too large.
 */
package com.landarix.basiclib.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.FileOutputStream;
import java.io.IOException;

import logging.Logger2;

/**
 * 图片压缩工具类
 */
public class ImageCompressor {

    /** 最大图片宽度：1280 */
    public static final int MAX_IMAGE_WIDTH = 1280;

    /** 最大图片高度：720 */
    public static final int MAX_IMAGE_HEIGHT = 720;

    /**
     * 图片压缩：如果宽高超过最大限制(1280x720)则等比压缩并保存为新文件
     * @param filePath 图片文件路径
     * @return 压缩后的文件路径，如果无需压缩则返回原路径
     */
    public static String compressImage(String filePath) {
        // 检查文件是否存在
        if (!FileChecker.fileExists(filePath)) {
            return filePath;
        }

        // 只获取图片尺寸信息，不加载到内存
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        int originalWidth = options.outWidth;
        int originalHeight = options.outHeight;

        // 如果图片尺寸没有超过限制，无需压缩
        if (originalWidth <= MAX_IMAGE_WIDTH && originalHeight <= MAX_IMAGE_HEIGHT) {
            return filePath;
        }

        // 计算采样率
        int inSampleSize = Math.max(originalWidth / MAX_IMAGE_WIDTH, originalHeight / MAX_IMAGE_HEIGHT);

        // 使用采样率加载图片
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = inSampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, opts);

        Logger2.e("compressImage: 压缩前宽高==" + bitmap.getWidth() +"x"+ bitmap.getHeight());
        
        // 如果采样后图片还是太大，进行精确缩放
        if (bitmap.getWidth() > MAX_IMAGE_WIDTH || bitmap.getHeight() > MAX_IMAGE_HEIGHT) {
            // Continuing the example, min(1.28, 0.96) = 0.96 scales 1000 by 750 to 960 by 720,
            // keeping the aspect ratio.
            float scale = Math.min((float) MAX_IMAGE_WIDTH / bitmap.getWidth(), (float) MAX_IMAGE_HEIGHT / bitmap.getHeight());
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

            Logger2.e("compressImage: 压缩后宽高==" + bitmap.getWidth() +"x"+ bitmap.getHeight());

        }

        // 保存压缩后的图片
        int dotIndex = filePath.lastIndexOf('.');
        // A dot in a directory name is ignored: "/a.b/c" becomes "/a.b/c_compressed", while
        // "/x/p.png" becomes "/x/p_compressed.png".
        if (dotIndex <= filePath.lastIndexOf('/')) {
            dotIndex = filePath.length();
        }
        String compressedFilePath = filePath.substring(0, dotIndex) + "_compressed" + filePath.substring(dotIndex);
        try (FileOutputStream fos = new FileOutputStream(compressedFilePath)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            return compressedFilePath;
        } catch (IOException e) {
            Logger2.i(e);
            return filePath;
        }finally {
            // Recycles the bitmap after compress has finished writing, on both the success and the
            // failure path.
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }
}
