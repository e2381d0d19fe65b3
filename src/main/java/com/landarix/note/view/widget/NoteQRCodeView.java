/*
 * Draws a bitmap scaled so its width fills the space inside the padding, shifted down by the
 * offset from MathUtils.centerOffset. onDraw and getTransformedBitmap build the same scale in the
 * shared matrix, each resetting it first; the latter renders into a new bitmap without padding.
 * onMeasure asks for a height equal to the resolved width. setAntiAlias toggles the shared paint,
 * which both drawing paths use.
 */
package com.landarix.note.view.widget;

import util.MathUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class NoteQRCodeView extends View {
    public Paint paint;
    public final Matrix matrix = new Matrix();
    public Bitmap bitmap;

    public final void initPaint() {
        paint = new Paint();
    }

    public NoteQRCodeView(Context context) {
        super(context);
        initPaint();
    }

    public NoteQRCodeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public NoteQRCodeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * Calls only invalidate, not requestLayout, so the measured size follows a new bitmap only on
     * the next layout pass.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    /**
     * Renders the same transform as onDraw, without the padding offset, into a new bitmap of the
     * inner size. Returns null when no bitmap is set.
     */
    public Bitmap getTransformedBitmap() {
        if (bitmap == null) return null;
        int innerWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int innerHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Both axes use the width scale: a 200-wide bitmap in a 400-wide inner area is scaled by
        // 2.0. The view must be laid out, because a zero inner size makes Bitmap.createBitmap
        // throw.
        float scale = innerWidth / (float) bitmap.getWidth();
        Bitmap resultBitmap = Bitmap.createBitmap(
                innerWidth, innerHeight, bitmap.getConfig());
        Canvas resultCanvas = new Canvas(resultBitmap);
        matrix.reset();
        matrix.setScale(scale, scale);
        // postTranslate runs after the scale, so the offset is not scaled; the inner-size bitmap
        // has no padding.
        matrix.postTranslate(0, MathUtils.centerOffset(bitmap.getHeight(), scale, innerHeight, 2.0F));
        resultCanvas.drawBitmap(bitmap, matrix, paint);
        return resultBitmap;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) return;
        int limitWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int limitHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float scale = limitWidth / (float) bitmap.getWidth();
        float dx = getPaddingLeft();
        // The top padding plus the same centerOffset value used in getTransformedBitmap, so both
        // renders place the bitmap at the same height.
        float dy = getPaddingTop() + MathUtils.centerOffset(bitmap.getHeight(), scale, limitHeight, 2.0F);
        matrix.reset();
        matrix.setScale(scale, scale);
        matrix.postTranslate(dx, dy);
        canvas.drawBitmap(bitmap, matrix, paint);
    }

    /**
     * With a bitmap, the wanted width is bitmap width plus horizontal padding, at least the
     * minimum width, resolved against the spec. For a 300-wide bitmap, 22 px padding per side and
     * AT_MOST 200, the result is 200. The divide-then-multiply on the next lines returns the
     * resolved width, up to rounding.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int refWidth;
        if (bitmap != null) {
            refWidth = bitmap.getWidth() + getPaddingLeft();
            refWidth += getPaddingRight();
            refWidth = Math.max(refWidth, getMinimumWidth());
            refWidth = resolveSize(refWidth, widthMeasureSpec);
            int refDrawableWidth = refWidth - getPaddingLeft() - getPaddingRight();
            refWidth = Math.round(refDrawableWidth / (float) bitmap.getWidth() * bitmap.getWidth() +
                    getPaddingLeft() + getPaddingRight());
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            refWidth = getMeasuredWidth();
        }
        // The height spec is resolved against the width, so an unconstrained height makes the view
        // square.
        int refHeight = resolveSize(refWidth, heightMeasureSpec);
        setMeasuredDimension(refWidth, refHeight);
    }

    public void setAntiAlias(boolean antiAlias) {
        paint.setAntiAlias(antiAlias);
    }
}
