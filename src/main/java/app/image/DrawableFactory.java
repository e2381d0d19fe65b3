/*
 * Wraps bitmaps as Drawables using AppContext.context's resources. toDrawable is a plain wrapper
 * that yields null for missing or recycled bitmaps. toRingDrawable returns a circular, centred
 * version framed by a white ring.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

import app.core.AppContext;

import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;

public class DrawableFactory {

    public static Drawable toDrawable(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            return new BitmapDrawable(AppContext.context.getResources(), bitmap);
        }
        return null;
    }

    /**
     * The bitmap must be non-null; unlike toDrawable, there is no null or recycled check.
     */
    public static Drawable toRingDrawable(Bitmap bitmap, int ringThickness) {
        final int w = bitmap.getWidth();                    // 原图宽度
        final int h = bitmap.getHeight();                                // 原图高度
        // For a 100x80 bitmap and a thickness of 10, s is 90, so the draw offsets are -5 and 5 and
        // the longer side is cropped.
        final int s = Math.min(w, h) + ringThickness;       // 正方形画布的边长
        final Bitmap b = Bitmap.createBitmap(s, s, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        canvas.drawBitmap(bitmap, (s - w) / 2, (s - h) / 2, null);
        Paint borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(ringThickness);
        borderPaint.setColor(Color.WHITE);
        // The stroke straddles radius s/2, so only its inner half falls inside the canvas;
        // setCircular then clips to the same circle.
        canvas.drawCircle(canvas.getWidth()/2,canvas.getWidth()/2, s/2, borderPaint);
        RoundedBitmapDrawable d = RoundedBitmapDrawableFactory.create(AppContext.context.getResources(), b);
        d.setGravity(Gravity.CENTER);
        d.setCircular(true);
        return d;
    }

}
