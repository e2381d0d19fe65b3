/*
 * Draws a number picker whose rounded background is filled white and then outlined, with bold,
 * centered text. The paints come from the base-class hooks initLinePaint and initTextPaint, and
 * drawBackground draws with both paints built in initLinePaint. The one-argument constructor
 * passes null attributes to the base class.
 */
package com.landarix.document.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import app.base2.MessageResources;

import com.landarix.basicres.view.widget.NumberPickerView;
import com.landarix.yxslib.util.SystemBarUtils;

import androidx.annotation.Nullable;

public class DocPrintNumberPickerView extends NumberPickerView
{
    /**
     * Built only in initLinePaint, next to linePaint; it stays null until that override has run,
     * so drawBackground depends on it having been called first.
     */
    public Paint whiteFillPaint;

    public DocPrintNumberPickerView(Context context)
    {
        super(context, null);
    }

    public DocPrintNumberPickerView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);

    }

    public DocPrintNumberPickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    // White fill first, then the outline on top.
    @Override
    public void drawBackground(Canvas canvas, float radius)
    {
        canvas.drawRoundRect(bounds, radius, radius, whiteFillPaint);
        canvas.drawRoundRect(bounds, radius, radius, linePaint);
    }

    @Override
    public void initLinePaint()
    {
        // The 1dp stroke is converted to pixels, so the outline keeps the same physical width on
        // every screen density.
        linePaint = new Paint();
        linePaint.setColor(getContext().getColor(MessageResources.color.A2));
        linePaint.setStrokeWidth(SystemBarUtils.dpToPx(1.0F));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);

        whiteFillPaint = new Paint();
        whiteFillPaint.setColor(Color.WHITE);
        whiteFillPaint.setAntiAlias(true);
        whiteFillPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Builds a 17dp bold text paint; centered alignment makes the x passed to drawText the
     * horizontal middle of each number.
     */
    @Override
    public void initTextPaint()
    {
        textPaint = new TextPaint();
        textPaint.setTextSize(SystemBarUtils.dpToPx(17.0F));
        textPaint.setColor(getContext().getColor(MessageResources.color.bl));
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
    }

    /**
     * Returns true for this picker, overriding the base class value.
     */
    @Override
    public boolean isClickDebounced()
    {
        return true;
    }
}
