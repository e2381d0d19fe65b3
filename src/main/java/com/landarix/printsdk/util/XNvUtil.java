/*
 * Turns Android bitmaps into filtered bitmaps and printer bytes. Image methods put their Bitmap
 * into a Mat (MatConverter.toMat or Utils.bitmapToMat), pass its native address to a private
 * n-routine that rewrites it in place or fills a second result Mat, then copy that Mat into a new
 * Bitmap. Routines with Java bodies reach the pixels as an ARGB int array through Mat.of, and
 * judge grey through luminance, which lays each pixel over white. Print data runs from bitmapToNv
 * to the nMat2Nv raster, which toPrintBytes can rotate first and LZO-compress in chunks. Several
 * methods free their input bitmap, some only when isRecycle is set.
 */
package com.landarix.printsdk.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;

import app.printer3.PrintLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.opencv.android.Utils;
import org.opencv.core.CvException;
import org.opencv.core.Mat;

import app.kit.FileUtil;
import app.kit.MatConverter;

/**
 * Holds only static members and no mutable fields, so calls share no Java state with each other.
 */
public class XNvUtil {
    /**
     * Single-bit flags meant to be OR-ed together: OPTION_BIT_0 | OPTION_BIT_2 is 5, and (flags &
     * OPTION_BIT_1) != 0 tests the middle bit.
     */
    public static final int OPTION_BIT_0 = 1;
    public static final int OPTION_BIT_1 = 2;
    public static final int OPTION_BIT_2 = 4;
    /**
     * Integer on/off values for flag parameters, ENABLED being 1 and DISABLED 0.
     */
    public static final int ENABLED = 1;
    public static final int DISABLED = 0;

    static {
        // Loads opencv_java4, then XNv, then calls nInit; an UnsatisfiedLinkError at any step
        // skips the later ones, so nInit runs only after both loads succeed. Methods declared
        // native below still need XNv: called after a failed load they throw UnsatisfiedLinkError.
        try {
        System.loadLibrary("opencv_java4");
        System.loadLibrary("XNv");
        nInit();
        } catch (UnsatisfiedLinkError e) {
            // The native libraries are not in the tree: the routines below with Java bodies do the work.
            PrintLogger.logInit("XNv: Java routines");
        }
    }

