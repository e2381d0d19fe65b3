/*
 * An image view that clips everything its superclass draws to a rounded rectangle covering the
 * whole view. The corner radius comes from XML or setCornerRadius. onDraw rebuilds the clip path
 * from the current size on each pass, so size and radius changes need only a redraw.
 */
package com.landarix.basicres.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.base2.MessageResources;

public class RoundedImageView extends AppCompatImageView {

    /**
     * In pixels; 0 gives square corners.
     */
    public float cornerRadius = 0f; // 默认圆角半径
    public final Path clipPath = new Path();
    public final RectF bounds = new RectF();

    public RoundedImageView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Forces software rendering for this view, where path clipping works on every Android
        // version, giving up hardware-accelerated drawing.
        setLayerType(LAYER_TYPE_SOFTWARE, null); // 使用软件绘制层

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, MessageResources.Styleable.roundedAttrs);
            cornerRadius = ta.getDimension(MessageResources.Styleable.cornerRadiusAttr, 0f);
            ta.recycle();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // 每次绘制前更新圆角裁剪路径
        clipPath.reset();
        // The bounds cover the full view rather than the padded image area, so the padding is
        // clipped with the same corners.
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);

        // save and restore limit the clip to the superclass's drawing, so later drawing on this
        // canvas is not clipped.
        canvas.save();
        canvas.clipPath(clipPath); // 裁剪圆角区域
        super.onDraw(canvas);      // 绘制原图内容
        canvas.restore();
    }

    /**
     * 设置圆角大小
     */
    public void setCornerRadius(float radius) {
        this.cornerRadius = radius;
        invalidate(); // 触发重绘
    }
}
