/*
 * Bitmap helpers for decoding, resizing, cropping, rotating, flipping and recolouring images. The
 * decode path reads dimensions with decodeBounds and orientation with ExifUtils.getExifRotation.
 * It then picks an inSampleSize against the requested size and the MAX_PIXEL_COUNT ceiling,
 * decodes, and passes the result to rotate; decodeRegionRotated does the same for a sub-rectangle
 * given in upright coordinates. Transforms return new bitmaps and recycle the input only when
 * asked, and getMaxTextureSize builds a throwaway EGL context to supply the limit for
 * decodeWithMaxTextureSize.
 */
package com.landarix.yxslib.util;

import app.util.rx.BitmapCanvasFactory;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.opengl.EGL14;
import android.opengl.GLES20;

import androidx.core.content.ContextCompat;

import java.io.IOException;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import androidx.annotation.NonNull;

public class ImageUtils2 {

  public static Bitmap copyWithBackground(Bitmap srcBmp, int bgColor) {
    Bitmap destBmp = Bitmap.createBitmap(srcBmp.getWidth(), srcBmp.getHeight(), srcBmp.getConfig());
    // Filling first means transparent source pixels show bgColor in the copy, which keeps the
    // source's size and config.
    destBmp.eraseColor(bgColor);
    Canvas canvas = new Canvas(destBmp);
    canvas.drawBitmap(srcBmp, 0, 0, null);
    return destBmp;
  }

  /**
   * 将给定的 Bitmap 转换为 RGB_565（无透明通道时）或 ARGB_8888（有透明通道时）。
   * <p>已是这两种格式之一时直接返回原图；转换后按需回收原图。</p>
   */
  public static Bitmap convertToSupportedConfig(@NonNull Bitmap srcBmp, boolean recycleOld) {
    // 首先检查格式，如果支持的话就直接返回
    Bitmap.Config config = srcBmp.getConfig();
    // In both early returns the same object comes back and recycleOld is ignored, so callers
    // should compare the result with the input before recycling anything themselves.
    if (config == Bitmap.Config.RGB_565) {
      return srcBmp;
    }
    if (config == Bitmap.Config.ARGB_8888) {
      return srcBmp;
    }
    // 开始转换
    Bitmap destBmp;
    // Any other config is redrawn: opaque sources go to RGB_565, sources with alpha go to
    // ARGB_8888.
    if (!srcBmp.hasAlpha()) {
      destBmp = Bitmap.createBitmap(srcBmp.getWidth(), srcBmp.getHeight(), Bitmap.Config.RGB_565);
    } else {
      destBmp = Bitmap.createBitmap(srcBmp.getWidth(), srcBmp.getHeight(), Bitmap.Config.ARGB_8888);
    }
    new Canvas(destBmp).drawBitmap(srcBmp, 0, 0, null);
    // 回收旧的（如果需要）
    if (recycleOld) {
      srcBmp.recycle();
    }
    return destBmp;
  }

  public static Bitmap centerCrop(Bitmap srcBmp, int w, int h) {
    return centerCrop(srcBmp, w, h, srcBmp.getConfig());
  }

  public static Bitmap centerCrop(Bitmap srcBmp, int w, int h, Bitmap.Config destConfig) {
    int width = srcBmp.getWidth();
    int height = srcBmp.getHeight();

    Bitmap destBmp = Bitmap.createBitmap(w, h, destConfig);
    Canvas canvas = BitmapCanvasFactory.clearAndCreateCanvas(destBmp, Color.WHITE, destBmp);

    Matrix matrix = new Matrix();
    // The larger ratio makes the image cover w×h and crops the overflow evenly; e.g. 400×200 into
    // 100×100 gives scale 0.5, a 200×100 image shifted by x = -50, y = 0.
    float scale = Math.max((float) w / width, (float) h / height);
    matrix.setScale(scale, scale);
    matrix.postTranslate(
        Math.round((w - scale * width) / 2f),
        Math.round((h - scale * height) / 2f));
    canvas.drawBitmap(srcBmp, matrix, null);

    return destBmp;
  }