    public static Bitmap drawLineDraft(Bitmap bmpSrc, int intensity) {
        // nLineDraft rewrites this Mat in place; the result bitmap is sized from the Mat, which
        // keeps the source size.
        Mat mSrc = MatConverter.toMat(bmpSrc, false);
        // 层级限制在 1-9
        if (intensity < 1) {
            intensity = 1;
        } else if (intensity > 9) {
            intensity = 9;
        }
        // The clamped level is the box radius in nLineDraft: level 1 blurs over 3 x 3 pixels and
        // level 9 over 19 x 19, so a requested 0 acts like 1 and 12 like 9.
        nLineDraft(mSrc.nativeObj, intensity);
        Bitmap bmpResult = Bitmap.createBitmap(mSrc.cols(), mSrc.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(mSrc, bmpResult, false);
        return bmpResult;
    }

    public static Bitmap applyBeta(Bitmap bitmap, int threshold4L, int threshold4D, int threshold4H, int whiteValue) {
        // Null or recycled input yields null instead of an exception; the same guard opens
        // lineEnhance, saturation and the other null-checking filters.
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        Mat mat = MatConverter.toMat(bitmap, false);
        // Levels the Mat in place; nSetBeta traces the three thresholds with numbers.
        nSetBeta(mat.nativeObj, threshold4L, threshold4D, threshold4H, whiteValue);
        // 创建新 Bitmap
        Bitmap resultBitmap = Bitmap.createBitmap(mat.cols(), mat.rows(), Bitmap.Config.ARGB_8888);
        // 将 Mat 数据转换为 Bitmap
        Utils.matToBitmap(mat, resultBitmap, false);
        return resultBitmap;
    }
    public static Bitmap tattooDraft(Bitmap bmpSrc, int length, int fcolor) {
        // fcolor becomes the gain of draftLines, so raising 0 or a negative value to 1 keeps the
        // lines from vanishing: with gain 0 every pixel would turn white.
        if ( 0 >= fcolor ) {
            fcolor = 1;
        }
        Mat mSrc = MatConverter.toMat(bmpSrc, false);
        // length becomes the box radius of draftLines, at least 1; the Mat is rewritten in place.
        nTattooDraft(mSrc.nativeObj, length, fcolor);
        Bitmap bmpResult = Bitmap.createBitmap(mSrc.cols(), mSrc.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(mSrc, bmpResult, false);
        return bmpResult;
    }
    public static Bitmap lineEnhance(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        Mat mat = MatConverter.toMat(bitmap, false);
        nLineEnhance(mat.nativeObj);
        // Sized from the input bitmap, which matches because nLineEnhance keeps the Mat's size.
        Bitmap resultBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(mat, resultBitmap, false);
        return resultBitmap;
    }
    /**
     * A page's printer bytes as the print view model hands them on (print data upload, remote printing): the
     * GS v 0 raster of the bitmap, turned a quarter clockwise for a printer that prints rotated, and after its
     * 8-byte header LZO-compressed in chunks of chunkSize bytes for a printer that takes compressed data. Scale,
     * density, width and device name select nothing in this raster.
     */
    public static byte[] toPrintBytes(Bitmap bitmap, int scale, int density, int width, boolean rotate, boolean compress, int chunkSize, String deviceName) {
        // src stays the caller's bitmap unless rotation makes a new one; neither is recycled here.
        Bitmap src = bitmap;
        if (rotate) {
            android.graphics.Matrix m = new android.graphics.Matrix();
            // Android's matrix has a downward y axis, so a positive 90 turns the picture
            // clockwise, swapping its width and height.
            m.postRotate(90);
            src = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        }
        // The zero arguments reach nMat2Nv, whose body reads only the Mat, so the bytes are the
        // 8-byte header plus one bit per dot.
        byte[] nv = bitmapToNv(src, 0, 0, 0, false, false, 0, false);
        // An uncompressed request, or a raster that is header only (a bitmap without rows or
        // columns gives 8 bytes), goes back as built.
        if (!compress || nv.length <= 8) return nv;
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        // The 8-byte header is copied as it is; only the dot rows after it are compressed.
        out.write(nv, 0, 8);
        // Each chunk becomes its own LZO stream with its own end marker: 1000 dot bytes at
        // chunkSize 384 give chunks of 384, 384 and 232 bytes. chunkSize must be positive; at 0
        // the index never advances.
        for (int i = 8; i < nv.length; i += chunkSize) {
            // Math.min trims the last chunk at the end of the raster, so no padding bytes are
            // compressed.
            byte[] part = compressLzo(java.util.Arrays.copyOfRange(nv, i, Math.min(nv.length, i + chunkSize)));
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }

    public static byte[] compressLzo(byte[] src) {
        // For 1 to 238 input bytes the output is exactly 4 bytes longer, and an empty input gives
        // only the 3-byte end marker.
        return minilzoCompress(src);
    }

    public static List<Rect> detectRects(Bitmap bitmap) {
        // A new empty list on every call, so callers find no rectangles and may add to it.
        return new ArrayList<>();
    }

    public static Bitmap negative(Bitmap srcBmp) {
        Mat mSrc = MatConverter.toMat(srcBmp, false);
        nNegative(mSrc.nativeObj);
        // RGB_565 holds no alpha, so transparent areas of the source lose their transparency in
        // the result.
        Bitmap bmpResult = Bitmap.createBitmap(srcBmp.getWidth(), srcBmp.getHeight(), Bitmap.Config.RGB_565);
        Utils.matToBitmap(mSrc, bmpResult, false);
        return bmpResult;
    }

    public static Bitmap nostalgia(Bitmap srcBmp) {
        Mat mSrc = MatConverter.toMat(srcBmp, false);
        nNostalgia(mSrc.nativeObj);
        Bitmap bmpResult = Bitmap.createBitmap(srcBmp.getWidth(), srcBmp.getHeight(), Bitmap.Config.RGB_565);
        Utils.matToBitmap(mSrc, bmpResult, false);
        return bmpResult;
    }

    public static Bitmap portraitFilter(Bitmap bmpSrc) {
        Mat mSrc = MatConverter.toMat(bmpSrc, false);
        nPortraitFilter(mSrc.nativeObj);
        Bitmap bmpResult = Bitmap.createBitmap(mSrc.cols(), mSrc.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(mSrc, bmpResult, false);
        return bmpResult;
    }

    public static Bitmap printDarkness(Bitmap bmpSrc, int darknessVal) {
        // Clamped to -100..100 and mapped to a divisor for the ink: 50 gives 0.5 (ink doubled), 0
        // gives 1.0 (unchanged), -100 gives 2.0 (ink halved), and 100 gives 0, where
        // nPrintDarkness turns any ink black.
        darknessVal = Math.max(-100, Math.min(100, darknessVal));
        double darkness = 1.0 - darknessVal / 100.0;
        Mat mSrc = MatConverter.toMat(bmpSrc, false);
        nPrintDarkness(mSrc.nativeObj, darkness);
        Bitmap ret = Bitmap.createBitmap(mSrc.cols(), mSrc.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(mSrc, ret, false);
        // Frees the Mat's native memory as soon as its pixels sit in the result bitmap instead of
        // waiting for the garbage collector.
        mSrc.release();
        return ret;
    }

    public static Bitmap reduceColorScale(Bitmap bmpSrc) {
        Mat mSrc = MatConverter.toMat(bmpSrc, false);
        Mat mResult = new Mat();
        // mResult is filled by the native routine; its size, not the source's, sizes the result
        // bitmap.
        nReduceColorScale(mSrc.nativeObj, mResult.nativeObj);
        Bitmap bmpResult = Bitmap.createBitmap(mResult.cols(), mResult.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(mResult, bmpResult, false);
        return bmpResult;
    }

    public static void releaseModel() {
        nReleaseModel();
    }

    public static Bitmap removeBg(Bitmap bmpSrc) {
        Mat mSrc = MatConverter.toMat(bmpSrc, false);
        nRemoveBg(mSrc.nativeObj);
        Bitmap bmpResult = Bitmap.createBitmap(mSrc.cols(), mSrc.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(mSrc, bmpResult, false);
        return bmpResult;
    }

    public static Bitmap removeSmallRegion(Bitmap bmpSrc, int minCount, int length, int fcolor) {
        if (bmpSrc == null || bmpSrc.isRecycled()) {
            return null;
        }
        // 像素总数小于 250000 时判断为小图，自动调整去除的噪点阈值，避免去掉图像主体
        if (bmpSrc.getWidth() * bmpSrc.getHeight() < 250000) {
            // A picture under 250000 pixels counts as small and its speck threshold is quartered:
            // 400 x 500 = 200000 pixels turns minCount 100 into 25, while 500 x 500 keeps 100.
            minCount /= 4;
        }
        Mat mSrc = MatConverter.toMat(bmpSrc, false);
        // The tattoo line draft runs first, with fcolor handed on unchanged as the gain; at 0 or
        // less every pixel turns white and no specks remain to count.
        nTattooDraft(mSrc.nativeObj, length, fcolor);
        // Source and result are the same Mat, which nRemoveSmallRegion allows because it works on
        // a clone of the pixels and sets the result only at the end. length and fcolor go as 0
        // since the tattoo step above already used them.
        nRemoveSmallRegion(mSrc.nativeObj, mSrc.nativeObj, minCount, 0, 0);
        Bitmap bmpResult = Bitmap.createBitmap(bmpSrc.getWidth(), bmpSrc.getHeight(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(mSrc, bmpResult, false);
        return bmpResult;
    }

    public static Bitmap resizeWidth(Bitmap bmpSrc, int newWidth) {
        return resizeWidthCore(bmpSrc, newWidth, true, false);
    }

    public static Bitmap resizeMax(Bitmap bmpSrc, int newWidth, int newHeight) {
        Mat mSrc = new Mat();
        Utils.bitmapToMat(bmpSrc, mSrc, false);
        // Utils.bitmapToMat has copied the pixels into mSrc, so the input can be freed before
        // resizing; the caller must not touch bmpSrc afterwards.
        bmpSrc.recycle();
        Mat mResult = new Mat();
        // The native routine fills mResult, whose size then decides the bitmap's size.
        nResizeMax(mSrc.nativeObj, mResult.nativeObj, newWidth, newHeight);
        Bitmap bmpResult = Bitmap.createBitmap(mResult.cols(), mResult.rows(), Bitmap.Config.RGB_565);
        Utils.matToBitmap(mResult, bmpResult, false);
        return bmpResult;
    }

    public static Bitmap resizeWidthRecycle(Bitmap bmpSrc, int newWidth, boolean isRecycle) {
        return resizeWidthCore(bmpSrc, newWidth, isRecycle, false);
    }

    public static Bitmap resizeWidthCore(Bitmap bmpSrc, int newWidth, boolean isRecycle, Boolean bFlag) {
        // The same width returns the input itself, not recycled even when isRecycle is true.
        if (newWidth == bmpSrc.getWidth()) {
            return bmpSrc;
        }
        Mat mSrc = new Mat();
        // bFlag is Utils.bitmapToMat's unPremultiplyAlpha flag, auto-unboxed from Boolean, so
        // passing null throws NullPointerException.
        Utils.bitmapToMat(bmpSrc, mSrc, bFlag);
        if (isRecycle) {
            bmpSrc.recycle();
        }
        Mat mResult = new Mat();
        // nResizex keeps the aspect ratio: 1000 x 600 at width 500 becomes 500 x 300.
        nResizex(mSrc.nativeObj, mResult.nativeObj, newWidth);
        Bitmap bmpResult = Bitmap.createBitmap(mResult.cols(), mResult.rows(), Bitmap.Config.RGB_565);
        Utils.matToBitmap(mResult, bmpResult, false);
        return bmpResult;
    }


    public static Bitmap resizeAndRotate(Bitmap bmpSrc, int newWidth, int newHeight) {
        Mat mSrc = new Mat();
        Utils.bitmapToMat(bmpSrc, mSrc, false);
        // Freed right after its pixels are copied into mSrc; the caller must treat bmpSrc as gone.
        bmpSrc.recycle();
        Mat mResult = new Mat();
        nResizeAndRotate(mSrc.nativeObj, mResult.nativeObj, newWidth, newHeight);
        Bitmap bmpResult = Bitmap.createBitmap(mResult.cols(), mResult.rows(), Bitmap.Config.RGB_565);
        Utils.matToBitmap(mResult, bmpResult, false);
        return bmpResult;
    }

    public static Bitmap resizeCenter(Bitmap srcBmp, int dstWidth, int dstHeight) {
        long t = System.currentTimeMillis();
        PrintLogger.logPrint("imageEnhance 图像缩放-开始");
        Mat mSrc = new Mat();
        Utils.bitmapToMat(srcBmp, mSrc, false);
        // Resizes mSrc in place to exactly dstWidth x dstHeight without keeping the aspect ratio,
        // so 400 x 300 at 300 x 300 comes out squeezed sideways.
        nResizeImageCenter(mSrc.nativeObj, dstWidth, dstHeight);
        Bitmap bitmap = Bitmap.createBitmap(mSrc.cols(), mSrc.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(mSrc, bitmap, false);
        PrintLogger.logPrint("imageEnhance 图像缩放-结束 耗时：" + (System.currentTimeMillis() - t) + "毫秒");
        return bitmap;
    }

    public static Bitmap rotate(Bitmap bitmap, int degrees, Bitmap.Config config, boolean isRecycle) {
        // 将角度规范化到0-360范围内
        if (degrees < 0) {
            // Adds whole turns until the angle is non-negative: -450 becomes -90, then 270.
            while (degrees < 0) {
                degrees += 360;
            }
        } else if (degrees > 360) {
            // Reduces large angles: 725 becomes 5. 360 itself is not reduced and reaches the
            // rounding as 360.
            degrees = degrees % 360;
        }

        // 计算最接近的90度倍数
        int remainder = degrees % 90;
        // Rounds to the nearest quarter turn, halves going up: 100 gives 90, 135 gives 180, 30
        // gives 0, and 315 or 350 give 360, which nRotate treats as no turn but still copies.
        int roundedDegrees;

        if (remainder < 45) {
            roundedDegrees = degrees - remainder;
        } else {
            roundedDegrees = degrees + (90 - remainder);
        }

        // 如果计算后的角度为0，直接返回原图
        if (roundedDegrees == 0) {
            // Returns the very input, not recycled even with isRecycle, so callers must not assume
            // a new bitmap.
            return bitmap;
        }
        Mat mSrc = MatConverter.toMat(bitmap, false);
        if(isRecycle) {
            // Recycled once mSrc exists; the caller must not use bitmap afterwards.
            bitmap.recycle();
        }
        Mat mResult = new Mat();
        // nRotate writes a new Mat whose width and height swap for 90 and 270.
        nRotate(mSrc.nativeObj, mResult.nativeObj, roundedDegrees);
        // The caller's config decides the pixel format; rotateDefault picks RGB_565, which drops
        // alpha.
        Bitmap bmpResult = Bitmap.createBitmap(mResult.cols(), mResult.rows(), config);
        Utils.matToBitmap(mResult, bmpResult, false);
        return bmpResult;
    }

    public static Bitmap rotateDefault(Bitmap bitmap, int degrees, boolean isRecycle) {
        return rotate(bitmap, degrees, Bitmap.Config.RGB_565, isRecycle);
    }

    public static Bitmap saturation(Bitmap srcBmp, int param) {
        if (srcBmp == null || srcBmp.isRecycled()) {
            return null;
        }
        Mat srcMat = MatConverter.toMat(srcBmp, false);
        nSaturation(srcMat.nativeObj, param);
        Bitmap retBmp;
        // A 3-channel Mat has no alpha, so RGB_565 loses nothing there; otherwise ARGB_8888 keeps
        // the alpha. setUsmSharp and setContrastLightness make the same choice.
        if (srcMat.channels() == 3) {
            retBmp = Bitmap.createBitmap(srcBmp.getWidth(), srcBmp.getHeight(), Bitmap.Config.RGB_565);
        } else {
            retBmp = Bitmap.createBitmap(srcBmp.getWidth(), srcBmp.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Utils.matToBitmap(srcMat, retBmp, false);
        return retBmp;
    }

    public static Bitmap binarizeSauvolaMrin(Bitmap bmpSrc, boolean isRecycle) {
        Mat mSrc = MatConverter.toMat(bmpSrc, false);
        // Recycled after conversion; the caller must not use bmpSrc again.
        if (isRecycle) {
            bmpSrc.recycle();
        }
        Mat mResult = new Mat();
        nSauvolaMrin(mSrc.nativeObj, mResult.nativeObj);
        Bitmap bmpResult = Bitmap.createBitmap(mResult.cols(), mResult.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(mResult, bmpResult, false);
        return bmpResult;
    }

    public static Bitmap binarizeSauvolaPhomemo(Bitmap bmpSrc, boolean isRecycle) {
        Mat mSrc = MatConverter.toMat(bmpSrc, false);
        if (isRecycle) {
            bmpSrc.recycle();
        }
        Mat mResult = new Mat();
        nSauvolaPhomemo(mSrc.nativeObj, mResult.nativeObj);
        // When the native result has no columns, the input bitmap is returned in place of a new
        // one.
        Bitmap bmpResult = bmpSrc;
        if (mResult.cols() > 0) {
            bmpResult = Bitmap.createBitmap(mResult.cols(), mResult.rows(), Bitmap.Config.ARGB_8888);
            Utils.matToBitmap(mResult, bmpResult, false);
        }
        return bmpResult;
    }

    public static Bitmap sharpen(Bitmap bmpSrc) {
        Mat mSrc = MatConverter.toMat(bmpSrc, false);
        nSharpen(mSrc.nativeObj);
        // Sized from the input, which matches because nSharpen keeps the Mat's size; RGB_565 drops
        // the alpha that nSharpen kept.
        Bitmap bmpResult = Bitmap.createBitmap(bmpSrc.getWidth(), bmpSrc.getHeight(), Bitmap.Config.RGB_565);
        Utils.matToBitmap(mSrc, bmpResult, false);
        return bmpResult;
    }


    public static Bitmap addBackground(Bitmap bitmap, int dstRate) {
        Mat mat = MatConverter.toMat(bitmap, false);
        // dstRate is read as a 0xRRGGBB colour: 0xFFFFFF lays the picture over white.
        nAddBackground(mat.nativeObj, dstRate);
        Bitmap bmpResult = Bitmap.createBitmap(mat.cols(), mat.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(mat, bmpResult, false);
        return bmpResult;
    }

    public static Bitmap setUsmSharp(Bitmap bmpSrc, int amount) {
        if (bmpSrc == null || bmpSrc.isRecycled()) {
            return null;
        }
        Mat srcMat = MatConverter.toMat(bmpSrc, false);
        nSetImageUSMSharp(srcMat.nativeObj, amount);
        Bitmap retBmp;
        if (srcMat.channels() == 3) {
            retBmp = Bitmap.createBitmap(bmpSrc.getWidth(), bmpSrc.getHeight(), Bitmap.Config.RGB_565);
        } else {
            retBmp = Bitmap.createBitmap(bmpSrc.getWidth(), bmpSrc.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Utils.matToBitmap(srcMat, retBmp, false);
        return retBmp;
    }

    public static Bitmap addBorder(Bitmap bitmap, int top, int bottom, int left, int right) {
        Mat mat = MatConverter.toMat(bitmap, false);
        // The Mat changes size in place, so the result is sized from it: 100 x 50 with 10 added
        // left and 10 right becomes 120 x 50.
        nAddBorder(mat.nativeObj, top, bottom, left, right);
        Bitmap bmpResult = Bitmap.createBitmap(mat.cols(), mat.rows(), Bitmap.Config.RGB_565);
        Utils.matToBitmap(mat, bmpResult, false);
        return bmpResult;
    }

    public static Bitmap sketch(Bitmap bitmap) {
        Mat mat = MatConverter.toMat(bitmap, false);
        // Rewrites the Mat in place; the bitmap is sized from the input, which matches because the
        // line draft keeps the size.
        nSketch(mat.nativeObj);
        Bitmap bmpResult = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(mat, bmpResult, false);
        return bmpResult;
    }

    public static Bitmap fogFilter(Bitmap srcBitmap, int param_L, double fogRate) {
        Mat mat = MatConverter.toMat(srcBitmap, false);
        // Rewritten in place, keeping the source size.
        nFogFilter(mat.nativeObj, param_L, fogRate);
        Bitmap bmpResult = Bitmap.createBitmap(mat.cols(), mat.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(mat, bmpResult, false);
        return bmpResult;
    }

    public static Bitmap tattooMasterFilter(Bitmap bitmap, int fcolor) {
        if (null == bitmap || bitmap.isRecycled()) {
            return null;
        }
        Mat mSrc = MatConverter.toMat(bitmap, false);
        Mat mResult = new Mat();
        // fcolor's low 24 bits give the stroke colour (0xFF0000 draws red strokes); the result Mat
        // is filled while the source Mat's pixels are only read.
        nTattooMasterFilter(mSrc.nativeObj, mResult.nativeObj, fcolor);
        Bitmap bmpResult = Bitmap.createBitmap(mResult.cols(), mResult.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(mResult, bmpResult, false);
        return bmpResult;
    }

    public static byte[] bitmapToNv(Bitmap bmpSrc, int method, int x, int y, boolean is0Enable, boolean isInterleave, int orientation, boolean isEncode0) {
        long t = System.currentTimeMillis();
        PrintLogger.logPrint("耗时 bitmap2Nv-开始");
        Mat mSrc = new Mat();
        Utils.bitmapToMat(bmpSrc, mSrc, false);
        // nMat2Nv's Java body reads only the Mat, so method, x, y, the flags and orientation
        // change nothing in the bytes.
        byte[] bytes = nMat2Nv(mSrc.nativeObj, method, x, y, is0Enable, isInterleave, orientation, isEncode0);
        PrintLogger.logPrint("耗时 bitmap2Nv-结束 耗时：" + (System.currentTimeMillis() - t));
        return bytes;
    }

    public static Bitmap identity(Bitmap srcBmp) {
        // Returns the same object, not a copy, so recycling the result recycles the input.
        return srcBmp;
    }

    public static Bitmap charPrint116(Bitmap srcBmp, int grageScale) {
        Mat mSrc = MatConverter.toMat(srcBmp, false);
        nCharPrint116(mSrc.nativeObj, grageScale);
        Bitmap bmpResult = Bitmap.createBitmap(mSrc.cols(), mSrc.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(mSrc, bmpResult, false);
        return bmpResult;
    }

    public static Bitmap textFilter(Bitmap srcBmp) {
        Mat mSrc = MatConverter.toMat(srcBmp, false);
        // Binarises mSrc in place with the same local threshold as nSauvolaMrin.
        nTextFilter(mSrc.nativeObj);
        Bitmap bmpResult = Bitmap.createBitmap(mSrc.cols(), mSrc.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(mSrc, bmpResult, false);
        return bmpResult;
    }

    public static Bitmap charPrintGray(Bitmap srcBmp) {
        Mat mSrc = MatConverter.toMat(srcBmp, false);
        // Every pixel becomes pure black or white at grey 128, transparent ones white.
        nCharPrintGray(mSrc.nativeObj);
        Bitmap ret = Bitmap.createBitmap(mSrc.cols(), mSrc.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(mSrc, ret, false);
        return ret;
    }

    public static Bitmap threshold(Bitmap bmpSrc, boolean isRecycle) {
        Mat mSrc = MatConverter.toMat(bmpSrc, false);
        if (isRecycle) {
            bmpSrc.recycle();
        }
        nThreshold(mSrc.nativeObj);
        Bitmap bmpResult = Bitmap.createBitmap(mSrc.cols(), mSrc.rows(), Bitmap.Config.RGB_565);
        Utils.matToBitmap(mSrc, bmpResult, false);
        return bmpResult;
    }

    public static Bitmap clarityCorrect(Bitmap srcBitmap) {
        long t = System.currentTimeMillis();
        PrintLogger.logPrint("imageEnhance 图像增强-开始");
        Mat mSrc = new Mat();
        Utils.bitmapToMat(srcBitmap, mSrc, false);
        nClarityCorrect(mSrc.nativeObj);
        Bitmap bitmap = Bitmap.createBitmap(mSrc.cols(), mSrc.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(mSrc, bitmap, false);
        PrintLogger.logPrint("imageEnhance 图像增强-结束 耗时：" + (System.currentTimeMillis() - t) + "毫秒");
        return bitmap;
    }

    public static Bitmap toneCorrect(Bitmap srcBmp, boolean useNew) {
        long t = System.currentTimeMillis();
        PrintLogger.logPrint("imageEnhance 影调校正-开始");
        Mat mSrc = new Mat();
        Utils.bitmapToMat(srcBmp, mSrc, false);
        // The boolean becomes 1 or 0; the Java body of nToneCorrect does not read it.
        nToneCorrect(mSrc.nativeObj, useNew ? 1 : 0);
        Bitmap bitmap = Bitmap.createBitmap(mSrc.cols(), mSrc.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(mSrc, bitmap, false);
        PrintLogger.logPrint("imageEnhance 影调校正-结束 耗时：" + (System.currentTimeMillis() - t) + "毫秒");
        return bitmap;
    }

    public static String generateCode(int n, int dim) {
        // The bytes are decoded with the platform default charset, UTF-8 on Android.
        return new String(nCode(n, dim));
    }

    public static Point[] vertexDetect(Bitmap bmpSrc, String model_path) {
        if (bmpSrc == null || bmpSrc.isRecycled()) {
            return null;
        }
        Mat mSrc = MatConverter.toMat(bmpSrc, false);
        // model_path is handed on but not read by nVertexDetect's Java body; null comes back when
        // no page is found.
        return nVertexDetect(mSrc.nativeObj, model_path);
    }

    public static void colorMask(Bitmap bmpSrc, Bitmap bmpDst, int lineWidth) {
        Mat mSrc = MatConverter.toMat(bmpSrc, false);
        Mat maskDst = MatConverter.toMat(bmpDst, false);
        nColorMask(mSrc.nativeObj, maskDst.nativeObj, lineWidth);
        // OpenCV's matToBitmap needs bmpDst to be the same size as the mask Mat; the result lands
        // in bmpDst itself and nothing is returned.
        Utils.matToBitmap(maskDst, bmpDst, false);
    }

    public static Bitmap vertexTransform(Bitmap bmpSrc, Point[] mPointSet) {
        if (bmpSrc == null || bmpSrc.isRecycled()) {
            return null;
        }
        Mat mSrc = MatConverter.toMat(bmpSrc, false);
        Mat mat = new Mat();
        // Flattens the points into x, y pairs: (10, 20), (90, 20) give {10, 20, 90, 20}.
        // nVertexTransform reads eight values, so four points in left-top, right-top,
        // right-bottom, left-bottom order are needed; fewer throw ArrayIndexOutOfBoundsException.
        double[] points = new double[mPointSet.length * 2];
        for (int i = 0; i < mPointSet.length; i++) {
            Point point = mPointSet[i];
            points[i * 2] = point.x;
            points[i * 2 + 1] = point.y;
        }
        // Throws CvException when the corners give no perspective mapping, for example three on
        // one line.
        nVertexTransform(mSrc.nativeObj, mat.nativeObj, points);
        Bitmap bmpResult = Bitmap.createBitmap(mat.cols(), mat.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(mat, bmpResult, false);
        return bmpResult;
    }

    public static Bitmap adjustContrastBrightness(Bitmap srcBitmap, int contrast, int brightness) {
        // Both values zero means no change, and null comes back rather than a copy, so callers
        // keep their own bitmap then.
        if (contrast == 0 && brightness == 0) {
            return null;
        }
        Mat mat = MatConverter.toMat(srcBitmap, false);
        nConstrastAndBrightness(mat.nativeObj, contrast, brightness);
        Bitmap retBmp = Bitmap.createBitmap(mat.cols(), mat.rows(), Bitmap.Config.RGB_565);
        Utils.matToBitmap(mat, retBmp, false);
        return retBmp;
    }

    public static Bitmap setContrastLightness(Bitmap bmpSrc, int contrast, int lightness) {
        if (bmpSrc == null || bmpSrc.isRecycled()) {
            return null;
        }
        Mat mat = MatConverter.toMat(bmpSrc, false);
        // Contrast 50 with lightness 20 maps a channel of 100 to 112 and one of 200 to 255.
        nSetImageContrastLightness(mat.nativeObj, contrast, lightness);
        Bitmap retBmp;
        if (mat.channels() == 3) {
            retBmp = Bitmap.createBitmap(bmpSrc.getWidth(), bmpSrc.getHeight(), Bitmap.Config.RGB_565);
        } else {
            retBmp = Bitmap.createBitmap(bmpSrc.getWidth(), bmpSrc.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Utils.matToBitmap(mat, retBmp, false);
        return retBmp;
    }

    public static String copyAssetToFile(Context context, String fileName) {
        AssetManager assetMgr = context.getAssets();
        File file = new File(context.getFilesDir(), fileName);
        // The output file sits directly in the app's files directory under the asset's name and is
        // overwritten on each call.
        try (InputStream is = assetMgr.open(fileName);
             FileOutputStream fos = new FileOutputStream(file)) {
            // Copies in 1 KB blocks until read returns -1 at the asset's end.
            byte[] buffer = new byte[1024];
            int length;
            while ((length = is.read(buffer)) != -1) {
                fos.write(buffer, 0, length);
            }
        } catch (IOException e) {
            // Failures are only printed; the path below is returned anyway, so the file may be
            // absent or partly written.
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }

    /**
     * Asset name of the corner model, also its file name inside the Algorithm folder.
     */
    public static final String MODEL_FILE_NAME = "doc_cornor_fp16.onnx";
    /**
     * Expected hex digest of the copied model; getModelPath compares it without regard to case.
     */
    public static final String MODEL_MD5 = "106d5d3f440dfeba7a6279e30f1ebd25";

    /**
     * 拷贝模型文件（不存在或 MD5 不符时），返回模型路径
     */
    public static String getModelPath(Context context) {
        try {
            // The model lives in an Algorithm folder inside the app's files directory.
            final String path = context.getFilesDir().getAbsolutePath() + File.separator + "Algorithm";
            final String model_path = path + File.separator + MODEL_FILE_NAME;
            File mOnnxDir = new File(path);
            File file = new File(model_path);
            // md5Of runs only for an existing file thanks to the short-circuit; a missing file or
            // a differing digest triggers a fresh copy from assets.
            if (!file.exists() || !MODEL_MD5.equalsIgnoreCase(FileUtil.md5Of(file))) {
                // Creates the folder before the copy; its boolean result is not checked, and an
                // existing folder is fine.
                mOnnxDir.mkdirs();
                FileUtil.copyAssetToFile(context, MODEL_FILE_NAME, file);
            }
            return model_path;
        } catch (IOException e) {
            // An IOException from hashing or copying yields null, so callers must handle a missing
            // model path.
            return null;
        }
    }

    public static Bitmap cropCenter(Bitmap srcBmp, int dw, int dh) {
        if (srcBmp == null) {
            return null;
        }
        if (srcBmp.isRecycled()) {
            return null;
        }
        // Non-positive target sizes return the input untouched.
        if (dw <= 0 || dh <= 0) {
            return srcBmp;
        }
        int sw = srcBmp.getWidth();
        int sh = srcBmp.getHeight();
        // Crops only when the target fits both ways; a wider or taller target returns the input
        // unchanged. 401 x 300 to 200 x 100 keeps columns 100..299 and rows 100..199.
        if (dw <= sw && dh <= sh) {
            Mat mSrc = MatConverter.toMat(srcBmp, false);
            Mat mat = new Mat();
            nCropBinaryImageCenter(mSrc.nativeObj, mat.nativeObj, dw, dh);
            srcBmp = Bitmap.createBitmap(mat.cols(), mat.rows(), Bitmap.Config.ARGB_8888);
            Utils.matToBitmap(mat, srcBmp, false);
        }
        return srcBmp;
    }

    /**
     * 等比例缩小图像，使其不超过目标尺寸
     */
    public static Bitmap cvResize(Bitmap bmpSrc, int dstWidth, int dstHeight) {
        if (bmpSrc == null || bmpSrc.isRecycled()) {
            return bmpSrc;
        }
        int srcWidth = bmpSrc.getWidth();
        int srcHeight = bmpSrc.getHeight();
        if (dstWidth <= 0 || dstHeight <= 0) {
            PrintLogger.logPrint("cvResize 无效的目标尺寸，直接返回原图");
            return bmpSrc;
        }
        // 核心逻辑：判断是否需要缩放
        boolean needResize = srcWidth > dstWidth || srcHeight > dstHeight;
        // Only shrinks: a picture already inside the box in both directions is returned as is.
        if (!needResize) {
            PrintLogger.logPrint("cvResize 原图尺寸已经小于或等于目标尺寸，直接返回原图");
            return bmpSrc;
        }
        // 计算等比例缩放的目标尺寸
        if ((int) (dstWidth / (float) srcWidth * srcHeight) <= dstHeight) {
            // 宽度作为基准，按比例缩放高度
            dstHeight = (int) (dstWidth / (float) srcWidth * srcHeight);
        } else {
            // 高度作为基准，按比例缩放宽度
            dstWidth = (int) (dstHeight / (float) srcHeight * srcWidth);
        }
        // By here the size keeps the aspect ratio: 2000 x 1000 into 800 x 800 gives 800 x 400 (the
        // scaled height 400 fits), and 1000 x 2000 gives 400 x 800 (the scaled height 1600 does
        // not, so the width follows the height).
        long t = System.currentTimeMillis();
        PrintLogger.logPrint("cvResize 图像缩放-开始");
        Mat mSrc = new Mat();
        Utils.bitmapToMat(bmpSrc, mSrc, false);
        nCvResize(mSrc.nativeObj, dstWidth, dstHeight);
        Bitmap bitmap = Bitmap.createBitmap(mSrc.cols(), mSrc.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(mSrc, bitmap, false);
        PrintLogger.logPrint("cvResize 图像缩放-结束 耗时：" + (System.currentTimeMillis() - t) + "毫秒");
        return bitmap;
    }

    public static Bitmap cvResizeDoc(Bitmap bmpSrc, int dstWidth, int dstHeight) {
        if (bmpSrc == null || bmpSrc.isRecycled()) {
            return bmpSrc;
        }
        int srcWidth = bmpSrc.getWidth();
        int srcHeight = bmpSrc.getHeight();
        if (dstWidth <= 0 || dstHeight <= 0) {
            PrintLogger.logPrint("cvResize 无效的目标尺寸，直接返回原图");
            return bmpSrc;
        }
        // Unlike cvResize this also enlarges: 400 x 300 into 800 x 800 gives scale 2 and 800 x
        // 600, while 500 x 1000 into 1000 x 1000 gives scale 1.
        float scale = Math.min(dstWidth / (float) srcWidth, dstHeight / (float) srcHeight);
        long t = System.currentTimeMillis();
        PrintLogger.logPrint("cvResize 图像缩放-开始");
        Mat mSrc = new Mat();
        Utils.bitmapToMat(bmpSrc, mSrc, false);
        nCvResizeDoc(mSrc.nativeObj, (int) (scale * srcWidth), (int) (scale * srcHeight));
        Bitmap bitmap = Bitmap.createBitmap(mSrc.cols(), mSrc.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(mSrc, bitmap, false);
        PrintLogger.logPrint("cvResize 图像缩放-结束 耗时：" + (System.currentTimeMillis() - t) + "毫秒");
        return bitmap;
    }


    /**
     * 打印机抖动
     */
    public static Bitmap dither(Bitmap bmpSrc, int radius, boolean useBlur) {
        long t = System.currentTimeMillis();
        PrintLogger.logPrint("imageEnhance 抖动-开始");
        Mat bmpDst = new Mat();
        Utils.bitmapToMat(bmpSrc, bmpDst, false);

        // Dithers the Mat in place to pure black and white.
        nDither(bmpDst.nativeObj, radius, useBlur);

        Bitmap bitmap = Bitmap.createBitmap(bmpDst.cols(), bmpDst.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(bmpDst, bitmap, false);
        PrintLogger.logPrint("imageEnhance 抖动-结束 耗时：" + (System.currentTimeMillis() - t) + "毫秒");
        return bitmap;
    }

    public static Bitmap pdfPrint(Bitmap input, int dark_w, int dark_b, boolean brightnessOptimization, int mode) {
        Mat srcMat = MatConverter.toMat(input, false);
        // brightnessOptimization becomes 1 or 0; the Java body of nPdfPrint reads only the Mat and
        // turns it grey.
        nPdfPrint(srcMat.nativeObj, dark_w, dark_b, brightnessOptimization ? 1 : 0, mode);
        // 保存打印处理结果
        Bitmap retBmp = Bitmap.createBitmap(srcMat.cols(), srcMat.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(srcMat, retBmp, false);
        return retBmp;
    }


    public static Bitmap pdfTextPrint(Bitmap input, int dark_w, int dark_b, boolean brightnessOptimization, int mode) {
        Mat srcMat = MatConverter.toMat(input, false);
        nPdfTextPrint(srcMat.nativeObj, dark_w, dark_b, brightnessOptimization ? 1 : 0, mode);
        // 保存打印处理结果
        Bitmap retBmp = Bitmap.createBitmap(srcMat.cols(), srcMat.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(srcMat, retBmp, false);
        return retBmp;
    }


    /** Document "balance" effect: the page scaled into width x height, then the PDF print filter. */
    public static Bitmap applyBalance(Bitmap input, int width, int height, imaging.EffectParams params, int mode) {
        // cvResizeDoc fits the page into width x height first, so the print filter works at the
        // output size; params supplies the white and black darkness and the brightness flag.
        return pdfPrint(cvResizeDoc(input, width, height), params.darkWhite, params.darkBlack, params.brightnessOptimization, mode);
    }

    /** Document "text enhance" effect: the page scaled into width x height, then the PDF text filter. */
    public static Bitmap applyTextEnhance(Bitmap input, int width, int height, imaging.EffectParams params, int mode) {
        return pdfTextPrint(cvResizeDoc(input, width, height), params.darkWhite, params.darkBlack, params.brightnessOptimization, mode);
    }

    public static Bitmap draftPrint(Bitmap input, double darkness) {
        Mat srcMat = MatConverter.toMat(input, false);
        // darkness scales the edge strength in nDraftPrint: 0 keeps the plain grey image, larger
        // values darken the edges more.
        nDraftPrint(srcMat.nativeObj, darkness);
        Bitmap retBmp = Bitmap.createBitmap(srcMat.cols(), srcMat.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(srcMat, retBmp, false);
        return retBmp;
    }

    public static Bitmap floydSteinberg(Bitmap input) {
        Mat mSrc = MatConverter.toMat(input, false);
        Mat mResult = new Mat();
        // The result lands in mResult, a separate Mat.
        nFloydSteinbergFromIOS(mSrc.nativeObj, mResult.nativeObj);
        Bitmap bmpResult = Bitmap.createBitmap(mResult.cols(), mResult.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(mResult, bmpResult, false);
        return bmpResult;
    }

    public static byte[] toBytes16Level(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            // Null or recycled input yields an empty array, not null.
            return new byte[0];
        }
        // 转换为Mat
        Mat mat = MatConverter.toMat(bitmap, false);
        // 图片宽度必须是双数，否则数据转换有问题
        if (bitmap.getWidth() % 2 != 0) {
            // Appends a one-pixel white column on the right: a width of 385 becomes 386.
            nAddBorder(mat.nativeObj, 0, 0, 0, 1);
            PrintLogger.logPrint("灰阶处理 ---------> 因图片宽度是单数 强制补白");
        }
        return nMat2Bytes16Level(mat.nativeObj);
    }

    public static byte[] toBytes32Level(Bitmap bitmap) {
        Mat mat = MatConverter.toMat(bitmap, false);
        // No null, recycled or width check is made here, unlike toBytes16Level.
        return nMat2Bytes32Level(mat.nativeObj);
    }

    public static Bitmap toGrey(Bitmap bitmap, Bitmap.Config format, boolean isRecycle) {
        // 参数有效性检查
        if (bitmap == null) {
            Log.e("XNvUtil", "grey: srcBitmap is null!");
            return null;
        }
        if (bitmap.isRecycled()) {
            Log.e("XNvUtil", "grey: srcBitmap is already recycled!");
            return null;
        }

        // 检查bitmap是否可写（mutable）
        Bitmap sourceBitmap = bitmap;
        // An immutable input is copied to a mutable bitmap in the same config; a failed copy
        // returns null.
        if (!bitmap.isMutable()) {
            Log.w("XNvUtil", "grey: Creating mutable copy of immutable bitmap");
            sourceBitmap = bitmap.copy(bitmap.getConfig(), true);
            if (sourceBitmap == null) {
                Log.e("XNvUtil", "grey: Failed to create mutable copy");
                return null;
            }
        }

        // 转换为Mat
        Mat mat = null;
        Bitmap bmpGray = null;

        try {
            mat = new Mat();
            // 使用更安全的转换方式
            try {
                Utils.bitmapToMat(sourceBitmap, mat, false);
            } catch (CvException e) {
                Log.e("XNvUtil", "grey: bitmapToMat failed", e);

                // The retry happens only for a config other than ARGB_8888; an ARGB_8888 failure
                // falls through to the empty-Mat check.
                if(sourceBitmap.getConfig() != Bitmap.Config.ARGB_8888){
                    // 尝试转换为兼容格式重试
                    Log.d("XNvUtil", "grey: Retrying with ARGB_8888 config");
                    Bitmap tempBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    if (tempBitmap != null) {
                        // Utils.bitmapToMat has copied the pixels, so the temporary ARGB_8888 copy
                        // can be freed at once.
                        Utils.bitmapToMat(tempBitmap, mat, false);
                        if (tempBitmap != sourceBitmap && tempBitmap != bitmap) {
                            tempBitmap.recycle();
                        }
                    }
                }

                // A conversion that failed both times leaves mat empty and returns null; the
                // finally block still releases mat.
                if (mat.empty()) {
                    return null;
                }
            }

            // 应用灰度处理
            nGrey(mat.nativeObj);

            // 创建目标bitmap
            Bitmap.Config targetConfig = format != null ? format : Bitmap.Config.ARGB_8888;
            // 确保config是ARGB_8888，因为nGrey输出可能是这个格式
            if (targetConfig != Bitmap.Config.ARGB_8888) {
                // Whatever format the caller gives, the result is ARGB_8888; format only decides
                // whether this warning is logged.
                Log.w("XNvUtil", "grey: Non-ARGB_8888 config may cause issues, using ARGB_8888");
                targetConfig = Bitmap.Config.ARGB_8888;
            }

            // Sized from mat after nGrey, which keeps the size.
            bmpGray = Bitmap.createBitmap(mat.cols(), mat.rows(), targetConfig);
            if (bmpGray == null) {
                Log.e("XNvUtil", "grey: Failed to create destination bitmap");
                return null;
            }

            // 使用安全的方式
            try {
                Utils.matToBitmap(mat, bmpGray, false);
            } catch (CvException e) {
                Log.e("XNvUtil", "grey: matToBitmap failed", e);
                // The half-made bitmap is freed before null is returned.
                bmpGray.recycle();
                return null;
            }

            // 处理bitmap回收逻辑：只在源图被复制过时回收
            if (isRecycle) {
                // With isRecycle, an immutable input is recycled along with its copy, while a
                // mutable input, never copied, is left to the caller.
                if (bitmap != sourceBitmap && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                if (sourceBitmap != bitmap && !sourceBitmap.isRecycled()) {
                    sourceBitmap.recycle();
                }
            }

            return bmpGray;

        } catch (Exception e) {
            // Any other exception ends in null after freeing the result bitmap; the finally block
            // releases mat on this and every other path, early returns included.
            Log.e("XNvUtil", "grey: Unexpected error", e);
            if (bmpGray != null && !bmpGray.isRecycled()) {
                bmpGray.recycle();
            }
            return null;
        } finally {
            // 确保mat被释放
            if (mat != null) {
                mat.release();
            }
        }
    }

    /**
     * 清晰度增强
     */
    public static Bitmap imageEnhance(Bitmap bmpSrc, boolean useClarity, int settingValue, boolean isAndroid4KV2) {
        Mat mBmpDst = new Mat();
        Utils.bitmapToMat(bmpSrc, mBmpDst, false);
        // useClarity becomes 1 or 0 in the native mode argument; settingValue and isAndroid4KV2
        // are passed on unchanged.
        nImageEnhance(mBmpDst.nativeObj, useClarity ? 1 : 0, settingValue, isAndroid4KV2);
        Bitmap bmpResult = Bitmap.createBitmap(mBmpDst.cols(), mBmpDst.rows(), Bitmap.Config.RGB_565);
        Utils.matToBitmap(mBmpDst, bmpResult, false);
        return bmpResult;
    }

    public static Bitmap line(Bitmap bitmap) {
        Mat mat = MatConverter.toMat(bitmap, false);
        Mat path = new Mat();
        // nLine writes into the separate path Mat; the bitmap is sized from the input, so path
        // must come back at the input's size for matToBitmap.
        nLine(mat.nativeObj, path.nativeObj);
        Bitmap bmpResult = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.RGB_565);
        Utils.matToBitmap(path, bmpResult, false);
        return bmpResult;
    }

    /**
     * @param addr  Mat源图
     * @param param 层级
     */
    /**
     * Line draft (pencil sketch): the grey image is colour-dodged with a box blur of its negative, whose radius is the
     * level, so a higher level draws wider, darker lines; flat areas come out white.
     */
    private static void nLineDraft(long addr, int param) {
        Mat m = Mat.of(addr);
        // n is the pixel count; every array below is indexed row by row as y * w + x.
        int w = m.cols, h = m.rows, n = w * h;
        int[] grey = new int[n];
        // Grey values laid over white and rounded, so transparent pixels count as 255.
        for (int i = 0; i < n; i++) grey[i] = Math.round(luminance(m.pixels[i]));
        // Integral image of the negative (255 - grey) with an extra zero row and column, stride w
        // + 1, so any box sum takes four lookups.
        long[] sum = new long[(w + 1) * (h + 1)];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Each entry adds its pixel to the sums above and to the left minus their overlap:
                // for negatives 1, 2 over 3, 4 the bottom-right entry is 4 + 3 + 4 - 1 = 10, the
                // total.
                sum[(y + 1) * (w + 1) + x + 1] = 255 - grey[y * w + x] + sum[y * (w + 1) + x + 1]
                        + sum[(y + 1) * (w + 1) + x] - sum[y * (w + 1) + x];
            }
        }
        for (int y = 0; y < h; y++) {
            // The box is clamped to the image, so at the edges it shrinks instead of reading
            // outside.
            int y0 = Math.max(0, y - param), y1 = Math.min(h, y + param + 1);
            for (int x = 0; x < w; x++) {
                int x0 = Math.max(0, x - param), x1 = Math.min(w, x + param + 1);
                long s = sum[y1 * (w + 1) + x1] - sum[y0 * (w + 1) + x1] - sum[y1 * (w + 1) + x0] + sum[y0 * (w + 1) + x0];
                // Divided by the clamped box's real area, so means at the edges are not pulled
                // towards zero.
                int blurNeg = (int) (s / ((long) (y1 - y0) * (x1 - x0)));
                int g = grey[y * w + x];
                // Colour dodge, grey over (255 - blurred negative): grey 100 with a blurred
                // negative of 100 gives 100 * 255 / 155 = 164, grey 200 with 55 gives 255. A
                // blurred negative of 255 would divide by zero and is forced to white.
                int v = blurNeg >= 255 ? 255 : Math.min(255, g * 255 / (255 - blurNeg));
                // Written back opaque in all three channels; the source alpha is dropped.
                m.pixels[y * w + x] = 0xff000000 | (v << 16) | (v << 8) | v;
            }
        }
    }

    /**
     * Smart beta levels on the grey image (over white): greys at or under the dark threshold turn black, the range up
     * to the light threshold (a percentage of white) is stretched over 0..255, and what ends within the highlight
     * threshold of white becomes the white value (0: white).
     */
    private static void nSetBeta(long matAddr, int threshold4L, int threshold4D, int threshold4H, int whiteValue) {
        Mat m = Mat.of(matAddr);
        // light is the light threshold in grey levels, kept above the dark one so the divisor
        // below is at least 1: L 80 and D 40 give light = max(41, 204) = 204. A whiteValue of 0 or
        // less means pure white.
        int light = Math.max(threshold4D + 1, 255 * threshold4L / 100), white = whiteValue > 0 ? whiteValue : 255;
        for (int i = 0; i < m.pixels.length; i++) {
            // Stretches [D, light] over 0..255 with integer division: grey 122 gives (122 - 40) *
            // 255 / 164 = 127, grey 200 gives 248, and any grey at or under 40 gives 0.
            int v = Math.max(0, Math.min(255, (Math.round(luminance(m.pixels[i])) - threshold4D) * 255 / (light - threshold4D)));
            // With H 10, values from 245 up become the white value, so 248 above turns white;
            // multiplying by 0x010101 copies the level into all three channels, opaque.
            m.pixels[i] = 0xff000000 | (v >= 255 - threshold4H ? white : v) * 0x010101;
        }
    }
    /**
     * @param addr   Mat源图
     * @param length Tattoo层级
     * @param fcolor 选取的 Tattoo 分段
     */
    private static void nTattooDraft(long addr, int length, int fcolor) {
        draftLines(Mat.of(addr), Math.max(1, length), fcolor);
    }

    /**
     * The line drafts' edges: each pixel's grey (over white) against the mean grey of the box of the given radius
     * around it; a pixel no darker than its surroundings turns white, a darker one a grey line darkened by the
     * difference times gain, so the edges of dark shapes are drawn and their flat insides stay white.
     */
    private static void draftLines(Mat m, int radius, double gain) {
        int w = m.cols, h = m.rows;
        int[] grey = new int[w * h];
        // Grey over white, so transparent areas count as white and draw no lines.
        for (int i = 0; i < grey.length; i++) grey[i] = Math.round(luminance(m.pixels[i]));
        long[] sum = new long[(w + 1) * (h + 1)];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Integral image of the grey itself (not its negative), stride w + 1, so each box
                // sum below takes four lookups.
                sum[(y + 1) * (w + 1) + x + 1] = grey[y * w + x] + sum[y * (w + 1) + x + 1] + sum[(y + 1) * (w + 1) + x] - sum[y * (w + 1) + x];
            }
        }
        for (int y = 0; y < h; y++) {
            int y0 = Math.max(0, y - radius), y1 = Math.min(h, y + radius + 1);
            for (int x = 0; x < w; x++) {
                int x0 = Math.max(0, x - radius), x1 = Math.min(w, x + radius + 1);
                long s = sum[y1 * (w + 1) + x1] - sum[y0 * (w + 1) + x1] - sum[y1 * (w + 1) + x0] + sum[y0 * (w + 1) + x0];
                // Divided by the clamped box's real area, so corner boxes with fewer pixels still
                // give a true mean.
                double mean = (double) s / ((y1 - y0) * (x1 - x0));
                // Only a pixel darker than its surroundings draws: mean 200, grey 150 and gain 2
                // give 255 - 100 = 155, while a pixel at or above the mean gives 255; the result
                // is clamped to 0..255.
                int v = (int) Math.max(0, Math.min(255, Math.round(255 - gain * Math.max(0, mean - grey[y * w + x]))));
                m.pixels[y * w + x] = 0xff000000 | v * 0x010101;
            }
        }
    }

    /** Line enhance: each pixel takes the darkest pixel (by grey over white) of its 3 x 3 neighbourhood, so thin dark lines grow a pixel on each side. */
    private static void nLineEnhance(long matAddr) {
        Mat m = Mat.of(matAddr);
        int w = m.cols, h = m.rows;
        // Reads from a copy so pixels darkened in this pass do not spread further, keeping the
        // growth at one pixel.
        int[] src = m.pixels.clone();
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int darkest = src[y * w + x];
                // The window is clamped at the borders, so edge pixels compare fewer neighbours.
                for (int yy = Math.max(0, y - 1); yy <= Math.min(h - 1, y + 1); yy++) {
                    for (int xx = Math.max(0, x - 1); xx <= Math.min(w - 1, x + 1); xx++) {
                        // Strictly darker wins, so ties keep the earlier pick, which starts as the
                        // centre pixel; transparent pixels count as white and lose to visible dark
                        // ones.
                        if (luminance(src[yy * w + xx]) < luminance(darkest)) darkest = src[yy * w + xx];
                    }
                }
                // The darkest neighbour's whole ARGB value is copied, colour and alpha included.
                m.pixels[y * w + x] = darkest;
            }
        }
    }

    /**
     * LZO1X stream of the input as one literal run followed by the end marker (11 00 00); any
     * LZO1X decompressor restores the input exactly.
     */
    private static byte[] minilzoCompress(byte[] bitmap) {
        // The capacity is only a starting size; the stream grows as needed.
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream(bitmap.length + 8);
        int t = bitmap.length;
        // Empty input writes no literal run, only the end marker 11 00 00 below.
        if (t > 0) {
            // A first byte over 17 means a literal run of that value minus 17, so up to 238 bytes
            // fit in one byte: 100 bytes start with 117.
            if (t <= 238) {
                out.write(t + 17);
            } else {
                // Longer runs use the extended form: a zero byte, one more zero per 255, then the
                // rest, decoded as zeros times 255 plus 15 plus the last byte plus 3. For 600
                // bytes tt starts at 582, two loops bring it to 72, and 00 00 00 48 is written: 2
                // * 255 + 15 + 72 + 3 = 600.
                out.write(0);
                int tt = t - 18;
                while (tt > 255) {
                    tt -= 255;
                    out.write(0);
                }
                out.write(tt);
            }
            // The input is copied verbatim; no matches are searched, so the stream always ends up
            // a little longer than the input.
            out.write(bitmap, 0, t);
        }
        // End-of-stream marker at which LZO1X decoders stop.
        out.write(0x11);
        out.write(0);
        out.write(0);
        return out.toByteArray();
    }
    /**
     * Declared native: the call is bound to the XNv library loaded in the static initializer and
     * throws UnsatisfiedLinkError if that load failed.
     */
    private native static void nNegative(long addr);

    private native static void nNostalgia(long addr);

    /**
     * Portrait (the auto filter takes it too): auto levels, the grey range stretched so that the darkest 1% of the
     * visible pixels turn black and the brightest 1% white (each channel by the same gain), the mid tones lifted
     * (gamma 0.8), then the skin smoothed: each pixel becomes the mean of its 3 x 3 neighbours whose grey lies within
     * 24 levels of its own, so edges stay sharp. Alpha is kept.
     */
    private static void nPortraitFilter(long srcAddr) {
        Mat m = Mat.of(srcAddr);
        int w = m.cols, h = m.rows, n = 0;
        int[] hist = new int[256];
        for (int p : m.pixels) {
            // Only visible pixels enter the histogram, so transparent borders do not shift the
            // cut-offs.
            if (p >>> 24 != 0) {
                hist[Math.round(luminance(p))]++;
                n++;
            }
        }
        int lo = 0, hi = 255;
        // Walks up from black while the running count stays within 1%: with 10000 visible pixels,
        // lo stops at the first level where more than 100 pixels lie at or below it.
        for (int count = 0; lo < 255 && (count += hist[lo]) <= n / 100; ) lo++;
        // The same walk down from white picks hi.
        for (int count = 0; hi > 0 && (count += hist[hi]) <= n / 100; ) hi--;
        int[] lut = new int[256];
        for (int v = 0; v < 256; v++) {
            // If lo does not lie below hi (a near-flat picture), no stretch is made and only the
            // gamma applies.
            double stretched = hi > lo ? Math.max(0, Math.min(1, (v - lo) / (double) (hi - lo))) : v / 255.0;
            // Gamma 0.8 lifts the mid tones: a stretched 0.5 becomes 0.574, that is 146.
            lut[v] = (int) Math.round(255 * Math.pow(stretched, 0.8));
        }
        int[] px = new int[w * h];
        for (int i = 0; i < px.length; i++) {
            int p = m.pixels[i];
            // px is a separate buffer, so the smoothing below reads only levelled pixels, never
            // ones it has already smoothed.
            px[i] = (p & 0xff000000) | lut[(p >> 16) & 0xff] << 16 | lut[(p >> 8) & 0xff] << 8 | lut[p & 0xff];
        }
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = px[y * w + x], r = 0, g = 0, b = 0, k = 0;
                // Grey is taken as if opaque, so the smoothing compares colours regardless of
                // alpha.
                float grey = luminance(c | 0xff000000);
                for (int yy = Math.max(0, y - 1); yy <= Math.min(h - 1, y + 1); yy++) {
                    for (int xx = Math.max(0, x - 1); xx <= Math.min(w - 1, x + 1); xx++) {
                        int q = px[yy * w + xx];
                        // Neighbours within 24 grey levels count; the centre always does, so k is
                        // at least 1 and the divisions below never divide by zero.
                        if (Math.abs(luminance(q | 0xff000000) - grey) < 24) {
                            r += (q >> 16) & 0xff;
                            g += (q >> 8) & 0xff;
                            b += q & 0xff;
                            k++;
                        }
                    }
                }
                // The centre keeps its alpha while its colour becomes the mean of the accepted
                // neighbours.
                m.pixels[y * w + x] = (c & 0xff000000) | (r / k) << 16 | (g / k) << 8 | b / k;
            }
        }
    }

    /**
     * Print darkness: each colour channel's ink (its distance from white) divided by darkness, so 1 keeps the picture,
     * under 1 darkens it and over 1 lightens it (0: any ink turns black); white stays white and alpha is kept.
     */
    private static void nPrintDarkness(long srcAddr, double darkness) {
        Mat m = Mat.of(srcAddr);
        for (int i = 0; i < m.pixels.length; i++) {
            int p = m.pixels[i], out = p & 0xff000000;
            // shift 0, 8 and 16 address blue, green and red; alpha stays as copied into out.
            for (int shift = 0; shift <= 16; shift += 8) {
                int ink = 255 - ((p >> shift) & 0xff);
                // Ink 100 (channel 155) at darkness 0.5 becomes 255 - 200 = 55, at 2.0 it becomes
                // 205. Darkness is floored at 0.001, so 0 divides without error and drives any ink
                // to 0, black; ink 0 stays 255.
                out |= (ink == 0 ? 255 : (int) Math.max(0, Math.round(255 - ink / Math.max(darkness, 1e-3)))) << shift;
            }
            m.pixels[i] = out;
        }
    }

    private native static void nReduceColorScale(long matAddr, long dstAddr);

    /**
     * 释放模型
     */
    private static void nReleaseModel() {
        // nVertexDetect's Java body holds no model, so there is nothing to free.
    }

    /**
     * Scan enhancement: the paper's shading is taken as the grey level blurred over a wide box (a sixteenth of the
     * shorter side), and every channel is divided by it, so the paper turns white and the ink keeps its colour.
     */
    private static void nRemoveBg(long addr) {
        Mat m = Mat.of(addr);
        int w = m.cols, h = m.rows;
        // Box radius: 1600 x 1200 gives 1200 / 16 = 75, a 151 x 151 box; small pictures still get
        // at least 4.
        int r = Math.max(4, Math.min(w, h) / 16);
        long[] sum = new long[(w + 1) * (h + 1)];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Integral image of the grey over white, stride w + 1.
                sum[(y + 1) * (w + 1) + x + 1] = Math.round(luminance(m.pixels[y * w + x])) + sum[y * (w + 1) + x + 1]
                        + sum[(y + 1) * (w + 1) + x] - sum[y * (w + 1) + x];
            }
        }
        int[] px = new int[w * h];
        for (int y = 0; y < h; y++) {
            int y0 = Math.max(0, y - r), y1 = Math.min(h, y + r + 1);
            for (int x = 0; x < w; x++) {
                int x0 = Math.max(0, x - r), x1 = Math.min(w, x + r + 1);
                long s = sum[y1 * (w + 1) + x1] - sum[y0 * (w + 1) + x1] - sum[y1 * (w + 1) + x0] + sum[y0 * (w + 1) + x0];
                // Floored at 1 so a black background never divides by zero.
                int bg = Math.max(1, (int) (s / ((long) (y1 - y0) * (x1 - x0))));
                int c = m.pixels[y * w + x];
                // Ink 100 on paper of 200 becomes 100 * 255 / 200 = 127, while the paper itself
                // becomes 255; channels brighter than their background clamp at 255.
                int red = Math.min(255, ((c >> 16) & 0xFF) * 255 / bg);
                int green = Math.min(255, ((c >> 8) & 0xFF) * 255 / bg);
                int blue = Math.min(255, (c & 0xFF) * 255 / bg);
                // Written opaque: the source alpha is dropped.
                px[y * w + x] = 0xFF000000 | (red << 16) | (green << 8) | blue;
            }
        }
        // Replaces the Mat's pixels with the new array at the same size.
        m.set(w, h, px);
    }

    /**
     * Removes the specks: each group of touching dark pixels (grey over white under 128, 8 neighbours) with fewer than
     * minCount pixels turns white; the result Mat gets the picture. length and fcolor tune a tattoo step that callers
     * run before this one.
     */
    private static void nRemoveSmallRegion(long mat, long result, int minCount, int length, int fcolor) {
        Mat m = Mat.of(mat);
        int w = m.cols, h = m.rows;
        // Works on a clone, so result may be the same Mat as mat; queue has room for every pixel,
        // and each pixel enters it at most once because seen is set on entry.
        int[] px = m.pixels.clone(), queue = new int[w * h];
        boolean[] seen = new boolean[w * h];
        for (int start = 0; start < px.length; start++) {
            // Each unvisited dark pixel seeds a breadth-first fill of its group; light and
            // already-seen pixels are skipped.
            if (seen[start] || luminance(px[start]) >= 128) continue;
            int head = 0, tail = 0;
            queue[tail++] = start;
            seen[start] = true;
            while (head < tail) {
                // Index back to coordinates: i = 23 with w = 10 gives x 3, y 2.
                int i = queue[head++], x = i % w, y = i / w;
                // All 8 neighbours are tried, clamped at the borders, so diagonal touches join
                // groups.
                for (int yy = Math.max(0, y - 1); yy <= Math.min(h - 1, y + 1); yy++) {
                    for (int xx = Math.max(0, x - 1); xx <= Math.min(w - 1, x + 1); xx++) {
                        int j = yy * w + xx;
                        if (!seen[j] && luminance(px[j]) < 128) {
                            seen[j] = true;
                            queue[tail++] = j;
                        }
                    }
                }
            }
            // queue[0..tail) holds exactly this group: with minCount 25 a 10-pixel speck turns
            // white and a 30-pixel stroke stays. The tail < minCount test leaves the loop empty
            // for large groups.
            for (int k = 0; k < tail && tail < minCount; k++) px[queue[k]] = 0xffffffff;
        }
        // The result gets the cleaned pixels at the source size.
        Mat.of(result).set(w, h, px);
    }

    /** Scales to width w, the height in proportion (each target pixel samples the source pixel under its centre). */
    private static void nResizex(long addr, long result, int w) {
        Mat src = Mat.of(addr);
        // Height in proportion, rounded and at least 1; src.cols is floored at 1 so the division
        // never divides by zero.
        int h = Math.max(1, Math.round((float) src.rows * w / Math.max(1, src.cols)));
        int[] px = new int[w * h];
        for (int y = 0; y < h; y++) {
            // Nearest source row under the target row's centre: 600 rows to 300 maps row 0 to 0.5
            // * 600 / 300 = 1.
            int sy = Math.min(src.rows - 1, (int) ((y + 0.5f) * src.rows / h));
            for (int x = 0; x < w; x++) {
                // The same for columns, clamped to the last column against rounding at the right
                // edge.
                px[y * w + x] = src.pixels[sy * src.cols + Math.min(src.cols - 1, (int) ((x + 0.5f) * src.cols / w))];
            }
        }
        Mat.of(result).set(w, h, px);
    }

    private native static void nResizeMax(long addr, long result, int w, int h);

    private native static void nResizeAndRotate(long addr, long result, int w, int h);

    /** Scales the picture to the given size, each new pixel taken from the source pixel under its centre. */
    private static void nResizeImageCenter(long srcAddr, int dstWidth, int dstHeight) {
        Mat m = Mat.of(srcAddr);
        int[] px = new int[dstWidth * dstHeight];
        for (int y = 0; y < dstHeight; y++) {
            // Centre sampling: 4 rows to 2 takes source rows 1 and 3; enlarging 2 to 4 takes rows
            // 0, 0, 1, 1.
            int sy = Math.min(m.rows - 1, (int) ((y + 0.5) * m.rows / dstHeight));
            for (int x = 0; x < dstWidth; x++) {
                px[y * dstWidth + x] = m.pixels[sy * m.cols + Math.min(m.cols - 1, (int) ((x + 0.5) * m.cols / dstWidth))];
            }
        }
        // Replaces the Mat in place at the new size; the aspect ratio is whatever the caller
        // chose.
        m.set(dstWidth, dstHeight, px);
    }

    /** Turns the picture clockwise by a multiple of 90 degrees (360: unturned) into the result Mat. */
    private static void nRotate(long addr, long result, int roundedDegrees) {
        Mat src = Mat.of(addr);
        // Quarter turns modulo 4: 90 gives 1, 270 gives 3, 360 gives 0, a plain copy.
        int turns = (roundedDegrees / 90) % 4;
        // Odd turns swap width and height.
        int w = turns % 2 == 0 ? src.cols : src.rows;
        int h = turns % 2 == 0 ? src.rows : src.cols;
        int[] px = new int[w * h];
        for (int y = 0; y < src.rows; y++) {
            for (int x = 0; x < src.cols; x++) {
                // Clockwise mapping. For a 3 x 2 source at one turn, (x, y) goes to (rows - 1 - y,
                // x): top-left (0, 0) lands at (1, 0), the new top-right. At three turns it goes
                // to (y, cols - 1 - x): (0, 0) lands at (0, 2), bottom-left.
                int nx = turns == 1 ? src.rows - 1 - y : turns == 2 ? src.cols - 1 - x : turns == 3 ? y : x;
                int ny = turns == 1 ? x : turns == 2 ? src.rows - 1 - y : turns == 3 ? src.cols - 1 - x : y;
                px[ny * w + nx] = src.pixels[y * src.cols + x];
            }
        }
        Mat.of(result).set(w, h, px);
    }

    /**
     * Sauvola binarisation of a scanned page: each pixel turns black when its grey value lies below
     * mean * (1 + k * (deviation / 128 - 1)) of the 31 x 31 window around it (k = 0.2), so text stays
     * black under uneven light. The result Mat gets the same size.
     */
    private static void nSauvolaMrin(long matAddr, long resultAddr) {
        Mat m = Mat.of(matAddr);
        // r 15 gives the 31 x 31 window.
        int w = m.cols, h = m.rows, r = 15;
        double[] sum = new double[(w + 1) * (h + 1)], sq = new double[(w + 1) * (h + 1)];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                double g = luminance(m.pixels[y * w + x]);
                int i = (y + 1) * (w + 1) + x + 1;
                // Integral sums of grey and of grey squared; with stride w + 1, i - 1 is the entry
                // to the left, i - w - 1 the one above and i - w - 2 the upper-left.
                sum[i] = g + sum[i - 1] + sum[i - w - 1] - sum[i - w - 2];
                sq[i] = g * g + sq[i - 1] + sq[i - w - 1] - sq[i - w - 2];
            }
        }
        int[] out = new int[w * h];
        for (int y = 0; y < h; y++) {
            int y0 = Math.max(0, y - r), y1 = Math.min(h, y + r + 1);
            for (int x = 0; x < w; x++) {
                int x0 = Math.max(0, x - r), x1 = Math.min(w, x + r + 1);
                double n = (double) (y1 - y0) * (x1 - x0);
                double s1 = sum[y1 * (w + 1) + x1] - sum[y0 * (w + 1) + x1] - sum[y1 * (w + 1) + x0] + sum[y0 * (w + 1) + x0];
                double s2 = sq[y1 * (w + 1) + x1] - sq[y0 * (w + 1) + x1] - sq[y1 * (w + 1) + x0] + sq[y0 * (w + 1) + x0];
                // Variance as the mean of squares minus the squared mean, floored at 0 against
                // rounding below zero before the square root.
                double mean = s1 / n, dev = Math.sqrt(Math.max(0, s2 / n - mean * mean));
                // Mean 200 with deviation 20 gives 200 * (1 + 0.2 * (20 / 128 - 1)) = 166.25, so
                // grey 150 turns black and 180 white; with deviation 128 the threshold is the mean
                // itself.
                double t = mean * (1 + 0.2 * (dev / 128 - 1));
                out[y * w + x] = luminance(m.pixels[y * w + x]) < t ? 0xff000000 : 0xffffffff;
            }
        }
        // out is a separate array set only at the end, so resultAddr may be the same Mat as
        // matAddr, as in nTextFilter and nPdfTextPrint.
        Mat.of(resultAddr).set(w, h, out);
    }

    private native static void nSauvolaPhomemo(long matAddr, long resultAddr);

    /**
     * Contrast and lightness as percentages around 0 (no change): each colour channel becomes
     * (c - 128) * (100 + contrast) / 100 + 128 + lightness * 255 / 200, clamped; alpha is kept.
     */
    private static void nSetImageContrastLightness(long srcAddr, int contrast, int lightness) {
        Mat m = Mat.of(srcAddr);
        // Contrast 50 and lightness 20 give gain 1.5 and offset 25.5.
        float gain = (100f + contrast) / 100f, offset = lightness * 255f / 200f;
        for (int i = 0; i < m.pixels.length; i++) {
            int p = m.pixels[i], out = p & 0xff000000;
            for (int shift = 0; shift <= 16; shift += 8) {
                int c = (p >> shift) & 0xff;
                // A channel of 100 becomes (100 - 128) * 1.5 + 128 + 25.5 = 111.5, rounded to 112;
                // one of 200 gives 261.5, clamped to 255.
                out |= Math.max(0, Math.min(255, Math.round((c - 128) * gain + 128 + offset))) << shift;
            }
            m.pixels[i] = out;
        }
    }

    private native static void nSetImageUSMSharp(long srcAddr, int amount);

    /** Lays the pixels over an opaque background colour. */
    private static void nAddBackground(long addr, int input) {
        Mat m = Mat.of(addr);
        // The background colour comes from the low 24 bits of input.
        int br = (input >> 16) & 0xff, bg = (input >> 8) & 0xff, bb = input & 0xff;
        for (int i = 0; i < m.pixels.length; i++) {
            int p = m.pixels[i], a = (p >>> 24);
            // Alpha blend with integer division: black at alpha 128 over white gives (0 * 128 +
            // 255 * 127) / 255 = 127 per channel; opaque pixels stay as they are and fully
            // transparent ones become the background.
            int r = (((p >> 16) & 0xff) * a + br * (255 - a)) / 255;
            int g = (((p >> 8) & 0xff) * a + bg * (255 - a)) / 255;
            int b = ((p & 0xff) * a + bb * (255 - a)) / 255;
            // Every output pixel is opaque.
            m.pixels[i] = 0xff000000 | (r << 16) | (g << 8) | b;
        }
    }

    /** Adds white borders (negative sizes crop). */
    private static void nAddBorder(long addr, int top, int bottom, int left, int right) {
        Mat m = Mat.of(addr);
        // Width and height change by the border sizes, never below 0: 100 x 50 with left -10 and
        // top 5 becomes 90 x 55.
        int w = Math.max(0, m.cols + left + right), h = Math.max(0, m.rows + top + bottom);
        int[] px = new int[w * h];
        // The white fill covers the border; source pixels are copied over it.
        java.util.Arrays.fill(px, 0xffffffff);
        for (int y = 0; y < h; y++) {
            int sy = y - top;
            // Rows outside the source stay white border.
            if (sy < 0 || sy >= m.rows) continue;
            for (int x = 0; x < w; x++) {
                int sx = x - left;
                // Target x maps to source x - left: with left -10, target column 0 shows source
                // column 10, which is how negative sizes crop.
                if (sx >= 0 && sx < m.cols) px[y * w + x] = m.pixels[sy * m.cols + sx];
            }
        }
        m.set(w, h, px);
    }

    /**
     * 初始化
     */
    private native static void nInit();

    private native static void nCharPrint116(long addr, int param);

    /**
     * Text: black text on a white ground, by the same local (Sauvola) threshold as the scan's binarisation, so text
     * stays black under uneven light; written back into the Mat.
     */
    private static void nTextFilter(long addr) {
        // Source and result are the same Mat; nSauvolaMrin builds its output in a separate array
        // before setting it.
        nSauvolaMrin(addr, addr);
    }

    private native static void nTextEnhanceSeg(long addr, String modelPath, Rect[] rects);

    /** Text for the print head: each pixel, laid over white, becomes black below mid grey and white above. */
    private static void nCharPrintGray(long addr) {
        Mat m = Mat.of(addr);
        for (int i = 0; i < m.pixels.length; i++) {
            m.pixels[i] = luminance(m.pixels[i]) < 128 ? 0xff000000 : 0xffffffff;
        }
    }

    private native static void nThreshold(long matAddr);

    /**
     * Clarity: an unsharp mask over the colour channels (each pixel plus its difference from the
     * 3 x 3 mean around it); alpha is kept, and flat areas stay as they are.
     */
    private static void nClarityCorrect(long srcMat) {
        Mat m = Mat.of(srcMat);
        int w = m.cols, h = m.rows;
        // Reads from a copy so already-sharpened pixels do not feed their neighbours' means.
        int[] src = m.pixels.clone();
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = src[y * w + x], out = p & 0xff000000;
                for (int shift = 0; shift <= 16; shift += 8) {
                    int sum = 0, n = 0;
                    // The window is clamped at the borders, so edge pixels average over 4 or 6
                    // pixels instead of 9.
                    for (int yy = Math.max(0, y - 1); yy <= Math.min(h - 1, y + 1); yy++) {
                        for (int xx = Math.max(0, x - 1); xx <= Math.min(w - 1, x + 1); xx++) {
                            sum += (src[yy * w + xx] >> shift) & 0xff;
                            n++;
                        }
                    }
                    int c = (p >> shift) & 0xff;
                    // A channel of 100 with a neighbourhood mean of 120 becomes 80, one of 200
                    // with mean 180 becomes 220; the integer mean truncates.
                    out |= Math.max(0, Math.min(255, 2 * c - sum / n)) << shift;
                }
                m.pixels[y * w + x] = out;
            }
        }
    }

    /**
     * Tone: each colour channel of the visible pixels is stretched so that its darkest value
     * becomes 0 and its brightest 255; alpha is kept. The native routine's two variants (param)
     * share this body.
     */
    private static void nToneCorrect(long addr, int param) {
        Mat m = Mat.of(addr);
        // Blue, green and red are each stretched on their own, so a colour cast can change.
        for (int shift = 0; shift <= 16; shift += 8) {
            int lo = 255, hi = 0;
            for (int p : m.pixels) {
                // Transparent pixels are left out of the range but still remapped below.
                if (p >>> 24 == 0) continue;
                int c = (p >> shift) & 0xff;
                lo = Math.min(lo, c);
                hi = Math.max(hi, c);
            }
            // A flat channel, or a picture with no visible pixel, is left as it is, which also
            // keeps hi - lo from being 0 below.
            if (hi <= lo) continue;
            for (int i = 0; i < m.pixels.length; i++) {
                int p = m.pixels[i], c = (p >> shift) & 0xff;
                // With lo 50 and hi 200, a channel of 125 becomes 75 * 255 / 150 = 127; the clamp
                // only matters for transparent pixels outside the range.
                int v = Math.max(0, Math.min(255, (c - lo) * 255 / (hi - lo)));
                // Clears this channel's byte and writes the new value, leaving the other channels
                // and alpha as they are.
                m.pixels[i] = (p & ~(0xff << shift)) | (v << shift);
            }
        }
    }

    /**
     * 使用 CV 进行中心裁切
     */
    public static void nCropBinaryImageCenter(long addr, long result, int dstW, int dstH) {
        Mat m = Mat.of(addr);
        // The centre offsets round down: 401 x 300 to 200 x 100 gives left 100 and top 100. The
        // target must fit in the source, as cropCenter checks; otherwise the offsets turn negative
        // and arraycopy throws.
        int left = (m.cols - dstW) / 2, top = (m.rows - dstH) / 2;
        int[] px = new int[dstW * dstH];
        // Copies one row of dstW pixels at a time.
        for (int y = 0; y < dstH; y++) System.arraycopy(m.pixels, (top + y) * m.cols + left, px, y * dstW, dstW);
        Mat.of(result).set(dstW, dstH, px);
    }

    private native static byte[] nCode(int n, int dim);

    /**
     * The page's corners (left-top, right-top, right-bottom, left-bottom, the right and bottom ones past its last
     * pixel) without the corner model, which isn't in the tree: the page is what differs by more than 40 grey levels
     * from the picture's border (the plain background it lies on), and its corners are its pixels of least and most
     * x + y and x - y. Null when nothing differs, or when what differs is darker than the ground on average (marks on
     * a page that fills the picture, not a page).
     */
    private static Point[] nVertexDetect(long matAddr, String model_path) {
        Mat m = Mat.of(matAddr);
        int w = m.cols, h = m.rows;
        float ground = 0;
        // Averages the border pixels as the ground; corner pixels count twice, which barely moves
        // the mean.
        for (int x = 0; x < w; x++) ground += luminance(m.pixels[x]) + luminance(m.pixels[(h - 1) * w + x]);
        for (int y = 0; y < h; y++) ground += luminance(m.pixels[y * w]) + luminance(m.pixels[y * w + w - 1]);
        // 2 * (w + h) is the number of samples added above.
        ground /= 2 * (w + h);
        Point lt = null, rt = null, rb = null, lb = null;
        double lighter = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float diff = luminance(m.pixels[y * w + x]) - ground;
                // Only pixels more than 40 grey levels from the ground count as page.
                if (Math.abs(diff) <= 40) continue;
                // Signed sum: positive when the differing pixels are lighter than the ground on
                // average.
                lighter += diff;
                // The extremes of x + y give the left-top and right-bottom corners, those of x - y
                // the right-top and left-bottom; ties keep the first pixel found in row order.
                if (lt == null || x + y < lt.x + lt.y) lt = new Point(x, y);
                if (rb == null || x + y > rb.x + rb.y) rb = new Point(x, y);
                if (rt == null || x - y > rt.x - rt.y) rt = new Point(x, y);
                if (lb == null || x - y < lb.x - lb.y) lb = new Point(x, y);
            }
        }
        if (lt == null || lighter <= 0) return null;
        // Right and bottom corners get one added so the shape covers its last pixel: page pixels
        // from (10, 20) to (89, 79) give (10, 20), (90, 20), (90, 80), (10, 80).
        return new Point[]{lt, new Point(rt.x + 1, rt.y), new Point(rb.x + 1, rb.y + 1), new Point(lb.x, lb.y + 1)};
    }

    private native static void nColorMask(long srcAddr, long maskAddr, int r);

    /**
     * Perspective correction: the four corners (left-top, right-top, right-bottom, left-bottom) become a rectangle as
     * wide as the longer of the top and bottom edges and as high as the longer side edge; each of its pixels is
     * sampled (bilinear) where the homography from the rectangle to the corners puts it in the source.
     */
    private static void nVertexTransform(long srcAddr, long dstAddr, double[] mPointSet) {
        Mat src = Mat.of(srcAddr);
        double[] q = mPointSet;
        // For the corners above, the top and bottom edges are 80 long, so w = 80, and the sides
        // 60, so h = 60.
        int w = (int) Math.round(Math.max(Math.hypot(q[2] - q[0], q[3] - q[1]), Math.hypot(q[4] - q[6], q[5] - q[7])));
        int h = (int) Math.round(Math.max(Math.hypot(q[6] - q[0], q[7] - q[1]), Math.hypot(q[4] - q[2], q[5] - q[3])));
        w = Math.max(1, w);
        h = Math.max(1, h);
        // Target corners in the input's order: (0, 0), (w - 1, 0), (w - 1, h - 1), (0, h - 1).
        double[] rect = {0, 0, w - 1, 0, w - 1, h - 1, 0, h - 1};
        // Solves for H (h8 = 1) with H * rect[i] = corner[i]: two rows of the 8 x 8 system per corner.
        double[][] a = new double[8][9];
        for (int i = 0; i < 4; i++) {
            double x = rect[i * 2], y = rect[i * 2 + 1], u = q[i * 2], v = q[i * 2 + 1];
            // From u = (h0 x + h1 y + h2) / (h6 x + h7 y + 1), multiplied out: h0 x + h1 y + h2 -
            // h6 u x - h7 u y = u; the next row does the same for v with h3..h5.
            a[i * 2] = new double[]{x, y, 1, 0, 0, 0, -u * x, -u * y, u};
            a[i * 2 + 1] = new double[]{0, 0, 0, x, y, 1, -v * x, -v * y, v};
        }
        // Gauss-Jordan elimination with partial pivoting: the largest entry in each column becomes
        // the pivot, then that column is cleared in every other row.
        for (int col = 0; col < 8; col++) {
            int pivot = col;
            for (int row = col + 1; row < 8; row++) {
                if (Math.abs(a[row][col]) > Math.abs(a[pivot][col])) pivot = row;
            }
            double[] t = a[col];
            a[col] = a[pivot];
            a[pivot] = t;
            // A near-zero pivot means the corners define no perspective mapping, for example three
            // on one line.
            if (Math.abs(a[col][col]) < 1e-12) throw new CvException("degenerate corners");
            for (int row = 0; row < 8; row++) {
                if (row == col) continue;
                double f = a[row][col] / a[col][col];
                for (int k = col; k < 9; k++) a[row][k] -= f * a[col][k];
            }
        }
        double[] hm = new double[9];
        // After elimination each row keeps only its diagonal, so each unknown is the right side
        // over the diagonal.
        for (int i = 0; i < 8; i++) hm[i] = a[i][8] / a[i][i];
        hm[8] = 1;
        int[] px = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Maps each target pixel back into the source: target (0, 0) lands on the left-top
                // corner and (w - 1, h - 1) on the right-bottom one.
                double d = hm[6] * x + hm[7] * y + hm[8];
                double sx = (hm[0] * x + hm[1] * y + hm[2]) / d;
                double sy = (hm[3] * x + hm[4] * y + hm[5]) / d;
                px[y * w + x] = sampleBilinear(src, sx, sy);
            }
        }
        Mat.of(dstAddr).set(w, h, px);
    }

    private static int sampleBilinear(Mat m, double sx, double sy) {
        // Clamped into the picture, so samples past the border repeat the edge pixels.
        double fx = Math.max(0, Math.min(m.cols - 1, sx)), fy = Math.max(0, Math.min(m.rows - 1, sy));
        int x0 = (int) fx, y0 = (int) fy;
        // At the last column or row, x1 or y1 equals x0 or y0 and all weight falls on that one
        // pixel.
        int x1 = Math.min(m.cols - 1, x0 + 1), y1 = Math.min(m.rows - 1, y0 + 1);
        double ax = fx - x0, ay = fy - y0;
        int p00 = m.pixels[y0 * m.cols + x0], p10 = m.pixels[y0 * m.cols + x1];
        int p01 = m.pixels[y1 * m.cols + x0], p11 = m.pixels[y1 * m.cols + x1];
        int out = 0;
        for (int shift = 0; shift <= 24; shift += 8) {
            double top = ((p00 >> shift) & 0xFF) * (1 - ax) + ((p10 >> shift) & 0xFF) * ax;
            double bottom = ((p01 >> shift) & 0xFF) * (1 - ax) + ((p11 >> shift) & 0xFF) * ax;
            // All four bytes, alpha included, are interpolated: between 0 and 200 at ax 0.25 a
            // channel gives 50.
            out |= ((int) Math.round(top * (1 - ay) + bottom * ay) & 0xFF) << shift;
        }
        return out;
    }

    private native static void nConstrastAndBrightness(long srcAddr, int contrast, int brightness);

    /** Sharpen: each colour channel through the 3 x 3 kernel 5 at the centre, -1 at its four neighbours (edges repeat); alpha is kept. */
    private static void nSharpen(long srcAddr) {
        Mat m = Mat.of(srcAddr);
        int w = m.cols, h = m.rows;
        // Reads from a copy so sharpened pixels do not feed their neighbours.
        int[] src = m.pixels.clone();
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Neighbour indices clamp at the borders, repeating the edge pixel.
                int c = src[y * w + x], l = src[y * w + Math.max(x - 1, 0)], r = src[y * w + Math.min(x + 1, w - 1)];
                int u = src[Math.max(y - 1, 0) * w + x], d = src[Math.min(y + 1, h - 1) * w + x];
                int out = c & 0xff000000;
                for (int shift = 0; shift <= 16; shift += 8) {
                    // The kernel sums to 1, so a flat area keeps its value (5c - 4c = c); a
                    // channel of 100 beside four of 120 gives 20.
                    int v = 5 * ((c >> shift) & 0xff) - ((l >> shift) & 0xff) - ((r >> shift) & 0xff) - ((u >> shift) & 0xff) - ((d >> shift) & 0xff);
                    out |= Math.max(0, Math.min(255, v)) << shift;
                }
                m.pixels[y * w + x] = out;
            }
        }
    }

    private static void nCvResize(long srcAddr, int dstWidth, int dstHeight) {
        // cvResize has already fitted the size to the aspect ratio, so a plain centre-sampled
        // resize follows.
        nResizeImageCenter(srcAddr, dstWidth, dstHeight);
    }

    private static void nCvResizeDoc(long srcAddr, int dstWidth, int dstHeight) {
        // The size was chosen by cvResizeDoc, so the same centre-sampled resize follows.
        nResizeImageCenter(srcAddr, dstWidth, dstHeight);
    }

    /**
     * Floyd-Steinberg dithering to black and white over the grey value (transparent counts as
     * white). radius and useBlur tune the native filter's pre-blur, which this body leaves out.
     */
    private static void nDither(long addr, int radius, boolean useBlur) {
        Mat m = Mat.of(addr);
        int w = m.cols, h = m.rows;
        float[] grey = new float[w * h];
        // Grey over white in floats, so diffused errors can push values below 0 or above 255 and
        // still carry on.
        for (int i = 0; i < grey.length; i++) grey[i] = luminance(m.pixels[i]);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * w + x;
                // Grey 100 becomes black with error 100; grey 200 becomes white with error -55.
                float old = grey[i], v = old < 128 ? 0 : 255, err = old - v;
                m.pixels[i] = v == 0 ? 0xff000000 : 0xffffffff;
                // An error of 100 spreads 43.75 right, 18.75 down-left, 31.25 down and 6.25
                // down-right, the 7, 3, 5 and 1 sixteenths; shares that would fall past an edge
                // are dropped.
                if (x + 1 < w) grey[i + 1] += err * 7 / 16;
                if (y + 1 < h) {
                    if (x > 0) grey[i + w - 1] += err * 3 / 16;
                    grey[i + w] += err * 5 / 16;
                    if (x + 1 < w) grey[i + w + 1] += err / 16;
                }
            }
        }
    }

    /** Tattoo stencil: the dark strokes of the source in the given colour on a transparent ground. */
    private static void nTattooMasterFilter(long src, long dst, int fcolor) {
        Mat in = Mat.of(src), out = Mat.of(dst);
        int[] px = new int[in.pixels.length];
        // Dark pixels (grey under 128 over white) become fcolor made opaque; all others become 0,
        // fully transparent.
        for (int i = 0; i < px.length; i++) px[i] = luminance(in.pixels[i]) < 128 ? (0xff000000 | fcolor) : 0;
        out.set(in.cols, in.rows, px);
    }

    /** Grey value 0..255 of an ARGB pixel laid over white. */
    public static float luminance(int p) {
        int a = p >>> 24;
        // BT.601 weights 0.299, 0.587 and 0.114 give 0..255 for an opaque pixel.
        float l = 0.299f * ((p >> 16) & 0xff) + 0.587f * ((p >> 8) & 0xff) + 0.114f * (p & 0xff);
        // Blends with white by alpha: alpha 0 gives 255, and black at alpha 128 gives 255 * 127 /
        // 255 = 127.
        return (l * a + 255f * (255 - a)) / 255f;
    }

    /** Sketch: the pencil line draft (nLineDraft) at level 3. */
    private static void nSketch(long addr) {
        // Level 3 means a 7 x 7 box around each pixel.
        nLineDraft(addr, 3);
    }

    private native static void nLine(long addr, long result);

    /** Matte (fog) line draft: draftLines over a box as wide as multiplier, its lines deepened by inverseLuminance; flat areas fog to white. */
    private static void nFogFilter(long input, int multiplier, double inverseLuminance) {
        // The radius is half the multiplier, at least 1: 7 gives 3; inverseLuminance is the gain,
        // so larger values draw darker lines.
        draftLines(Mat.of(input), Math.max(1, multiplier / 2), inverseLuminance);
    }

    private native static void nFloydSteinbergFromIOS(long addr, long result);

    /** PDF text print filter: black text on white by the scan's local threshold (nSauvolaMrin); the native filter's kernels are tuned in the library. */
    private static void nPdfTextPrint(long input, int kernel_w, int kernel_b, int brightnessOptimization, int lvl0Threshold) {
        // In place, source and result being the same Mat; the kernel and brightness arguments are
        // not read by this body.
        nSauvolaMrin(input, input);
    }

    /** PDF print filter: the page in grey over white (the native filter's kernels and level-0 threshold are tuned in the library, which isn't in the tree). */
    private static void nPdfPrint(long input, int kernel_w, int kernel_b, int brightnessOptimization, int lvl0Threshold) {
        Mat m = Mat.of(input);
        // Grey rounded and copied to all three channels, opaque, so transparent areas become
        // white.
        for (int i = 0; i < m.pixels.length; i++) m.pixels[i] = 0xff000000 | Math.round(luminance(m.pixels[i])) * 0x010101;
    }

    /**
     * Line-draft enhance: the grey image (over white) with its lines strengthened: each pixel darkened by its Sobel
     * edge strength times darkness, so strokes turn darker and wider while flat areas keep their grey.
     */
    private static void nDraftPrint(long input, double darkness) {
        Mat m = Mat.of(input);
        int w = m.cols, h = m.rows;
        float[] g = new float[w * h];
        // Grey over white in floats, read by every Sobel window, so the writes below cannot feed
        // later windows.
        for (int i = 0; i < g.length; i++) g[i] = luminance(m.pixels[i]);
        for (int y = 0; y < h; y++) {
            // Row offsets clamp at the top and bottom, repeating the edge row.
            int up = Math.max(0, y - 1) * w, down = Math.min(h - 1, y + 1) * w, row = y * w;
            for (int x = 0; x < w; x++) {
                int l = Math.max(0, x - 1), r = Math.min(w - 1, x + 1);
                // Sobel gradients over the clamped 3 x 3 window: x from the right column minus the
                // left, y from the row below minus the row above, with the middle weighted 2.
                float gx = g[up + r] + 2 * g[row + r] + g[down + r] - g[up + l] - 2 * g[row + l] - g[down + l];
                float gy = g[down + l] + 2 * g[down + x] + g[down + r] - g[up + l] - 2 * g[up + x] - g[up + r];
                // A vertical step from white to black gives a gradient of 4 * 255 = 1020, so at
                // darkness 0.25 the white side drops by 255 to black; flat areas have zero
                // gradient and keep their grey.
                int v = (int) Math.max(0, Math.min(255, Math.round(g[row + x] - darkness * Math.sqrt(gx * gx + gy * gy))));
                m.pixels[row + x] = 0xff000000 | v * 0x010101;
            }
        }
    }

    /**
     * The GS v 0 raster of the image: 1D 76 30 00 xL xH yL yH, then one bit a dot, most significant
     * bit leftmost, 1 = black (grey value under 128), each row padded to whole bytes.
     */
    private static byte[] nMat2Nv(long addr, int x, int y, int orientation, boolean is0Enable, boolean isInterleave, int orientation2, boolean isEncode0) {
        Mat m = Mat.of(addr);
        // Bytes per row round up: width 385 gives 49.
        int w = m.cols, h = m.rows, bw = (w + 7) / 8;
        byte[] out = new byte[8 + bw * h];
        out[0] = 0x1d;
        out[1] = 0x76;
        out[2] = 0x30;
        out[3] = 0;
        // Width in bytes, then height in rows, each low byte first: 49 x 300 gives 31 00 2C 01.
        out[4] = (byte) bw;
        out[5] = (byte) (bw >> 8);
        out[6] = (byte) h;
        out[7] = (byte) (h >> 8);
        for (int row = 0; row < h; row++) {
            for (int col = 0; col < w; col++) {
                // Transparent dots count as white and stay 0.
                if (luminance(m.pixels[row * w + col]) < 128) {
                    // Column 10 sets bit 0x20 of the row's second byte; the pad bits past the
                    // width stay 0, white.
                    out[8 + row * bw + col / 8] |= (byte) (0x80 >> (col % 8));
                }
            }
        }
        return out;
    }

    private native static byte[] nMat2Bytes16Level(long solid_addr);

    private native static byte[] nMat2Bytes32Level(long solid_addr);

    private native static void nImageEnhance(long addr, int mode, int darkness, boolean isClarity);

    /**
     * 灰度处理
     */
    /** Grey scale: each pixel, laid over white, takes its grey value in all three channels. */
    private static void nGrey(long addr) {
        Mat m = Mat.of(addr);
        for (int i = 0; i < m.pixels.length; i++) {
            // Rounded to the nearest level and written opaque, so transparent areas become white.
            int v = Math.round(luminance(m.pixels[i]));
            m.pixels[i] = 0xff000000 | (v << 16) | (v << 8) | v;
        }
    }

    private native static void nSaturation(long addr, int param);

    /** Smooths the image before the contrast step: a box blur of the given radius (0 or less: a copy). */
    public static Bitmap preprocess(Bitmap bmpSrc, int radius) {
        int w = bmpSrc.getWidth(), h = bmpSrc.getHeight();
        int[] src = new int[w * h];
        // getPixels fills non-premultiplied ARGB values row by row.
        bmpSrc.getPixels(src, 0, w, 0, 0, w, h);
        int[] out = src.clone();
        // radius > 0 guards the whole loop, so 0 or less leaves out as an unchanged copy.
        for (int y = 0; y < h && radius > 0; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The box is clamped to the picture: radius 1 averages 9 pixels inside and 4 at a
                // corner.
                for (int yy = Math.max(0, y - radius); yy <= Math.min(h - 1, y + radius); yy++) {
                    for (int xx = Math.max(0, x - radius); xx <= Math.min(w - 1, x + radius); xx++) {
                        int c = src[yy * w + xx];
                        // Alpha is averaged along with the colours.
                        a += c >>> 24; r += c >> 16 & 255; g += c >> 8 & 255; b += c & 255; n++;
                    }
                }
                // Integer means truncate: 9 pixels summing to 1000 give 111.
                out[y * w + x] = a / n << 24 | r / n << 16 | g / n << 8 | b / n;
            }
        }
        // Always a new ARGB_8888 bitmap; the input is left as it is.
        Bitmap ret = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        ret.setPixels(out, 0, w, 0, 0, w, h);
        return ret;
    }

    /** Quantizes the grey of each pixel to the given number of levels (2: black and white; below 2: a copy). */
    public static Bitmap postprocess(Bitmap bmpSrc, int levels) {
        int w = bmpSrc.getWidth(), h = bmpSrc.getHeight();
        int[] px = new int[w * h];
        bmpSrc.getPixels(px, 0, w, 0, 0, w, h);
        // levels below 2 skip the loop, so the output is a plain copy.
        for (int i = 0; i < px.length && levels >= 2; i++) {
            int c = px[i];
            // Integer BT.601 grey, (299 r + 587 g + 114 b) / 1000, with alpha ignored.
            int grey = (299 * (c >> 16 & 255) + 587 * (c >> 8 & 255) + 114 * (c & 255)) / 1000;
            // Rounds to the nearest of the level steps and back to 0..255: with 4 levels grey 100
            // gives step round(1.18) = 1 and value 85; with 2 levels 100 gives 0 and 200 gives
            // 255.
            int v = Math.round(Math.round(grey * (levels - 1) / 255f) * 255f / (levels - 1));
            // Alpha is kept; the grey goes into all three channels.
            px[i] = c & 0xFF000000 | v << 16 | v << 8 | v;
        }
        Bitmap ret = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        ret.setPixels(px, 0, w, 0, 0, w, h);
        return ret;
    }
}
