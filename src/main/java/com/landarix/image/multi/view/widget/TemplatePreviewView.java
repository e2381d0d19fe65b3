/*
 * A thumbnail of a Template: a rounded outline with the template's aspect ratio, centred in the
 * view, with the layout's lines drawn inside it. When the view is selected, the outline and lines
 * take the selected colour and each block is also filled with a faint rounded rect. contentRect is
 * recomputed on resize and in setTemplate, and onDraw only reads it. The style values come from
 * XML attributes, with defaults when an attribute is missing.
 */
package com.landarix.image.multi.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.config4.AppResources;

import com.landarix.image.multi.model.entity.Block;
import com.landarix.image.multi.model.entity.Layout;
import com.landarix.image.multi.model.entity.Ratio;
import com.landarix.image.multi.model.entity.Template;
import com.landarix.yxslib.util.SystemBarUtils;

import androidx.annotation.Nullable;

public class TemplatePreviewView extends View
{
    public RectF contentRect;
    public Paint paint;

    public int cornerRadius;
    public int strokeWidth;
    public int strokeColor;
    public int selectedColor;
    public int blockInset;
    public int blockCornerRadius;
    public Template template;

    public TemplatePreviewView(Context context)
    {
        super(context);
        applyAttributes(null);
    }

    public TemplatePreviewView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public TemplatePreviewView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs);
    }

    /**
     * Without an AttributeSet the six style fields stay 0, so both outline colours are fully
     * transparent and the corners square.
     */
    public final void applyAttributes(AttributeSet attrs)
    {
        if (attrs != null)
        {
            TypedArray array = getContext().obtainStyledAttributes(attrs, AppResources.styleable.TemplatePreviewView);
            cornerRadius = array.getDimensionPixelSize(AppResources.styleable.TemplatePreviewView_cornerRadius, SystemBarUtils.dpToPx(2f));
            strokeWidth = array.getDimensionPixelSize(AppResources.styleable.TemplatePreviewView_strokeWidth, SystemBarUtils.dpToPx(0.5f));
            blockInset = array.getDimensionPixelSize(AppResources.styleable.TemplatePreviewView_blockInset, SystemBarUtils.dpToPx(3f));
            blockCornerRadius = array.getDimensionPixelSize(AppResources.styleable.TemplatePreviewView_blockCornerRadius, SystemBarUtils.dpToPx(1f));
            strokeColor = array.getColor(AppResources.styleable.TemplatePreviewView_strokeColor, 0xFFC3C6CC);
            selectedColor = array.getColor(AppResources.styleable.TemplatePreviewView_selectedColor, getContext().getColor(AppResources.color.foldThePaperLower));
            array.recycle();
        }

        contentRect = new RectF();
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    /**
     * Fits the largest rect of the template's ratio inside the view and centres it; at 300x200
     * with a 1:1 ratio, r = min(300, 200) = 200, giving 200x200 at left 50, top 0. A zero size
     * collapses the rect, and a null template leaves it unchanged.
     */
    public final void updateContentRect()
    {
        if (template != null)
        {
            Ratio ratio = template.ratio;
            int width = getWidth();
            int height = getHeight();
            if (width != 0 && height != 0)
            {
                float rw = (float) width / ratio.weightX;
                float rh = (float) height / ratio.weightY;
                float r = Math.min(rw, rh);
                float actualWidth = r * ratio.weightX;
                float actualHeight = r * ratio.weightY;
                contentRect.left = (width - actualWidth) / 2;
                contentRect.top = (height - actualHeight) / 2;
                contentRect.right = contentRect.left + actualWidth;
                contentRect.bottom = contentRect.top + actualHeight;
            } else
            {
                contentRect.set(0, 0, 0, 0);
            }
        }
    }

    public Template getTemplate()
    {
        return template;
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        if (template == null)
            return;

        // Alpha is reset to opaque because the block fill pass lowers it on this shared paint.
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(isSelected() ? selectedColor : strokeColor);
        paint.setAlpha(0xff);
        paint.setStyle(Paint.Style.STROKE);
        // The outline is inset by half the stroke width, in whole pixels, so it stays inside
        // contentRect.
        float inset = strokeWidth / 2;
        canvas.drawRoundRect(
                contentRect.left + inset, contentRect.top + inset,
                contentRect.right - inset, contentRect.bottom - inset,
                cornerRadius, cornerRadius, paint);

        float contentWidth = contentRect.width();
        float contentHeight = contentRect.height();
        // After the translation, the layout's fractional positions are multiplied by the content
        // size to give coordinates relative to the content rect.
        canvas.translate(contentRect.left, contentRect.top);
        Layout layout = template.layout;
        for (int i = 0; i < layout.lineList.size(); i++)
        {
            canvas.drawLine(
                    contentWidth * layout.getLineLeft(i), contentHeight * layout.getLineTop(i),
                    contentWidth * layout.getLineRight(i), contentHeight * layout.getLineBottom(i),
                    paint);
        }

        // Each block's edges come from its line indexes and are pulled in by blockInset, then
        // filled at alpha 0x1a in the current colour.
        if (isSelected())
        {
            paint.setAlpha(0x1a);
            paint.setStyle(Paint.Style.FILL);
            for (Block block : layout.blockList)
            {
                float left = contentWidth * layout.getLineLeft(block.leftIndex) + blockInset;
                float top = contentHeight * layout.getLineTop(block.topIndex) + blockInset;
                float right = contentWidth * layout.getLineRight(block.rightIndex) - blockInset;
                float bottom = contentHeight * layout.getLineBottom(block.bottomIndex) - blockInset;
                canvas.drawRoundRect(left, top, right, bottom,
                        blockCornerRadius, blockCornerRadius, paint);
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);

        updateContentRect();
    }

    public void setTemplate(Template template)
    {
        // contentRect depends on the ratio, so it is recomputed here as well as on resize, and
        // the new template is drawn.
        this.template = template;
        updateContentRect();
        invalidate();
    }
}