  public static Bitmap tintNonWhitePixels(Bitmap srcBmp, int tintColor) {

    int width = srcBmp.getWidth();
    int height = srcBmp.getHeight();

    Bitmap tintedBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

    int size = width * height;
    int[] pixels = new int[size];
    srcBmp.getPixels(pixels, 0, width, 0, 0, width, height);

    for (int i = 0; i < size; ++i) {
      int p = pixels[i];
      // Pure white (255, 255, 255) is kept as is; every other pixel takes the tint's RGB but keeps
      // its own alpha, and the tint's alpha is dropped.
      int a = (p >> 24) & 0xff;
      int r = (p >> 16) & 0xff;
      int g = (p >> 8) & 0xff;
      int b = p & 0xff;
      if (r == 255 && g == 255 && b == 255) { // white color
        pixels[i] = p;
      } else {
        pixels[i] = (a << 24) | (Color.red(tintColor) << 16) | (Color.green(tintColor) << 8) | Color.blue(tintColor);
      }
    }

    tintedBmp.setPixels(pixels, 0, width, 0, 0, width, height);
    return tintedBmp;
  }

  public static BitmapFactory.Options decodeBounds(@NonNull String filename) {
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(filename, options);
    return options;
  }

  public static Bitmap decodeWithMaxTextureSize(@NonNull String filename) {
    // The EGL query runs on every call, and both bounds get the same limit.
    int size = getMaxTextureSize();
    return decodeSampled(filename, size, size);
  }

  /**
   * 按给定的最大宽高解码图片
   *
   * @param sizeRequired 宽和高的上限
   * @return 解码失败或尺寸错误，返回空
   */
  public static Bitmap decodeToSize(@NonNull String filename, int sizeRequired) {
    return decodeSampled(filename, sizeRequired, sizeRequired);
  }

  /**
   * 按请求的宽高计算采样率（inSampleSize）解码图片，并按 Exif 方向旋转。
   */
  public static Bitmap decodeSampled(@NonNull String filename, int reqWidth, int reqHeight) {
    BitmapFactory.Options options = decodeBounds(filename);
    if (options.outWidth == 0 || options.outHeight == 0) {
      return null;
    }

    // 如果需要考虑 Exif 的 orientation，则要主动考虑宽高要反转的问题
    int rotation = ExifUtils.getExifRotation(filename);

    options.inSampleSize = 1;
    if (rotation % 180 == 0) { // 宽高相对正常
      // 计算采样率 inSampleSize 之前先计算原生尺寸是几倍于请求的尺寸
      if ((options.outWidth > reqWidth) || (options.outHeight > reqHeight)) {
        // e.g. a 4000×3000 file requested at 1080×1080 gives ceil(max(3.70, 2.78)) = 4.
        options.inSampleSize = (int) Math.ceil(Math.max(
            (float) options.outWidth / reqWidth,
            (float) options.outHeight / reqHeight));
      }
    } else { // 宽高颠倒
      // When turned by 90° or 270°, the stored height becomes the shown width, so it is compared
      // with reqWidth; e.g. 4000×3000 with rotation 90 requested at 1000×2000 gives max(3000/1000,
      // 4000/2000) = 3.
      if ((options.outHeight > reqWidth) || (options.outWidth > reqHeight)) {
        options.inSampleSize = (int) Math.ceil(Math.max(
            (float) options.outHeight / reqWidth,
            (float) options.outWidth / reqHeight));
      }
    }

    // 避免 OOM 再检查一遍。
    long needWidth = options.outWidth / options.inSampleSize;
    long pixelCount = needWidth * options.outHeight / options.inSampleSize;
    if (pixelCount > MAX_PIXEL_COUNT) {
      // Sampling divides each side, so the factor is the square root of the excess; e.g. 8000×8000
      // at sample 1 is 64M pixels, ratio 4, sqrt 2, giving 4000×4000 = 16M.
      options.inSampleSize *= (int) Math.ceil(Math.sqrt(pixelCount / (double) MAX_PIXEL_COUNT));
    }

    options.inJustDecodeBounds = false;
    Bitmap bitmap = BitmapFactory.decodeFile(filename, options);

    // 先完成解码，再按 Exif 给出的角度旋转
    if (bitmap != null && rotation != 0) {
      // rotate is called with recycle false, so the unrotated decode is left to the garbage
      // collector rather than recycled here.
      bitmap = rotate(bitmap, rotation, false);
    }
    return bitmap;
  }

