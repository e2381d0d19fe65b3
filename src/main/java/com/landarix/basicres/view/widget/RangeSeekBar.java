/*
 * A horizontal slider whose value may run on both sides of zero. In negative mode zero sits at the
 * view's centre and the filled segment runs from zero to the thumb; otherwise it runs from the
 * left end of the track. onSizeChanged computes scale, the track ends and the zero position.
 * getProgressX uses them for drawing and setProgressFromX uses them for touch, so the range
 * setters call onSizeChanged themselves to keep them in step. Every value change goes through
 * setProgress, which clamps the value and notifies the listener only when it actually changes.
 */
package com.landarix.basicres.view.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import app.base2.MessageResources;

/**
 * 完全自定义View，支持负数显示的进度滑动条，中间线填充正负值
 */
public class RangeSeekBar extends View {

    // --- 核心属性 ---
    public boolean supportNegative = true;
    public float minProgress = -100f;
    public float maxProgress = 100f;
    public float progress = 0f;
    /**
     * The snapping unit for touch input only; setProgress and animateProgress accept any value. A
     * step of zero or less turns snapping off.
     */
    public float progressStep = 2.0f;

    // --- 圆和坐标 ---
    public float centerX, centerY, leftX, rightX, trackLength, leftThumbX;
    /**
     * Pixels per unit of progress. leftThumbX is the zero point in negative mode and the track's
     * left end otherwise. leftX and rightX are where minProgress and maxProgress fall.
     */
    public float scale;

    // --- 画笔 ---
    public Paint trackPaint, progressPaint, thumbPaint, bubbleTextPaint, edgeLabelPaint, hiddenTextPaint;

    // --- 样式配置属性 ---
    public final int colorDefault = Color.parseColor("#FF2F3541");
    public int colorTrack = Color.parseColor("#FFC3C6CC");
    public int colorProgress = colorDefault;
    public int colorThumb = colorDefault;
    public int colorRange = Color.parseColor("#FFFE6D7C");
    public int colorText = Color.WHITE;
    public float trackStrokeWidth = 2f;
    public float thumbRadius = 12f;
    public float bubblePadding = 8f;
    public float arrowWidth = 6f;
    public float labelTextSize = 12f;
    public float bubbleTextSize = 16f;
    public float bubbleFixedWidth = 0f;
    /**
     * A fixed bubble size above zero replaces the size measured from the text.
     */
    public float bubbleFixedHeight = 0f;

    public float bubbleStrokeWidth = 2f;

    public boolean dragging = false;
    /**
     * touching follows the finger from down to up. dragging stays true after release until
     * resetDragging runs, which keeps the bubble visible for a moment.
     */
    public boolean touching = false;

    public float thumbInnerRadius = 3f;
    /**
     * Colour of the small dot drawn at leftThumbX.
     */
    public int thumbInnerColor = colorDefault;

    public int labelColor = Color.parseColor("#FF878D99");

