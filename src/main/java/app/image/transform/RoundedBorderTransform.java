/*
 * Glide bitmap transformation that center-crops the source to the requested size, then repaints it
 * through a BitmapShader into an ARGB_8888 bitmap from the pool, so only a rounded rectangle is
 * filled with the image. Corner radius and the optional border width are given in dp and converted
 * with the system display density when the object is built. When a border color is set,
 * roundBitmap hands off to drawBorderPath, which insets the shape by half the stroke, draws the
 * image fill first and then the colored outline over it. Without a border color, a plain rounded
 * rectangle covering the whole bitmap is drawn.
 */
package app.image.transform;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

import androidx.annotation.NonNull;

public class RoundedBorderTransform extends BitmapTransformation {
    private final float radius; //圆角半径

    private final String borderColor;

    private final float borderWidth;

    /**
     * Draws without a border.
     */
    public RoundedBorderTransform(int radius) {
        super();
        // Example: 8 dp at density 2.75 gives 22 px. The null color set here makes roundBitmap
        // take the borderless branch, since TextUtils.isEmpty is true for null.
        this.radius = radius * Resources.getSystem().getDisplayMetrics().density;
        this.borderColor = null;
        this.borderWidth = 0;
    }

    public RoundedBorderTransform(int radius, String borderColor, int borderWidth) {
        super();
        this.radius = radius * Resources.getSystem().getDisplayMetrics().density;
        // The color string is parsed by Color.parseColor only at draw time, so a malformed value
        // throws when the transform runs, not here.
        this.borderColor = borderColor;
        this.borderWidth = borderWidth * Resources.getSystem().getDisplayMetrics().density;
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap centerBitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return roundBitmap(pool, centerBitmap);
    }

    public Bitmap roundBitmap(BitmapPool pool, Bitmap bitmap) {
        if (bitmap == null) return null;

        // The output has the same size as the cropped bitmap, so the shader maps pixels one to one
        // and CLAMP never has to extend past an edge.
        Bitmap output = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if (output == null) {
            output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);

        if (!TextUtils.isEmpty(borderColor)) {
            Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setColor(Color.parseColor(borderColor));
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
            drawBorderPath(canvas, paint, bitmap.getWidth(), bitmap.getHeight(), borderPaint);
        } else {
            RectF rectF = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            canvas.drawRoundRect(rectF, radius, radius, paint);
        }

        return output;
    }

    public void drawBorderPath(Canvas canvas, Paint paint, float width, float height, Paint borderPaint) {
        // A stroke straddles its path, so insetting by half the width keeps the outline inside the
        // bitmap. For example, with a 6 px border the path is inset 3 px and the stroke covers 0
        // to 6 px from each edge.
        float borderHlWidth = borderWidth / 2;
        // one bit per corner; 15 rounds all four
        int borderType = 15;

        Path bgPath = new Path();
        float[] radii = new float[8]; // top-left, top-right, bottom-right, bottom-left
        for (int i = 3; i >= 0; i--) {
            // Corners are filled from the last one down, and each takes the current low bit. The
            // value-1 bit sets bottom-left and the value-8 bit sets top-left, so a value of 3
            // would round only the two bottom corners.
            radii[i * 2 + 1] = ((borderType & 1) > 0) ? radius : 0;
            radii[i * 2] = ((borderType & 1) > 0) ? radius : 0;
            borderType = borderType >> 1;
        }

        RectF abAreaRectF = new RectF(borderHlWidth, borderHlWidth, width - borderHlWidth, height - borderHlWidth);
        bgPath.addRoundRect(abAreaRectF, radii, Path.Direction.CW);
        // The fill is drawn first so that the outline lies over the inner edge of the image.
        canvas.drawPath(bgPath, paint);
        canvas.drawPath(bgPath, borderPaint);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }
}