  /**
   * <p>只解码图片的给定区域。</p>
   * <p>先将 regionRect 按 Exif 方向映射到原图的坐标系，解码出对应的区域图像后再旋转回来。</p>
   */
  public static Bitmap decodeRegionRotated(@NonNull String filename, @NonNull Rect regionRect,
                                           int reqWidth, int reqHeight) throws IOException {
    BitmapFactory.Options options = decodeBounds(filename);
    if (options.outWidth == 0 || options.outHeight == 0) {
      return null;
    }

    int rotation = ExifUtils.getExifRotation(filename);

    // 构造旋转矩阵
    RectF regionRectF = new RectF(regionRect);
    Matrix matrix = new Matrix();
    // regionRect is in upright, displayed coordinates. For 90° or 270° the displayed frame has
    // swapped sides, so it is first shifted to share the file's centre, then turned back by
    // -rotation about that centre. E.g. a 400×200 file with rotation 90 shows as 200×400; delta
    // 100 moves centre (100, 200) to (200, 100), and the -90° turn sends displayed (0, 0) to file
    // point (0, 200).
    int rotMod = rotation % 180;
    if (rotMod != 0) {
      if (options.outWidth > options.outHeight) {
        float delta = (options.outWidth - options.outHeight) / 2f;
        matrix.setTranslate(delta, -delta);
      } else if (options.outWidth < options.outHeight) {
        float delta = (options.outHeight - options.outWidth) / 2f;
        matrix.setTranslate(-delta, delta);
      }
    }
    matrix.postRotate(-rotation, options.outWidth / 2f, options.outHeight / 2f);

    // 映射出需要解码的矩形
    matrix.mapRect(regionRectF);
    Rect regionRectI = new Rect();
    // Rounding left and top up and right and bottom down keeps the integer rect inside the mapped
    // float rect.
    regionRectI.left = (int) Math.ceil(regionRectF.left);
    regionRectI.top = (int) Math.ceil(regionRectF.top);
    regionRectI.right = (int) Math.floor(regionRectF.right);
    regionRectI.bottom = (int) Math.floor(regionRectF.bottom);

    int w = regionRectI.width(), h = regionRectI.height();
    options.inSampleSize = 1;
    // Same sampling rule as decodeSampled, applied to the region's size in file pixels instead of
    // to the whole image.
    if (rotMod == 0) {
      // 宽高相对正常，按区域尺寸是请求尺寸的几倍计算 inSampleSize
      if ((w > reqWidth || h > reqHeight)) {
        options.inSampleSize = (int) Math.ceil(Math.max((float) w / reqWidth, (float) h / reqHeight));
      }
    } else {
      if ((h > reqWidth || w > reqHeight)) {
        options.inSampleSize = (int) Math.ceil(Math.max((float) h / reqWidth, (float) w / reqHeight));
      }
    }

    // 避免 OOM 再检查一遍。
    long needWidth = w / options.inSampleSize;
    long pixelCount = needWidth * h / options.inSampleSize;
    if (pixelCount > MAX_PIXEL_COUNT) {
      options.inSampleSize *= (int) Math.ceil(Math.sqrt(pixelCount / (double) MAX_PIXEL_COUNT));
    }

    options.inJustDecodeBounds = false;
    BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(filename, false);
    Bitmap bitmap;
    try {
      bitmap = decoder.decodeRegion(regionRectI, options);
    } finally {
      decoder.recycle();
    }
    if (bitmap != null && rotation != 0) {
      // The region comes out in file orientation, so it is turned upright here to match the frame
      // regionRect was given in.
      bitmap = rotate(bitmap, rotation, false);
    }
    return bitmap;
  }