    public final Rect labelTextBounds = new Rect();
    /**
     * Scratch rectangles reused by onDraw and drawBubble for text measurement.
     */
    public final Rect bubbleTextBounds = new Rect();
    public OnProgressChangeListener listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    public final void initAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, MessageResources.Styleable.rangeSeekBarAttrs);
            supportNegative = ta.getBoolean(MessageResources.Styleable.supportNegativeAttr, true);
            // The default minimum depends on the supportNegative value just read, so that boolean
            // must be read first.
            minProgress = ta.getFloat(MessageResources.Styleable.minProgressAttr, supportNegative ? -100f : 0f);
            maxProgress = ta.getFloat(MessageResources.Styleable.maxProgressAttr, 100f);
            progress = ta.getFloat(MessageResources.Styleable.progressAttr, 0f);
            progressStep = ta.getFloat(MessageResources.Styleable.progressStepAttr, 2.0f);

            colorTrack = ta.getColor(MessageResources.Styleable.colorTrackAttr, Color.parseColor("#FFC3C6CC"));
            colorProgress = ta.getColor(MessageResources.Styleable.colorProgressAttr, colorDefault);
            colorThumb = ta.getColor(MessageResources.Styleable.colorThumbAttr, colorDefault);
            colorRange = ta.getColor(MessageResources.Styleable.colorRangeAttr, Color.parseColor("#FFFE6D7C"));
            colorText = ta.getColor(MessageResources.Styleable.colorTextAttr, Color.WHITE);
            thumbInnerColor = ta.getColor(MessageResources.Styleable.thumbInnerColorAttr, colorDefault);
            labelColor = ta.getColor(MessageResources.Styleable.labelColorAttr, Color.parseColor("#FF878D99"));

            // These defaults are dp converted to pixels. The field initialisers hold raw pixel
            // numbers and apply only when the view is built without attributes.
            trackStrokeWidth = ta.getDimension(MessageResources.Styleable.trackStrokeWidthAttr, dpToPx(2));
            thumbRadius = ta.getDimension(MessageResources.Styleable.thumbRadiusAttr, dpToPx(12));
            bubblePadding = ta.getDimension(MessageResources.Styleable.bubblePaddingAttr, dpToPx(6));
            arrowWidth = ta.getDimension(MessageResources.Styleable.arrowWidthAttr, dpToPx(8));
            labelTextSize = ta.getDimension(MessageResources.Styleable.labelTextSizeAttr, dpToPx(12));
            bubbleTextSize = ta.getDimension(MessageResources.Styleable.bubbleTextSizeAttr, dpToPx(16));
            bubbleFixedWidth = ta.getDimension(MessageResources.Styleable.bubbleFixedWidthAttr, 0f);
            bubbleFixedHeight = ta.getDimension(MessageResources.Styleable.bubbleFixedHeightAttr, 0f);
            bubbleStrokeWidth = ta.getDimension(MessageResources.Styleable.bubbleStrokeWidthAttr, dpToPx(2));
            thumbInnerRadius = ta.getDimension(MessageResources.Styleable.thumbInnerRadiusAttr, dpToPx(3));

            ta.recycle();
        }
        // Runs after parsing, so an explicit negative minimum is still raised to 0 when negatives
        // are off.
        if (!supportNegative) minProgress = 0;
        // The paints copy the colours and sizes parsed above, so they are built after parsing, and
        // before clamping.
        initPaints();
        clampProgress();
    }

    public float getMaxProgress() {
        return maxProgress;
    }

    public float getMinProgress() {
        return minProgress;
    }

    public float getProgress() {
        return progress;
    }

    public final void initPaints() {
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setColor(colorTrack);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(trackStrokeWidth);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(colorProgress);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(trackStrokeWidth);

        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbPaint.setColor(colorThumb);
        thumbPaint.setStyle(Paint.Style.FILL);

        // Fills the value bubble in drawBubble.
        rangeFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rangeFillPaint.setColor(colorRange);
        rangeFillPaint.setStyle(Paint.Style.FILL);

        bubbleTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bubbleTextPaint.setColor(colorText);
        bubbleTextPaint.setTextSize(bubbleTextSize);
        bubbleTextPaint.setTextAlign(Paint.Align.CENTER);

        edgeLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        edgeLabelPaint.setColor(labelColor);
        edgeLabelPaint.setTextSize(labelTextSize);
        edgeLabelPaint.setTextAlign(Paint.Align.CENTER);

        hiddenTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        hiddenTextPaint.setColor(colorText);
        hiddenTextPaint.setTextSize(labelTextSize);
        hiddenTextPaint.setTextAlign(Paint.Align.CENTER);

    }

    public Paint rangeFillPaint;

    public boolean isDragging() {
        return dragging;
    }

    public boolean isSupportNegative() {
        return supportNegative;
    }

    public final void resetDragging() {
        dragging = false;
        invalidate();
    }

    /**
     * Each frame goes through setProgress, so the value is clamped and the listener fires per
     * frame, but it is not snapped to progressStep.
     */
    public void animateProgress(float target, int duration) {
        ValueAnimator anim = ValueAnimator.ofFloat(progress, target);
        anim.setDuration(duration);
        anim.addUpdateListener(this::onAnimatedProgress);
        anim.start();
    }

    public final void onAnimatedProgress(ValueAnimator animation) {
        setProgress((float) animation.getAnimatedValue());
    }

    public void setDragging(boolean dragging) {
        this.dragging = dragging;
        invalidate();
    }

    /**
     * Min is checked before max, so if maxProgress were below minProgress the value would end at
     * maxProgress.
     */
    public final void clampProgress() {
        if (progress < minProgress) progress = minProgress;
        if (progress > maxProgress) progress = maxProgress;
    }

    public void setMaxProgress(float maxProgress) {
        this.maxProgress = maxProgress;
        clampProgress();
        // Recomputes scale and the track ends for the new range at the current size. Before layout
        // the width is 0, and the real layout pass redoes the geometry.
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        requestLayout();
        invalidate();
    }

    public void setMinProgress(float minProgress) {
        this.minProgress = minProgress;
        if (!supportNegative && minProgress < 0) this.minProgress = 0;
        clampProgress();
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        requestLayout();
        invalidate();
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }

    public void setProgress(float progress) {
        float oldProgress = this.progress;
        this.progress = progress;
        clampProgress();
        // Exact comparison after clamping: a value that clamps back to the current one neither
        // redraws nor notifies.
        if (this.progress != oldProgress) {
            invalidate();
            if (listener != null) {
                listener.onProgressChanged(this.progress);
            }
        }
    }

    public void setSupportNegative(boolean supportNegative) {
        this.supportNegative = supportNegative;
        if (!supportNegative && minProgress < 0) minProgress = 0;
        clampProgress();
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        requestLayout();
        invalidate();
    }

    public final float getProgressX() {
        if (supportNegative) {
            // In negative mode x is the zero point plus value times scale. Example: width 480,
            // padding 40, so a 400 px track; range -100 to 100 gives scale 2, and progress -25
            // gives 240 - 50 = 190.
            return leftThumbX + (progress * scale);
        } else {
            // Without negatives the offset from minProgress is measured from the track's left end.
            return leftX + (progress - minProgress) * scale;
        }
    }

    public final float dpToPx(float dp) {
        float density = getResources().getDisplayMetrics().density;
        // Returns an unrounded float, so sizes may be fractional pixels.
        return dp * density;
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);

        // 1. 绘制进度条
        canvas.drawLine(leftX, centerY, rightX, centerY, trackPaint);

        // 3. 绘制进度条自身
        float cx = getProgressX();
        if (supportNegative) {
            // 支持负数：从0点开始画到当前进度点
            canvas.drawLine(leftThumbX, centerY, cx, centerY, progressPaint);
        } else {
            // 不支持负数：从最小值（leftX）开始画到当前进度点
            canvas.drawLine(leftX, centerY, cx, centerY, progressPaint);
        }

        // 4. 绘制滑块
        thumbPaint.setStyle(Paint.Style.FILL);
        thumbPaint.setColor(thumbInnerColor);
        // The dot at the zero point is drawn before the thumb, so the thumb covers it when
        // progress is 0.
        canvas.drawCircle(leftThumbX, centerY, thumbInnerRadius, thumbPaint); // 内部小圆点

        thumbPaint.setStyle(Paint.Style.FILL);
        thumbPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, centerY, thumbRadius, thumbPaint); // 填充白色

        thumbPaint.setStyle(Paint.Style.STROKE);
        // thumbPaint is shared, so style, colour and stroke are reset before each circle. The
        // outline uses a fixed 2 dp stroke rather than trackStrokeWidth.
        thumbPaint.setStrokeWidth(dpToPx(2));
        thumbPaint.setColor(colorThumb);
        canvas.drawCircle(cx, centerY, thumbRadius, thumbPaint); // 绘制描边

        // 5. 绘制最小/最大值文本
        float spacing = dpToPx(10);
        float margin = dpToPx(5);

        String minLabel, maxLabel;
        float labelY;

        if (supportNegative) {
            minLabel = String.valueOf((int) minProgress);
            edgeLabelPaint.getTextBounds(minLabel, 0, minLabel.length(), labelTextBounds);
            // The baseline sits the label's text height plus 5 dp below the thumb's bottom edge.
            // It is measured once from the min label and reused for the 0 and max labels.
            labelY = centerY + thumbRadius + labelTextBounds.height() + margin;
            // Edge labels are centred 10 dp inside the track ends. Values are cast to int, so 99.9
            // shows as 99.
            canvas.drawText(minLabel, leftX + spacing, labelY, edgeLabelPaint);

            edgeLabelPaint.getTextBounds("0", 0, 1, labelTextBounds);
            canvas.drawText("0", leftThumbX, labelY, edgeLabelPaint);

            maxLabel = String.valueOf((int) maxProgress);
            edgeLabelPaint.getTextBounds(maxLabel, 0, maxLabel.length(), labelTextBounds);
            canvas.drawText(maxLabel, rightX - spacing, labelY, edgeLabelPaint);
        } else {
            minLabel = String.valueOf((int) minProgress);
            edgeLabelPaint.getTextBounds(minLabel, 0, minLabel.length(), labelTextBounds);
            labelY = centerY + thumbRadius + labelTextBounds.height() + margin;
            canvas.drawText(minLabel, leftX + spacing, labelY, edgeLabelPaint);

            maxLabel = String.valueOf((int) maxProgress);
            edgeLabelPaint.getTextBounds(maxLabel, 0, maxLabel.length(), labelTextBounds);
            canvas.drawText(maxLabel, rightX - spacing, labelY, edgeLabelPaint);

            // Without negatives, 0 is labelled only when it is the minimum, at the track's left
            // end.
            if (minProgress == 0) {
                edgeLabelPaint.getTextBounds("0", 0, 1, labelTextBounds);
                canvas.drawText("0", leftThumbX, labelY, edgeLabelPaint);
            }
        }

        // 6. 绘制气泡
        if (dragging || touching) {
            drawBubble(canvas, cx);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Width is taken from the spec whatever its mode, and the height spec is ignored. At
        // density 2 with the dp defaults: bubble 32 + 24 + 10 = 66, minimum 66 + 48 + 24 = 138,
        // final height 178 px.
        float bubbleHeight = bubbleTextSize + bubblePadding * 2 + dpToPx(5);
        float minimumHeight = bubbleHeight + thumbRadius * 2 + labelTextSize;
        float finalHeight = minimumHeight + dpToPx(20);

        setMeasuredDimension(width, (int) finalHeight);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The track is inset by the thumb radius plus 8 dp on each side, so the thumb stays inside
        // the view at both ends.
        float padding = thumbRadius + dpToPx(8);
        trackLength = w - padding * 2;
        centerX = w / 2f;

        float bubbleHeight = bubbleTextSize + bubblePadding * 2 + dpToPx(5);
        // Leaves room for the bubble above the thumb, using the same bubble height term as
        // onMeasure.
        centerY = bubbleHeight + thumbRadius + dpToPx(10);

        if (supportNegative) {
            float max = Math.max(Math.abs(minProgress), Math.abs(maxProgress));
            // The larger magnitude sets the scale, so zero stays centred and the shorter side gets
            // a shorter track. Range -50 to 100 on a 400 px track gives scale 2, with leftX 100 px
            // left of centre and rightX 200 px right of it.
            scale = trackLength / (max * 2);

            leftThumbX = centerX;
            leftX = leftThumbX + minProgress * scale;
            // 这里计算 rightX，基于 maxProgress 的偏移
            rightX = leftThumbX + maxProgress * scale;

        } else {
            leftThumbX = padding;
            // The whole range maps onto the track from padding: range 0 to 50 on a 400 px track
            // gives scale 8, and rightX = 400 + padding.
            scale = trackLength / (maxProgress - minProgress);
            // 轨道右端 = 左端 + 整个范围对应的长度
            rightX = (maxProgress - minProgress) * scale + padding;
            leftX = padding;
        }
    }

    public final void drawBubble(Canvas canvas, float cx) {
        String text = String.valueOf((int) progress);
        bubbleTextPaint.getTextBounds(text, 0, text.length(), bubbleTextBounds);

        float bubbleWidth = bubbleFixedWidth > 0 ? bubbleFixedWidth : bubbleTextBounds.width() + bubblePadding * 4;
        // Without fixed sizes the bubble is the text width plus four paddings wide and the text
        // height plus two paddings tall.
        float bubbleHeight = bubbleFixedHeight > 0 ? bubbleFixedHeight : bubbleTextBounds.height() + bubblePadding * 2;

        float arrowHeight = dpToPx(5);
        float radius = dpToPx(4);

        // The arrow tip stops 4 dp above the top of the thumb, and the bubble body ends 5 dp above
        // the tip.
        float arrowTipY = centerY - thumbRadius - radius;
        float bubbleBottom = arrowTipY - arrowHeight;
        float bubbleTop = bubbleBottom - bubbleHeight;

        // 气泡超出左右边界时，平移到边界内
        float halfWidth = bubbleWidth / 2f;
        // Shifting cx keeps the bubble inside the view. The arrow moves with it, so near the edges
        // the tip no longer sits over the thumb.
        if (cx - halfWidth < 0) {
            cx = halfWidth;
        } else if (cx + halfWidth > getWidth()) {
            cx = getWidth() - halfWidth;
        }
        float left = cx - halfWidth;
        float right = halfWidth + cx;

        Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
        border.setColor(colorDefault);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(bubbleStrokeWidth);

        Path path = new Path();
        // Corners are rounded with quadratic curves inset by arrowWidth. The bottom edge carries
        // an 8 dp wide arrow centred on cx.
        path.moveTo(left + arrowWidth, bubbleTop);
        path.lineTo(right - arrowWidth, bubbleTop);
        path.quadTo(right, bubbleTop, right, bubbleTop + arrowWidth);
        path.lineTo(right, bubbleBottom - arrowWidth);
        path.quadTo(right, bubbleBottom, right - arrowWidth, bubbleBottom);
        path.lineTo(cx + dpToPx(4), bubbleBottom);
        path.lineTo(cx, arrowTipY);
        path.lineTo(cx - dpToPx(4), bubbleBottom);
        path.lineTo(left + arrowWidth, bubbleBottom);
        path.quadTo(left, bubbleBottom, left, bubbleBottom - arrowWidth);
        path.lineTo(left, bubbleTop + arrowWidth);
        path.quadTo(left, bubbleTop, left + arrowWidth, bubbleTop);
        path.close();

        canvas.drawPath(path, rangeFillPaint);
        canvas.drawPath(path, border);

        // The baseline centres the measured text vertically: half the bubble height plus half the
        // text height, minus the part of the bounds below the baseline.
        canvas.drawText(text, cx, bubbleTop + bubbleHeight / 2f + bubbleTextBounds.height() / 2 - bubbleTextBounds.bottom, bubbleTextPaint);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the touch unconsumed, so disabled bars pass touches on.
        if (!isEnabled()) return false;

        float touchX = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float cx = getProgressX();
                float dx = Math.abs(touchX - cx);
                // A down within the thumb's diameter of its centre, or anywhere between the track
                // ends, starts tracking and jumps the value to the touch. Other downs return
                // false, so the rest of that gesture is not delivered here.
                if (dx <= (thumbRadius * 2)) {
                    touching = true;
                    dragging = true;
                    if (listener != null) listener.onTrackingStarted();
                    setProgressFromX(touchX);
                    invalidate();
                    return true;
                } else if (touchX >= leftX && touchX <= rightX) {
                    touching = true;
                    dragging = true;
                    if (listener != null) listener.onTrackingStarted();
                    setProgressFromX(touchX);
                    invalidate();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (touching) {
                    // Moves are handled only after an accepted down. setProgressFromX clamps x to
                    // the track, so dragging past an end holds the limit.
                    dragging = true;
                    setProgressFromX(touchX);
                    invalidate();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touching) {
                    touching = false;
                    // dragging is cleared 800 ms after release so the bubble lingers, while the
                    // listener hears that tracking stopped at once.
                    postDelayed(this::resetDragging, 800);
                    if (listener != null) listener.onTrackingStopped();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    public final void setProgressFromX(float x) {
        // x is clamped to the drawn track before conversion, and the result is then clamped to the
        // range.
        x = Math.max(leftX, Math.min(x, rightX));

        float rawProgress;
        if (supportNegative) {
            // 以 0 点为基准换算进度
            rawProgress = (x - this.leftThumbX) / this.scale;
            rawProgress = Math.max(minProgress, Math.min(maxProgress, rawProgress));
        } else {
            // 以轨道左端（最小值）为基准换算进度
            rawProgress = (x - this.leftX) / this.scale;
            rawProgress = Math.max(minProgress, Math.min(maxProgress, rawProgress + minProgress));
        }
        if (progressStep > 0) {
            // Rounds to the nearest multiple of progressStep counted from zero, not from
            // minProgress. With step 2, raw 3.4 becomes 4, and raw -3 becomes -2 because
            // Math.round rounds halves up. setProgress clamps the snapped value again.
            setProgress(Math.round(rawProgress / progressStep) * progressStep);
        } else {
            setProgress(rawProgress);
        }
    }

    /**
     * Only onProgressChanged must be implemented. It fires for every real change, whether from
     * touch, setProgress or animateProgress; the tracking callbacks fire only around accepted
     * touch gestures.
     */
    public interface OnProgressChangeListener {
        /**
         * 进度改变时回调
         */
        void onProgressChanged(float progress);

        /**
         * 开始拖动时回调 (可选)
         */
        default void onTrackingStarted() {
        }

        /**
         * 停止拖动时回调 (可选)
         */
        default void onTrackingStopped() {
        }
    }
}
