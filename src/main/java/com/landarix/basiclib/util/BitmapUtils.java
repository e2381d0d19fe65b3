/*
 * Converts between Bitmaps and Base64 text and reads image sizes and aspect ratios. Decoding
 * strips a PNG or JPEG data URI prefix before Base64 decoding; encoding writes PNG, or JPEG at
 * either a fixed or a stepped-down quality. The size and ratio methods read only the file header
 * and swap width and height for an EXIF rotation of 90 or 270 degrees. The ratio methods reduce
 * through LengthUtils.gcd and fall back to "1:1". The methods share no state.
 */
package com.landarix.basiclib.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Size;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import logging.Logger2;

public class BitmapUtils {
    /**
     * 解码Base64格式的图片数据为Bitmap
     * @param base64Data base64编码的图片数据(可带data URI前缀)
     * @return 解码后的Bitmap对象
     */
    public static Bitmap decodeBase64Bitmap(String base64Data) {
        // Only these two prefixes are removed; any other prefix reaches the decoder unchanged.
        if (base64Data.startsWith("data:image/png;base64,")) {
            base64Data = base64Data.substring("data:image/png;base64,".length());
        } else if (base64Data.startsWith("data:image/jpeg;base64,")) {
            base64Data = base64Data.substring("data:image/jpeg;base64,".length());
        }
        byte[] byteArray = Base64.decode(base64Data, Base64.DEFAULT);
        // BitmapFactory returns null when the bytes are not a decodable image.
        return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
    }

    /**
     * 将Bitmap编码为Base64格式的字符串
     * @param bitmap 要编码的Bitmap对象
     * @return base64编码的图片数据
     */
    public static String encodeBitmapToBase64(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return "";
        }
        Bitmap.CompressFormat format =   Bitmap.CompressFormat.PNG;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(format, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        // DEFAULT wraps the output with line breaks, unlike the NO_WRAP used by compress.
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }
    
    /**
     * 将Bitmap编码为Base64格式的字符串
     * @param bitmap 要编码的Bitmap对象
     * @param quality 压缩质量(0-100)
     * @return base64编码的图片数据
     */
    public static String encodeBitmapToBase64WithQuality(Bitmap bitmap, int quality) {
        if (bitmap == null || bitmap.isRecycled()) {
            return "";
        }
        // JPEG, as PNG is lossless and ignores the quality.
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(format, quality, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    /**
     * Base64 of the bitmap as JPEG, at the highest quality (from 90 down in steps of 10) whose bytes fit in
     * maxBytes, else at the lowest; "" for a missing or recycled bitmap.
     */
    public static String compress(Bitmap bitmap, int maxBytes) {
        if (bitmap == null || bitmap.isRecycled()) {
            return "";
        }
        byte[] bytes = new byte[0];
        // Tries 90, 80, ..., 10. Example with maxBytes 100000: 150000 bytes at 90, 120000 at 80
        // and 95000 at 70, so it stops at 70. If nothing fits, bytes keeps the output at quality
        // 10.
        for (int quality = 90; quality >= 10; quality -= 10) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            bytes = out.toByteArray();
            if (bytes.length <= maxBytes) break;
        }
        // NO_WRAP yields one unbroken line, unlike the two encode methods above.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * 获取图片的宽高(考虑EXIF旋转)
     * @param path 图片路径
     * @return 宽高
     */
    public static Size getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the header into outWidth and outHeight without allocating pixels; both become
        // -1 when the file cannot be decoded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        
        int width = options.outWidth;
        int height = options.outHeight;
        
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            
            switch (orientation) {
                // A 90 or 270 degree EXIF rotation shows the image transposed, so width and height
                // are swapped; other orientations keep the stored size.
                case ExifInterface.ORIENTATION_ROTATE_90:
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return new Size(height, width);
                default:
                    return new Size(width, height);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return new Size(width, height);
        }
    }

    /**
     * 过滤出存在的文件
     * @param pathList 文件路径列表
     * @return 存在的文件列表
     */
    public static List<File> filterExistingFiles(List<String> pathList) {
        List<File> validFiles = new ArrayList<File>();
        
        // Null or empty input returns a new empty list; otherwise the existing files keep their
        // input order.
        if (pathList == null || pathList.isEmpty()) {
            return validFiles;
        }
        
        for (String path : pathList) {
            File file = new File(path);
            if (file.exists()) {
                validFiles.add(file);
            }
        }
        
        return validFiles;
    }



    /**
     * 获取Drawable宽高比，优先读取固有宽高
     * 使用GCD约分
     * @param drawable Drawable对象
     * @return 宽高比字符串，格式："3:4"，如果无法获取则返回"1:1"
     */
    public static String getDrawableAspectRatio(Drawable drawable) {
        if (drawable == null) {
            return "1:1";
        }

        // 获取Drawable固有宽高
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();

        // 如果固有宽高无效，尝试获取边界
        if (width <= 0 || height <= 0) {
            // Intrinsic size is -1 for drawables that have none, so the current bounds are used
            // instead.
            width = drawable.getBounds().width();
            height = drawable.getBounds().height();
        }

        if (height <= 0 || width== 0) {
            return "1:1";
        }

        // 使用GCD约分，获取宽高比
        int gcd = LengthUtils.gcd(width, height);
        // Example: 1080 by 1440 has gcd 360, giving "3:4".
        return (width / gcd) + ":" + (height / gcd);
    }

    /**
     * 根据图片文件路径获取宽高比(考虑EXIF旋转)
     * 使用GCD约分
     * @param filePath 图片文件路径
     * @return 宽高比字符串，格式："3:4"，如果无法获取则返回"1:1"
     */
    public static String getImageAspectRatio(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return "1:1";
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This is a header-only decode; a missing or undecodable file leaves -1 sizes, which the
        // check below turns into "1:1".
        BitmapFactory.decodeFile(filePath, options);

        int width = options.outWidth;
        int height = options.outHeight;

        int orientation = ExifInterface.ORIENTATION_UNDEFINED;
        try {
            ExifInterface exif = new ExifInterface(filePath);
            // Defaults to NORMAL when the tag is absent, so no swap happens.
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            // 根据角度变换宽高
            switch (orientation) {
                // Example: a 4000 by 3000 file tagged 90 degrees becomes 3000 by 4000, which gcd
                // 1000 reduces to "3:4".
                case ExifInterface.ORIENTATION_ROTATE_90:
                case ExifInterface.ORIENTATION_ROTATE_270:
                    int temp = width;
                    width = height;
                    height = temp;
                    break;
            }
        } catch (IOException e) {
            // On an EXIF read error the stored width and height are used unrotated.
            Logger2.i(e);
        }

        if (height <= 0 || width== 0) {
            return "1:1";
        }

        // 使用GCD约分，获取宽高比
        int gcd = LengthUtils.gcd(width, height);
        String aspectRatio = (width / gcd) + ":" + (height / gcd);

        return aspectRatio;
    }
}
