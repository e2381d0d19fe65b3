/*
 * Draws a horizontal slider whose highlighted segment runs from the track's midpoint to the thumb,
 * leftward when progress is below half of max and rightward when above, and turns touches back
 * into an integer progress. computeBounds derives the track ends, midpoint and vertical center
 * from the view size; it runs on every size change and again at the start of each draw, and
 * getThumbX and setProgressFromTouch both read the fields it sets. Progress arrives from touch
 * through setProgressFromTouch, or from code through setProgress, setProgressFromCode and setMax,
 * and each change calls invalidate so onDraw repaints from progress and max.
 */
package com.landarix.imgpanel.view.widget;

import res.ParamsUtil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.landarix.yxslib.util.SystemBarUtils;

import androidx.annotation.Nullable;

public class CenterAnchoredSeekBar extends View {

    /**
     * During a touch gesture, onStartTrackingTouch comes before the first value is applied and
     * onStopTrackingTouch comes after the last; onProgressChanged fires between them only when the
     * rounded value actually changes.
     */
    public interface OnSeekBarChangeListener {
        void onProgressChanged(CenterAnchoredSeekBar seekBar, int progress, boolean fromUser);
        void onStartTrackingTouch(CenterAnchoredSeekBar seekBar);
        void onStopTrackingTouch(CenterAnchoredSeekBar seekBar);
    }

    // --- 配置项（值域 0~100，默认 50） ---
    public int max = 100;
    /**
     * The setters keep progress within 0..max; both fields are public, so a direct write skips
     * that clamp and any listener call.
     */
    public int progress = 50;

