/*
 * Gathers the bitmap steps used before printing: loading image files with EXIF rotation and an
 * optional size cap, turning NV21 camera frames into ARGB bitmaps, and passing bitmaps through
 * XNvUtil filters. Most filter wrappers time their XNvUtil call and report the milliseconds and
 * result size through trackPerformance. loadForPrint chains loadScaled, clarity correction and
 * tone correction, telling the tone step whether the current printer is wireless. yuvToBitmap
 * tries RenderScript first and falls back to a per-pixel software conversion when that returns
 * null.
 */
package app.printer2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicYuvToRGB;
import android.renderscript.Type;

import com.landarix.basiclib.util.BitmapUtils;
import com.landarix.basiclib.util.CryptoUtils;
import com.landarix.printsdk.util.XNvUtil;
import com.landarix.sensors.model.performance.PerformanceArithmeticEvent;
import com.landarix.yxslib.util.ExifUtils;
import com.landarix.yxslib.util.ImageUtils2;

import app.core.AppContext;
import app.printer3.PrinterManager;
import androidx.annotation.NonNull;

public class PrintImageUtils {

    /**
     * Size bounds that loadScaled hands to XNvUtil.cvResize.
     */
    public static final int MAX_WIDTH = 1600;
    public static final int MAX_HEIGHT = 1920;

    public static Bitmap toClarityCorrected(Bitmap srcBmp) {
        // Timing wrappers like this one read the result's width and height for the event, so the
        // XNvUtil call must return a non-null bitmap.
        long startTime = System.currentTimeMillis();
        Bitmap clarityCorrectedBmp = XNvUtil.clarityCorrect(srcBmp);
        trackPerformance("PerformanceClarityCorrect", System.currentTimeMillis() - startTime, clarityCorrectedBmp.getWidth(), clarityCorrectedBmp.getHeight());
        return clarityCorrectedBmp;
    }

    public static Bitmap toPrintGray(Bitmap bmp) {
        long startTime = System.currentTimeMillis();
        Bitmap grayBmp = XNvUtil.charPrintGray(bmp);
        trackPerformance("PerformanceCharPrintGray", System.currentTimeMillis() - startTime, grayBmp.getWidth(), grayBmp.getHeight());
        return grayBmp;
    }

