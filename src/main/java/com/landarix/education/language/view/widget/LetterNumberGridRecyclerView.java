/*
 * A RecyclerView locked to a six-column grid that outlines each child cell with a light gray
 * border one dp wide. The lines are drawn onto an offscreen bitmap, which onSizeChanged allocates
 * at the view's size. On every dispatchDraw, after the children have drawn, that bitmap is
 * cleared, redrawn and composited over them. Until the first size change there is no bitmap, so no
 * lines appear.
 */
package com.landarix.education.language.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landarix.yxslib.util.SystemBarUtils;

public class LetterNumberGridRecyclerView extends RecyclerView {

    public Paint paint;
    public Bitmap bitmap;
    public Canvas canvas;

    public LetterNumberGridRecyclerView(@NonNull Context context) {
        super(context);
        initView();
    }

    public LetterNumberGridRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LetterNumberGridRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        super.setLayoutManager(new GridLayoutManager(getContext(), 6));
        float strokeWidth = SystemBarUtils.dpToPxFloat(1.0F);
        // Padding on each side is raised to at least half the stroke width, so the outer half of
        // the border lines is not cut off at the view edge. For example, if one dp is 3 px,
        // strokeShift is ceil(1.5) = 2.
        int strokeShift = (int) Math.ceil(strokeWidth / 2);
        setPadding(Math.max(getPaddingLeft(), strokeShift), Math.max(getPaddingTop(), strokeShift),
                Math.max(getPaddingRight(), strokeShift), Math.max(getPaddingBottom(), strokeShift));

        paint = new Paint();
        paint.setColor(0xFFE5E5E5);
        paint.setStrokeWidth(strokeWidth);
    }

    /**
     * Calls from outside are ignored, which keeps the grid set in initView. initView calls
     * super.setLayoutManager directly to get past this override.
     */
    @Override
    public void setLayoutManager(@Nullable LayoutManager layout) {
        // always use a 6-col grid layout manager
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        if (bitmap == null) {
            return;
        }

        // The bitmap is reused across frames, so it is cleared first. Otherwise lines from cells
        // that have scrolled or moved would remain.
        bitmap.eraseColor(Color.TRANSPARENT);

        for (int i = 0; i < getChildCount(); i++) {
            final View col = getChildAt(i);
            final int l = col.getLeft();
            final int t = col.getTop();
            final int r = col.getRight();
            final int b = col.getBottom();

            // The edges that adjacent cells share are drawn twice at the same coordinates, so
            // every cell shows a full outline without neighbour checks.
            this.canvas.drawLine(l, t, l, b, paint); // col left
            this.canvas.drawLine(l, t, r, t, paint); // row top
            this.canvas.drawLine(r, t, r, b, paint); // col right
            this.canvas.drawLine(l, b, r, b, paint); // row bottom
        }

        canvas.drawBitmap(bitmap, 0, 0, null);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (bitmap != null) {
            // The old bitmap is recycled before it is replaced, to free its pixels. The canvas is
            // then rebound to the new bitmap so dispatchDraw never draws into a recycled one.
            bitmap.recycle();
        }
        bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
    }

}