    // --- 画笔 ---
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);          // 基础轨道
    public final Paint rightProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);   // 向右（>50）进度色
    public final Paint leftProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);      // 向左（<50）进度色
    public final Paint leftProgressOverlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 左侧进度再描一道增强
    public final Paint centerDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);        // 中点小圆点
    public final Paint thumbFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);        // 滑块中心填充
    public final Paint thumbStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);    // 滑块描边

    // --- 尺寸 ---
    public float thumbRadius;       // 滑块外圆半径
    public float trackStartX;      // 轨道左端 X
    public float trackEndX;        // 轨道右端 X
    public float centerX;          // 50% 中心 X
    public float centerY;          // 轨道 Y 坐标

    // --- 交互 ---
    public OnSeekBarChangeListener listener;
    /**
     * Read only by updateProgress, and true only while setProgressFromCode runs.
     */
    public boolean suppressListener;   // 防止代码赋值时触发回调

    public CenterAnchoredSeekBar(Context context) {
        super(context);
        init(context, null);
    }

    public CenterAnchoredSeekBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CenterAnchoredSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    // ==================== 初始化 ====================

    public final void init(Context ctx, @Nullable AttributeSet attrs) {
        // The thumb radius also sets the track inset in computeBounds, so the thumb drawn at
        // either end of the track stays inside the view.
        thumbRadius = SystemBarUtils.dpToPx(9.0F);

        // 基础轨道
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(SystemBarUtils.dpToPx(2.0F));
        trackPaint.setColor(ctx.getColor(ParamsUtil.color.seekBarTrack));
        trackPaint.setStrokeCap(Paint.Cap.ROUND);

        // 向右进度
        rightProgressPaint.setStyle(Paint.Style.STROKE);
        rightProgressPaint.setStrokeWidth(SystemBarUtils.dpToPx(2.0F));
        rightProgressPaint.setColor(ctx.getColor(ParamsUtil.color.tattooPaperLower));
        rightProgressPaint.setStrokeCap(Paint.Cap.ROUND);

        // 向左进度
        leftProgressPaint.setStyle(Paint.Style.STROKE);
        leftProgressPaint.setStrokeWidth(SystemBarUtils.dpToPx(2.0F));
        leftProgressPaint.setColor(ctx.getColor(ParamsUtil.color.tattooPaperLower));
        leftProgressPaint.setStrokeCap(Paint.Cap.ROUND);

        // 左侧进度再描一道增强
        leftProgressOverlayPaint.setStyle(Paint.Style.STROKE);
        leftProgressOverlayPaint.setStrokeWidth(SystemBarUtils.dpToPx(2.0F));
        leftProgressOverlayPaint.setColor(ctx.getColor(ParamsUtil.color.tattooPaperLower));
        leftProgressOverlayPaint.setStrokeCap(Paint.Cap.ROUND);

        // 中点小圆点
        centerDotPaint.setStyle(Paint.Style.FILL);
        centerDotPaint.setColor(ctx.getColor(ParamsUtil.color.tattooPaperLower));

        // 滑块填充：白色
        thumbFillPaint.setStyle(Paint.Style.FILL);
        thumbFillPaint.setColor(0xFFFFFFFF);

        // 滑块描边
        thumbStrokePaint.setStyle(Paint.Style.STROKE);
        thumbStrokePaint.setStrokeWidth(SystemBarUtils.dpToPx(2.0F));
        thumbStrokePaint.setColor(getContext().getColor(ParamsUtil.color.tattooPaperLower));

        setFocusable(true);
        setClickable(true);
    }

    // ==================== 核心绘制 ====================

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int w = getWidth();
        // Before layout the width is 0 and computeBounds would give a reversed track, e.g. start
        // 15dp and end -15dp, so nothing is drawn.
        if (w == 0) return;

        computeBounds();

        float thumbX = getThumbX();

        // 1. 轨道（从左端到右端）
        canvas.drawLine(trackStartX, centerY, trackEndX, centerY, trackPaint);

        // 2. 进度线
        if (Math.abs(thumbX - centerX) > 0.5f) {
            if (thumbX < centerX) {
                // 滑块在 50% 左侧 → 进度 + 增强描边
                canvas.drawLine(centerX, centerY, thumbX, centerY, leftProgressPaint);
                // The left segment is stroked a second time with the overlay paint on the same
                // coordinates, so it gets two passes while the right segment gets one.
                canvas.drawLine(centerX, centerY, thumbX, centerY, leftProgressOverlayPaint);
            } else {
                // 滑块在 50% 右侧 → 进度
                canvas.drawLine(centerX, centerY, thumbX, centerY, rightProgressPaint);
            }
        }

        // 3. 精确 50% 中点小圆点
        canvas.drawCircle(centerX, centerY, SystemBarUtils.dpToPx(3.0F), centerDotPaint);

        // 4. 滑块：白色填充 + 描边外圈
        canvas.drawCircle(thumbX, centerY, thumbRadius, thumbFillPaint);
        // Fill and stroke come last, so the thumb covers the track, the progress segment and the
        // center dot where they overlap.
        canvas.drawCircle(thumbX, centerY, thumbRadius, thumbStrokePaint);
    }

    // ==================== 尺寸计算 ====================

    /**
     * 根据当前控件宽度重新计算关键坐标。
     * onDraw 起始处调用，保证始终与最新布局一致。
     */
    public final void computeBounds() {
        // The inset is the thumb radius plus 6dp on each side. At density 2 with a 300px width
        // this gives start 30, end 270 and center 150; centerX is always half the width because
        // the two insets are equal.
        trackStartX = thumbRadius + SystemBarUtils.dpToPx(6.0F);
        trackEndX = getWidth() - trackStartX;
        centerX = (trackStartX + trackEndX) / 2f;
        centerY = getHeight() / 2f;
    }

    /**
     * 根据当前进度计算滑块中心 X 坐标（0%→trackStartX，100%→trackEndX）。
     */
    private float getThumbX() {
        // A max of 0 or less puts the thumb at the left end. Example on a 30..270 track: progress
        // 75 of 100 gives 30 + 0.75 × 240 = 210.
        float range = max > 0 ? (float) progress / max : 0f;
        return trackStartX + range * (trackEndX - trackStartX);
    }

    // ==================== 触摸处理 ====================

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true on DOWN keeps the later events of the gesture coming here. UP and CANCEL
        // both apply the final x before onStopTrackingTouch, so a cancelled drag still keeps its
        // last position.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) listener.onStartTrackingTouch(this);
                setProgressFromTouch(event.getX(), true);
                return true;

            case MotionEvent.ACTION_MOVE:
                setProgressFromTouch(event.getX(), true);
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setProgressFromTouch(event.getX(), true);
                if (listener != null) listener.onStopTrackingTouch(this);
                // performClick runs once per gesture, after the stop callback, so click listeners
                // and accessibility click events see a single click.
                performClick();
                return true;

            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * 将触摸 X 坐标反算为进度值，并通知监听器。
     */
    public final void setProgressFromTouch(float x, boolean fromUser) {
        float range = trackEndX - trackStartX;
        // The range is 0 or negative before computeBounds has run (all fields 0) or when the view
        // is no wider than twice the inset; touches are then ignored.
        if (range <= 0) return;

        // Example on a 30..270 track with max 100: x = 210 gives (180 / 240) × 100 = 75; x = 10
        // gives -8.3, clamped to 0; x = 290 gives 108.3, clamped to 100. Rounding then turns a
        // value such as 74.6 into 75.
        float ratio = Math.max(0f, Math.min(max, (x - trackStartX) / range * max));
        int newProgress = Math.round(ratio);

        // The listener hears only changes of the rounded value; the view redraws in either branch.
        if (newProgress != progress) {
            progress = newProgress;
            if (listener != null) {
                listener.onProgressChanged(this, progress, fromUser);
            }
            invalidate();
        } else {
            invalidate();
        }
    }

    // ==================== 公共 API ====================

    /** 设置进度（0~max），回调中 fromUser 为 false */
    public void setProgress(int progress) {
        updateProgress(progress, false);
    }

    /**
     * 程序化设置进度，不触发 onProgressChanged 回调。
     * @param progress 目标进度值（0~max）
     */
    public void setProgressFromCode(int progress) {
        suppressListener = true;
        // The clamped value is written straight to the field, so onProgressChanged never fires
        // from here.
        this.progress = Math.max(0, Math.min(max, progress));
        invalidate();
        suppressListener = false;
    }

    public void updateProgress(int newProgress, boolean fromUser) {
        // With max 100, -5 becomes 0 and 130 becomes 100. An unchanged value returns before both
        // the redraw and the callback.
        newProgress = Math.max(0, Math.min(max, newProgress));
        if (progress == newProgress) return;
        progress = newProgress;
        invalidate();
        if (!suppressListener && listener != null) {
            listener.onProgressChanged(this, progress, fromUser);
        }
    }

    /** 获取当前进度 */
    public int getProgress() { return progress; }

    /** 设置最大值（默认 100） */
    public void setMax(int max) {
        this.max = max;
        // Re-clamps the current progress without a callback: progress 80 followed by setMax(60)
        // becomes 60 silently.
        setProgressFromCode(progress);
    }

    /** 获取最大值 */
    public int getMax() { return max; }

    /** 设置变化监听 */
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        this.listener = l;
    }

    // ==================== 尺寸确定 ====================

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The width is the size from the spec in every mode, so this view always takes the width
        // its parent offers.
        width = resolveSize(width, widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // 40dp is rounded to the nearest pixel: density 1.33 gives 53.2, and adding 0.5 before
        // truncation yields 53.
        int defaultHeight = (int) (40 * getResources().getDisplayMetrics().density + 0.5f);

        // EXACTLY 时保持测量高度不变
        if (heightMode == MeasureSpec.AT_MOST) {
            // AT_MOST takes the smaller of 40dp and the offered height; UNSPECIFIED falls through
            // to 40dp.
            height = Math.min(defaultHeight, height);
        } else if (heightMode != MeasureSpec.EXACTLY) {
            height = defaultHeight;
        }

        setMeasuredDimension(width, height);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Recomputing here lets touches that arrive before the next draw map against the new
        // width.
        computeBounds();
    }
}