    public static Bitmap yuvToBitmap(byte[] data, int width, int height, int rotation) {
        // A null from RenderScript, on a missing app context or any exception, sends the frame to
        // yuvToBitmapSoftware, which does its own rotation.
        Bitmap bitmap = yuvToBitmapRenderScript(data, width, height);
        if (bitmap != null) {
            if (rotation != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotation);
                // Rotation makes a filtered copy and recycles the unrotated bitmap, so only the
                // copy is returned; at 90 or 270 degrees width and height swap.
                Bitmap t = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                        bitmap.getHeight(), matrix, true);
                bitmap.recycle();
                return t;
            }
            return bitmap;
        } else {
            return yuvToBitmapSoftware(data, width, height, rotation);
        }
    }

    public static Bitmap yuvToBitmapSoftware(byte[] data, int width, int height, int rotation) {
        // Expects NV21: size Y bytes, then interleaved V and U bytes shared by each 2x2 pixel
        // block, so for even sizes data needs at least size * 3 / 2 bytes. Shorter data throws
        // inside the try and gives null.
        int size = width * height;
        try {
            // 1.用来装像素的Buffer<每四个字节一个像素>
            int[] pixData = new int[size];

            // 2.得到真实RGB通道值(A通道255)
            int a, r, g, b, y, u, v;

            // 3.需要的临时变量
            int uvIndex;
            // index walks the Y plane in step with pixPos, since both advance once per pixel in
            // row order.
            int index = 0;

            // 4.遍历输出所有像素
            for (int i = 0; i < height; i++) {
                for (int j = 0; j < width; j++) {
                    // ---------------------------------------------
                    // | Y |
                    // ---------------------------------------------
                    // | V U V U |--> uv
                    // ---------------------------------------------
                    // | V U V U |
                    // ---------------------------------------------

                    // 计算uv位置
                    // 每2个y一组uv，每2行y一组uv
                    uvIndex = size + (j / 2) * 2 + (i / 2) * width;

                    // 4.1获取各通道(0-255)
                    y = data[index] & 0xff;// Y[index]
                    // E.g. width 4, height 4 (size 16), row 3, column 2: uvIndex = 16 + 2 + 4 =
                    // 22, so V is byte 22 and U byte 23.
                    v = data[uvIndex] & 0xff;
                    u = data[uvIndex + 1] & 0xff;

                    // Chroma is stored offset by 128; centring it makes a neutral 128 add nothing,
                    // so y 100 with u and v at 128 gives grey 100, 100, 100.
                    v = v - 128;
                    u = u - 128;

                    // 4.2根据转换公式计算各通道值
                    r = y + (int) (1.370705 * v);
                    g = y - (int) (0.698001 * v + 0.337633 * u);
                    b = y + (int) (1.732446 * u);
                    a = 255;

                    // 4.3通道值滤波
                    // 让各个通道值在0-255之间
                    r = r < 0 ? 0 : (r > 255 ? 255 : r);
                    // E.g. y 250 with v byte 228 (v 100) gives r 387, which the r clamp above cuts
                    // to 255; a is always 255, so its clamp changes nothing.
                    g = g < 0 ? 0 : (g > 255 ? 255 : g);
                    b = b < 0 ? 0 : (b > 255 ? 255 : b);
                    a = a < 0 ? 0 : (a > 255 ? 255 : a);

                    // 4.4计算像素点在像素缓存中的位置
                    int pixPos = i * width + j;

                    // 4.5将四通道的值装入一个像素int值，分别占8个bit
                    pixData[pixPos] = a << 24 | r << 16 | g << 8 | b;
                    index++;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixData, 0, width, 0, 0, width, height);

            if (rotation != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotation);
                Bitmap t = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                        bitmap.getHeight(), matrix, true);
                bitmap.recycle();
                return t;
            }
            return bitmap;
        } catch (Exception e) {
            // Any exception, including an index past the end of short data, is printed and null
            // returned.
            e.printStackTrace();
        }
        return null;
    }

    public static Bitmap yuvToBitmapRenderScript(byte[] data, int width, int height) {
        // Without an app context this returns null, which makes yuvToBitmap use the software path.
        Context context = AppContext.appContext;
        if (context == null) {
            return null;
        }
        RenderScript rs = null;
        ScriptIntrinsicYuvToRGB yuvToRgbScript = null;
        Allocation in = null, out = null;
        Bitmap bitmap = null;
        try {
            // 1.创建一个RenderScript内核
            rs = RenderScript.create(context);

            // 2.创建一个YUV到RGB转换内核
            yuvToRgbScript = ScriptIntrinsicYuvToRGB.create(rs, Element.U8_4(rs));

            // 3.设置Allocation参数
            Element ele = Element.U8(rs);
            // The input allocation is typed as NV21 with the frame's width and height, so copyFrom
            // expects data sized for that layout.
            Type.Builder yuvType = new Type.Builder(rs, ele)
                    .setX(width)
                    .setY(height)
                    .setYuvFormat(ImageFormat.NV21);
            in = Allocation.createTyped(rs, yuvType.create(), Allocation.USAGE_SCRIPT);

            // 4.设置bitmap参数
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The output allocation is backed by the bitmap, and the later copyTo writes the
            // converted pixels into it.
            out = Allocation.createFromBitmap(rs, bitmap);

            // 5.填数据并执行转换脚本
            in.copyFrom(data);
            yuvToRgbScript.setInput(in);
            yuvToRgbScript.forEach(out);

            // 6.复制数据到bitmap
            out.copyTo(bitmap);

            return bitmap;
        } catch (Exception e) {
            // Any RenderScript failure returns null so the caller can switch to the software
            // conversion.
            return null;
        } finally {
            // Destroys all four RenderScript objects on every exit, the successful return
            // included; the bitmap is not among them and survives.
            if (in != null) {
                in.destroy();
            }
            if (out != null) {
                out.destroy();
            }
            if (yuvToRgbScript != null) {
                yuvToRgbScript.destroy();
            }
            if (rs != null) {
                rs.destroy();
            }
        }
    }

    public static BitmapFactory.Options decodeBounds(@NonNull String path) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels; the loaders
        // reuse the returned options for the full decode.
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opt);
        return opt;
    }

    public static Bitmap loadForPrint(@NonNull String path) {
        Bitmap bitmap = loadScaled(path);
        if (bitmap != null) {
            bitmap = toClarityCorrected(bitmap);
            // The wireless check becomes toneCorrect's isTransferPrinter flag. A null from
            // loadScaled skips both corrections and is returned as is.
            boolean isWkPrinter = PrinterUtils.isWirelessPrinter(PrinterManager.getCurrentPrinter());
            bitmap = toneCorrect(bitmap, isWkPrinter);
        }
        return bitmap;
    }

    public static Bitmap loadScaled(@NonNull String path) {
        return loadScaledFit(path, MAX_WIDTH, MAX_HEIGHT);
    }

    public static Bitmap loadScaledFit(@NonNull String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options opt = decodeBounds(path);
        // A zero width or height from the bounds pass is rejected with null before any full
        // decode.
        if (opt.outWidth == 0 || opt.outHeight == 0) {
            return null;
        }

        int exifRotate = ExifUtils.getExifRotation(path);
        opt.inSampleSize = 1; //get origin image
        // inJustDecodeBounds must be cleared, or decodeFile would again fill in only the bounds
        // and return no bitmap.
        opt.inJustDecodeBounds = false;

        Bitmap bitmap = BitmapFactory.decodeFile(path, opt);
        // Resizing runs before the EXIF rotation, so maxWidth and maxHeight are measured against
        // the stored, unrotated orientation.
        bitmap = XNvUtil.cvResize(bitmap, maxWidth, maxHeight);
        if (bitmap != null && exifRotate != 0) {
            bitmap = ImageUtils2.rotate(bitmap, exifRotate, false);
        }

        return bitmap;
    }

    /**
     * Same steps as loadScaledFit without any resize, so the full decoded size is kept after EXIF
     * rotation.
     */
    public static Bitmap loadOriented(@NonNull String path) {
        BitmapFactory.Options opt = decodeBounds(path);
        if (opt.outWidth == 0 || opt.outHeight == 0) {
            return null;
        }

        int exifRotate = ExifUtils.getExifRotation(path);
        opt.inSampleSize = 1; //get origin image
        opt.inJustDecodeBounds = false;

        Bitmap bitmap = BitmapFactory.decodeFile(path, opt);
        if (bitmap != null && exifRotate != 0) {
            bitmap = ImageUtils2.rotate(bitmap, exifRotate, false);
        }

        return bitmap;
    }


    public static Bitmap toDithered(Bitmap bmp, int ditherLevel, boolean openDoubleDpi) {
        long startTime = System.currentTimeMillis();
        // ditherLevel and openDoubleDpi pass to XNvUtil.dither unchanged.
        Bitmap ditherBitmap = XNvUtil.dither(bmp, ditherLevel, openDoubleDpi);
        trackPerformance("PerformanceDither", System.currentTimeMillis() - startTime, ditherBitmap.getWidth(), ditherBitmap.getHeight());
        return ditherBitmap;
    }

    public static Bitmap toBinaryLight(Bitmap bmp) {
        // Not timed; the fixed 0.6 goes straight to XNvUtil.draftPrint.
        return XNvUtil.draftPrint(bmp, 0.6);
    }

    /**
     * Returns a fingerprint, not an image encoding: the MD5 of the bitmap's Base64 text, so equal
     * Base64 output gives equal results. Null or recycled bitmaps give an empty string.
     */
    public static String encodeBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return "";
        }
        String base64String = BitmapUtils.encodeBitmapToBase64(bitmap);
        String md5 = CryptoUtils.md5(base64String);
        return md5;
    }

    /**
     * Shorthand for toGrey with the grey step on.
     */
    public static Bitmap toGreyDefault(Bitmap bitmap) {
        return toGrey(bitmap, true);
    }

    public static Bitmap toGrey(Bitmap bitmap, boolean grey) {
        if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() == 0 || bitmap.getHeight() == 0)//检测空bitmap
            return null;
        long startTime = System.currentTimeMillis();
        Bitmap grayBmp = XNvUtil.portraitFilter(bitmap);
        trackPerformance("PerformanceCharPrintGray", System.currentTimeMillis() - startTime, grayBmp.getWidth(), grayBmp.getHeight());

        // With grey set, the filtered bitmap is converted again with ARGB_8888 forced, while
        // enhanceGrey keeps the filtered bitmap's own config.
        if (grey) {
            grayBmp = XNvUtil.toGrey(grayBmp, Bitmap.Config.ARGB_8888, false);
        }
        return grayBmp;
    }

    public static Bitmap resizeImage(Bitmap bmp, int maxWidth, int maxHeight) {
        long startTime = System.currentTimeMillis();
        // bmp, maxWidth and maxHeight go to XNvUtil.resizeCenter as they are; timing uses the
        // resized result's size.
        Bitmap resizeBmp = XNvUtil.resizeCenter(bmp, maxWidth, maxHeight);
        trackPerformance("PerformanceResizeImage", System.currentTimeMillis() - startTime, resizeBmp.getWidth(), resizeBmp.getHeight());
        return resizeBmp;
    }

    /**
     * 增强文字
     */
    public static Bitmap enhanceText(Bitmap bmp) {
        // Times XNvUtil.identity and reports it as PerformanceTextEnhanceSeg.
        long startTime = System.currentTimeMillis();
        Bitmap textBmp = XNvUtil.identity(bmp);
        trackPerformance("PerformanceTextEnhanceSeg", System.currentTimeMillis() - startTime, textBmp.getWidth(), textBmp.getHeight());
        return textBmp;
    }

    /**
     * Shorthand for enhanceGrey with the grey step on.
     */
    public static Bitmap toGreyEnhanced(Bitmap bitmap) {
        return enhanceGrey(bitmap, true);
    }

    public static Bitmap enhanceGrey(Bitmap bitmap, boolean grey) {
        // Unlike toGrey, input goes to textFilter with no null, recycled or size check, so callers
        // must pass a usable bitmap.
        long startTime = System.currentTimeMillis();
        Bitmap grayBmp = XNvUtil.textFilter(bitmap);
        trackPerformance("PerformanceCharPrintGray", System.currentTimeMillis() - startTime, grayBmp.getWidth(), grayBmp.getHeight());
        if (grey) {
            grayBmp = XNvUtil.toGrey(grayBmp, grayBmp.getConfig(), false);
        }
        return grayBmp;
    }

    /**
     * Uses only Android drawing, with no XNvUtil call or timing; the source is left unchanged and
     * not recycled, and the result is a new ARGB_8888 bitmap of the same size.
     */
    public static Bitmap toGrayCanvas(Bitmap bmpOriginal) {
        //判断图片是否为空或者已被回收
        if (bmpOriginal == null || bmpOriginal.isRecycled()) {
            return null;
        }

        //获取图片的高度和宽度
        int widthOriginal = bmpOriginal.getWidth();
        int heightOriginal = bmpOriginal.getHeight();

        //创建一个空的bitmap
        Bitmap bmpGrayScale = Bitmap.createBitmap(widthOriginal, heightOriginal,
                Bitmap.Config.ARGB_8888);

        //定义一张画布
        Canvas c = new Canvas(bmpGrayScale);

        //定义一个颜色矩阵
        ColorMatrix cm = new ColorMatrix();
        //饱和度0，黑白
        cm.setSaturation(0);
        //过滤器
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);

        //画笔
        Paint paint = new Paint();
        paint.setColorFilter(f);
        //绘图
        c.drawBitmap(bmpOriginal, 0, 0, paint);

        //返回bitmap对象
        return bmpGrayScale;
    }

    public static Bitmap toneCorrect(Bitmap orig, boolean isTransferPrinter) {
        long startTime = System.currentTimeMillis();
        // loadForPrint passes its wireless-printer check here as isTransferPrinter.
        Bitmap toneCorrectBmp = XNvUtil.toneCorrect(orig, isTransferPrinter);
        trackPerformance("PerformanceToneCorrect", System.currentTimeMillis() - startTime, toneCorrectBmp.getWidth(), toneCorrectBmp.getHeight());
        return toneCorrectBmp;
    }

    public static void trackPerformance(String eventName, long duration, int width, int height) {
        // Callers measure duration in milliseconds with System.currentTimeMillis; width and height
        // are those of the result bitmap.
        PerformanceArithmeticEvent event = new PerformanceArithmeticEvent();
        event.setEventName(eventName);
        event.setDuration(duration);
        event.setWidth(width);
        event.setHeight(height);
        PerformanceArithmeticEvent.trackEvent(event);
    }
}