  public static Bitmap fitCenter(Bitmap srcBmp, int w, int h) {
    return fitCenter(srcBmp, w, h, srcBmp.getConfig());
  }

  public static Bitmap fitCenter(Bitmap srcBmp, int w, int h, Bitmap.Config destConfig) {
    int width = srcBmp.getWidth();
    int height = srcBmp.getHeight();

    Bitmap destBmp = Bitmap.createBitmap(w, h, destConfig);
    Canvas canvas = BitmapCanvasFactory.clearAndCreateCanvas(destBmp, Color.WHITE, destBmp);

    Matrix matrix = new Matrix();
    // The smaller ratio fits the whole image inside w×h and centres it; e.g. 400×200 into 100×100
    // gives scale 0.25, a 100×50 image at y = 25, with the bands above and below it uncovered.
    float scale = Math.min((float) w / width, (float) h / height);
    matrix.setScale(scale, scale);
    matrix.postTranslate(
        Math.round((w - scale * width) / 2f),
        Math.round((h - scale * height) / 2f));
    canvas.drawBitmap(srcBmp, matrix, null);

    return destBmp;
  }

  /**
   * 水平翻转
   *
   * @param recycle 是否直接回收原来的图
   * @return 翻转后的新图
   */
  public static Bitmap flipHorizontal(@NonNull Bitmap bitmap, boolean recycle) {
    Matrix matrix = new Matrix();
    matrix.setScale(-1, 1);
    // createBitmap shifts the mirrored result back to start at (0, 0), so the size is unchanged;
    // with recycle true the input is recycled in every case.
    Bitmap bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
        bitmap.getHeight(), matrix, false);
    if (recycle) {
      bitmap.recycle();
    }
    return bitmap2;
  }

  /**
   * 竖直翻转
   *
   * @param recycle 是否直接回收原来的图
   * @return 翻转后的新图
   */
  public static Bitmap flipVertical(@NonNull Bitmap bitmap, boolean recycle) {
    Matrix matrix = new Matrix();
    matrix.setScale(1, -1);
    Bitmap bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
        bitmap.getHeight(), matrix, false);
    if (recycle) {
      bitmap.recycle();
    }
    return bitmap2;
  }

  public static int getMaxTextureSize() {
    // Get EGL Display; a host without a GL driver gets the default size
    EGL10 egl;
    try {
      egl = (EGL10) EGLContext.getEGL();
    } catch (LinkageError noGlDriver) {
      // 4096 is the fallback both when no EGL implementation can be loaded and when the query
      // below yields 0.
      return 4096;
    }
    EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
    // Initialise
    int[] version = new int[2];
    egl.eglInitialize(display, version);
    // Choose an RGB config that supports pbuffer surfaces
    int[] attribs = {
        EGL10.EGL_COLOR_BUFFER_TYPE, EGL10.EGL_RGB_BUFFER,
        EGL10.EGL_LEVEL, 0,
        EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT,
        EGL10.EGL_NONE
    };
    EGLConfig[] configs = new EGLConfig[1];
    int[] numConfigs = new int[1];
    egl.eglChooseConfig(display, attribs, configs, 1, numConfigs);
    EGLConfig config = configs[0];
    // Create dummy context and surface
    EGLSurface surface = egl.eglCreatePbufferSurface(display, config, new int[]{
        EGL10.EGL_WIDTH, 64,
        EGL10.EGL_HEIGHT, 64,
        EGL10.EGL_NONE
    });
    EGLContext context = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, new int[]{
        EGL14.EGL_CONTEXT_CLIENT_VERSION, 1,
        EGL10.EGL_NONE
    });
    egl.eglMakeCurrent(display, surface, surface, context);
    // Query OpenGL for the maximum texture size
    int[] maxSize = new int[1];
    GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, maxSize, 0);
    // Cleanup
    egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
    egl.eglDestroySurface(display, surface);
    egl.eglDestroyContext(display, context);
    egl.eglTerminate(display);
    int maxTextureSize = maxSize[0];
    // Use default size if no texture size found
    if (maxTextureSize == 0) {
      maxTextureSize = 4096;
    }
    return maxTextureSize;
  }

  /**
   * 等比例缩放，不回收原图。
   *
   * @param targetSize 要缩放到的最大边的尺寸
   */
  public static Bitmap scaleToMaxSide(@NonNull Bitmap bitmap, int targetSize) {
    return scaleToMaxSide(bitmap, targetSize, false);
  }

  public static Bitmap scaleToMaxSide(@NonNull Bitmap bitmap, int targetSize, boolean recycle) {
    int w = bitmap.getWidth(), h = bitmap.getHeight();
    int maxSide = Math.max(w, h);
    // e.g. 4000×3000 with targetSize 1000 gives 0.25 and a 1000×750 result; a targetSize above the
    // longer side enlarges the image.
    float sc = ((float) targetSize) / maxSide; // due to int division
    Matrix matrix = new Matrix();
    matrix.setScale(sc, sc);
    Bitmap bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, false);
    // 判断是否需要回收
    if (!bitmap2.equals(bitmap) && recycle) {
      bitmap.recycle();
    }
    return bitmap2;
  }

  /**
   * 旋转 Bitmap，不回收原图
   *
   * @param degree 旋转角度
   * @return 旋转后的图
   */
  public static Bitmap rotate(@NonNull Bitmap bitmap, float degree) {
    return rotate(bitmap, degree, false);
  }

  public static Bitmap rotate(@NonNull Bitmap bitmap, float degree, boolean recycle) {

    Matrix matrix = new Matrix();
    // Rotation is about the origin, but createBitmap translates the rotated bounds back to (0, 0);
    // a 90° turn of 400×200 yields 200×400.
    matrix.setRotate(degree);
    Bitmap bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
        bitmap.getHeight(), matrix, false);

    // 判断是否需要回收，若回收则要求 bitmap2 != bitmap
    if (!bitmap2.equals(bitmap) && recycle) {
      bitmap.recycle();
    }
    return bitmap2;
  }

  public static Bitmap drawableToBitmap(Context context, int drawableId) {
    Drawable drawable = ContextCompat.getDrawable(context, drawableId);
    if (drawable == null) {
      return null;
    }
    // The drawable must report a positive intrinsic width and height; drawables without an
    // intrinsic size report -1, and createBitmap then throws.
    final Bitmap bmp = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
        drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bmp);
    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
    drawable.draw(canvas);
    return bmp;
  }

  public static Bitmap drawableToTintedBitmap(Context context, int drawableId, int tintColor) {
    Bitmap bmp = drawableToBitmap(context, drawableId);
    if (drawableToBitmap(context, drawableId) != null) {
      bmp = tintNonWhitePixels(bmp, tintColor);
    }
    return bmp;
  }

  /**
   * The bitmap drawn, stretched, into a new bitmap of the given size and config.
   */
  public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height, Bitmap.Config config) {
    Bitmap out = Bitmap.createBitmap(width, height, config);
    // A null source rect means the whole bitmap; e.g. 400×200 into 100×100 scales x by 0.25 and y
    // by 0.5.
    new Canvas(out).drawBitmap(bitmap, null, new Rect(0, 0, width, height), null);
    return out;
  }

  /**
   * 4096 × 4096 pixels, which at 4 bytes per ARGB_8888 pixel is 64 MiB; both decode paths enforce
   * this ceiling.
   */
  public static final int MAX_PIXEL_COUNT = 16777216; // 16M

}
