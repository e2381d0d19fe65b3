/*
 * Draws a Bitmap inside the padded content box, sized by the mode in scaleType, and tests whether
 * a touch hits a nearly transparent pixel. When onMeasure sizes the view from the bitmap, it picks
 * a uniform scale for the mode and stores it in scale for onDraw; SCALE_STRETCH instead scales
 * each axis separately. isPixelTransparent rebuilds the same translate-then-scale matrix from the
 * current size and inverts it to map a view point to a bitmap pixel.
 */
package com.landarix.basicres.view.widget;

import util.MathUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import androidx.annotation.Nullable;

public class BitmapView extends View {
    /**
     * In onMeasure and isPixelTransparent only STRETCH, FIT_HEIGHT, FIT_CENTER and CENTER_CROP
     * change the scale choice; SCALE_ORIGINAL, like any other value, keeps the width ratio.
     */
    public static final int SCALE_ORIGINAL = 1;

    public static final int SCALE_FIT_HEIGHT = 2;

    public static final int SCALE_FIT_CENTER = 3;

    public static final int SCALE_CENTER_CROP = 4;

    public static final int SCALE_STRETCH = 5;

    @Retention(RetentionPolicy.SOURCE)
    public @interface ScaleType {
    }

    public Bitmap bitmap;
    public Paint paint;
    public Rect bounds;
    public final Matrix matrix = new Matrix();
    /**
     * Uniform scale for non-stretch drawing, written by onMeasure and setBitmap.
     */
    public float scale;
    public int scaleType = SCALE_FIT_CENTER;

    public BitmapView(Context context) {
        super(context);
        initPaint();
    }

