/*
 * Static helpers for images and units. They save a base64 string as an image file, crop a bitmap
 * to an aspect ratio around its center, and render any drawable into a bitmap. They also convert
 * dp and sp to pixels and make a five-digit random code. cropToRatio works out a target size and
 * passes it to centerCrop; the other methods stand alone.
 */
package app.util3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;

import com.landarix.yxslib.util.FileUtils2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

import android.annotation.SuppressLint;

public class BitmapUtils {

    public static TypedValue typedValue = null;
    public static final Object LOCK = new Object();

    /**
     * Returns the absolute path of the written file. It returns null for an empty base64 or
     * folder, when the folder cannot be created, or when the write fails. An existing file of the
     * same name is overwritten, and badly formed base64 makes Base64.decode throw
     * IllegalArgumentException.
     */
    public static String saveBase64Image(String base64, String saveFolder, String imageName) {
        if (TextUtils.isEmpty(base64) || TextUtils.isEmpty(saveFolder)) {
            return null;
        }
        byte[] imageBytes = Base64.decode(base64, Base64.DEFAULT);
        if (!FileUtils2.mkdirs(saveFolder)) {
            return null;
        }
        File imageFile = new File(saveFolder, imageName);
        try (FileOutputStream fos = new FileOutputStream(imageFile)) {
            fos.write(imageBytes);
            return imageFile.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Only the ratio of desWidth to desHeight matters, and the result keeps the source's full
     * height or full width. Equal ratios return the source object itself.
     */
    public static Bitmap centerCrop(Bitmap source, int desWidth, int desHeight) {
        int oriWidth = source.getWidth();
        int oriHeight = source.getHeight();

        float widthFactor = (float) desWidth / desHeight;
        float sourceFactor = (float) oriWidth / oriHeight;

        if (sourceFactor == widthFactor) {
            return source;
        } else if (sourceFactor > widthFactor) {
            // A wider source keeps its full height and trims both sides: 1000x500 with a 1:1
            // target gives width 500 starting at x 250.
            int desRealWidth = (int) (oriHeight * widthFactor);
            int desRealX = (oriWidth - desRealWidth) / 2;
            return Bitmap.createBitmap(source, desRealX, 0, desRealWidth, oriHeight);
        } else {
            // A taller source keeps its full width and trims top and bottom: 500x1000 with a 1:1
            // target gives height 500 starting at y 250.
            int desRealHeight = (int) (oriWidth / widthFactor);
            int desRealY = (oriHeight - desRealHeight) / 2;
            return Bitmap.createBitmap(source, 0, desRealY, oriWidth, desRealHeight);
        }
    }

    public static Bitmap cropToRatio(Bitmap bitmap, int width, int height) {
        // A zero width or height would divide by zero below, so the bitmap is returned as it is.
        if (width == 0 || height == 0) {
            return bitmap;
        }
        int desWidth = bitmap.getWidth();
        int desHeight = bitmap.getHeight();
        // 比例在这里按整数相除
        if ((float) desWidth / desHeight > width / height) {
            // For a 1920x1080 bitmap with 16 and 9, 1.78 > 1, so desWidth = 16 * 1080 / 9 = 1920.
            // centerCrop then sees the same ratio and returns the bitmap unchanged.
            desWidth = width * desHeight / height;
        } else {
            desHeight = height * desWidth / width;
        }
        return BitmapUtils.centerCrop(bitmap, desWidth, desHeight);
    }

    /**
     * Returns obj unchanged, or throws NullPointerException with the given message when obj is
     * null.
     */
    public static <T> T requireNonNull(T obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        } else {
            return obj;
        }
    }

    /**
     * A BitmapDrawable gives back its own bitmap. Any other drawable is drawn into a new ARGB_8888
     * bitmap of its intrinsic size, and drawables with no intrinsic size report -1, which makes
     * createBitmap throw IllegalArgumentException.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        Bitmap bitmap = Bitmap.createBitmap(
                drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must cover the whole canvas or the drawable draws at its old size; this also
        // changes the drawable's own bounds.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static Drawable getDrawableById(Context context, int res) {
        return context.getDrawable(res);
    }

    @SuppressLint("DefaultLocale")
    public static String randomCode() {
        Random random = new Random();
        // nextInt(99999) gives 0 to 99998, and %05d pads with zeros, so 42 becomes "00042".
        int randomNumber = random.nextInt(99999);
        String randomCode = String.format("%05d", randomNumber);
        return randomCode;
    }

    public static int dpToPx(Context context, int dp) {
        // The result is truncated, not rounded: 3 dp at density 1.5 is 4.5 px and returns 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp,
                context.getResources().getDisplayMetrics());

    }

    /**
     * Uses the scaled density, so the user's font-size setting changes the result.
     */
    public static int spToPx(Context context, int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                sp,
                context.getResources().getDisplayMetrics());
    }

}