    public BitmapView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public BitmapView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        bounds = new Rect();
    }

    /**
     * 当前触摸点是否是透明点
     */
    public boolean isTouchPointTransparent(float rawX, float rawY, int[] parentLocation) {
        if (bitmap == null) return false;
        int lx = parentLocation[0];
        int ly = parentLocation[1];

        Log.d("touchPointIsTransparentPixel", "X: " + rawX + "，Y: " + rawY + ", parentLocation lx：" + lx + ", ly：" + ly);

        // 获取屏幕坐标
        int[] location = new int[2];
        getLocationOnScreen(location);
        // Example: parent at screen x 100, this view at 160 and a point at 90 give 90 - (160 -
        // 100) = 30 in view terms.
        int lX = location[0];
        int lY = location[1];
        Log.i("touchPointIsTransparentPixel", "LocationOnScreen lX: " + lX + ", lY: " + lY);

        // The point is shifted by this view's offset from parentLocation before the pixel test,
        // whose matrix already takes the left and top padding in.
        return isPixelTransparent(rawX - (lX - lx), rawY - (lY - ly));
    }

    /**
     * 当前点透明像素判断
     */
    public boolean isPixelTransparent(float x, float y) {
        if (bitmap == null) return false;

        Matrix touchMatrix = new Matrix();
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();

        if (scaleType == SCALE_STRETCH) {
            touchMatrix.setTranslate(getPaddingLeft(), getPaddingTop());
            touchMatrix.preScale(vw / (float) bitmap.getWidth(), vh / (float) bitmap.getHeight());
        } else {
            float scale = vw / (float) bitmap.getWidth();
            float sy = vh / (float) bitmap.getHeight();
            // && binds tighter than ||, so the last test is CENTER_CROP with scale < sy. Example:
            // a 200x100 bitmap in 400x400 gives 2 and 4; FIT_CENTER keeps 2 so it all fits, while
            // CENTER_CROP and FIT_HEIGHT take 4.
            if (scaleType == SCALE_FIT_HEIGHT || (scaleType == SCALE_FIT_CENTER && scale > sy) || (scaleType == SCALE_CENTER_CROP) && scale < sy) {
                scale = sy;
            }
            float dx = getPaddingLeft() + MathUtils.centerOffset(bitmap.getWidth(), scale, vw, 2);
            float dy = getPaddingTop() + MathUtils.centerOffset(bitmap.getHeight(), scale, vh, 2);
            touchMatrix.setTranslate(dx, dy);
            // preScale after setTranslate maps a bitmap point p to offset + scale * p, as onDraw
            // does.
            touchMatrix.preScale(scale, scale);
        }

        float[] fixPoint = new float[]{x, y};
        Matrix inv = new Matrix();
        // A zero scale, as in an empty content box, leaves no inverse, and the point counts as not
        // transparent.
        if (!touchMatrix.invert(inv)) return false;
        inv.mapPoints(fixPoint);

        int bitmapX = Math.round(fixPoint[0]);
        int bitmapY = Math.round(fixPoint[1]);

        // Points outside the bitmap, after rounding to the nearest pixel, also return false.
        if (bitmapX < 0 || bitmapX >= bitmap.getWidth() || bitmapY < 0 || bitmapY >= bitmap.getHeight()) {
            return false;
        }

        int pixel = bitmap.getPixel(bitmapX, bitmapY);
        // The top byte of the ARGB int is alpha; 0 to 5 out of 255 counts as transparent.
        int alpha = (pixel >> 24) & 0xFF;

        return alpha <= 5;
    }


    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) return;

        // The filter clears no flags and adds anti-aliasing and bitmap filtering to draws on this
        // canvas.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

        final int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        final int vh = getHeight() - getPaddingTop() - getPaddingBottom();

        // Stretch ignores scale: a 200x100 bitmap in 400x400 is drawn 2x wide and 4x tall.
        if (scaleType == SCALE_STRETCH) {
            float dx = getPaddingLeft();
            float dy = getPaddingTop();
            matrix.reset();
            matrix.setTranslate(dx, dy);
            float scaleX = vw / (float) bitmap.getWidth();
            float scaleY = vh / (float) bitmap.getHeight();
            matrix.preScale(scaleX, scaleY);
            canvas.drawBitmap(bitmap, matrix, paint);
        } else {
            float dx = getPaddingLeft() + MathUtils.centerOffset(bitmap.getWidth(), scale, vw, 2);
            float dy = getPaddingTop() + MathUtils.centerOffset(bitmap.getHeight(), scale, vh, 2);
            matrix.reset();
            matrix.setTranslate(dx, dy);
            matrix.preScale(scale, scale);
            canvas.drawBitmap(bitmap, matrix, paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // With no bitmap, or both sides exact, the default measure applies and scale keeps the
        // value setBitmap or an earlier pass left.
        if (bitmap == null || (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY)) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            int dw = bitmap.getWidth();
            int dh = bitmap.getHeight();
            // bitmap size plus padding
            int width = dw + getPaddingLeft() + getPaddingRight();
            int height = dh + getPaddingTop() + getPaddingBottom();

            // Example: a 200x100 bitmap, no padding, width EXACTLY 400 and height AT_MOST 1000
            // give 400 and 100 here, ratios 2 and 1, and FIT_CENTER picks 1.
            width = resolveSize(width, widthMeasureSpec);
            height = resolveSize(height, heightMeasureSpec);
            float scale = (width - getPaddingLeft() - getPaddingRight()) / (float) dw;
            float sy = (height - getPaddingTop() - getPaddingBottom()) / (float) dh;
            if (scaleType == SCALE_FIT_HEIGHT || (scaleType == SCALE_FIT_CENTER && scale > sy) || (scaleType == SCALE_CENTER_CROP) && scale < sy) {
                scale = sy;
            }
            this.scale = scale;
            // The size is redone from the chosen scale and resolved again: in that example 200 by
            // 100, which the exact width turns back into 400 by 100.
            width = Math.round(getPaddingLeft() + scale * dw + getPaddingRight());
            height = Math.round(getPaddingTop() + scale * dh + getPaddingBottom());
            this.setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
        }
    }

    /**
     * scale starts as the smaller ratio for the current size, 0 or below before the first layout;
     * requestLayout lets onMeasure replace it by mode unless both specs are exact. A null bitmap
     * keeps the old scale and onDraw draws nothing.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (bitmap != null) {
            int dw = bitmap.getWidth();
            int dh = bitmap.getHeight();
            float scaleX = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) dw;
            float scaleY = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) dh;
            scale = Math.min(scaleX, scaleY);
        }
        requestLayout();
    }

    /**
     * Only stored; nothing here requests a new measure or draw.
     */
    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
    }

    /**
     * The mode goes on the single paint used for every bitmap draw of this view.
     */
    public void setXfermode(PorterDuffXfermode mode) {
        if (paint != null) {
            paint.setXfermode(mode);
        }
    }
}
