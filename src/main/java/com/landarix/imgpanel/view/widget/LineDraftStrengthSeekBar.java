/*
 * Draws the current strength number over a SeekBar at the thumb's horizontal position. On release
 * it snaps progress to the nearest multiple of 10 and passes progress/10 to an
 * OnStrengthChangeListener.
 */
package com.landarix.imgpanel.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import config.ParamsUtil;

import android.annotation.SuppressLint;

@SuppressLint("AppCompatCustomView")
public class LineDraftStrengthSeekBar extends SeekBar {
    public Paint textPaint;
    public Rect textBounds;
    public OnStrengthChangeListener strengthListener;

    public LineDraftStrengthSeekBar(Context context) {
        super(context);
        initView();
    }

    public LineDraftStrengthSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LineDraftStrengthSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        textPaint = new Paint();
        textPaint.setColor(getContext().getColor(ParamsUtil.Colors.tattooPaperLower));
        textPaint.setTextSize(SystemBarUtils.dpToPx(15F));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textBounds = new Rect();
        // SeekBar keeps a single change listener, so a later setOnSeekBarChangeListener call
        // replaces this one and stops both the snapping and the strength callback.
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                // For example, progress 47 rounds to 5, progress is set to 50, and the listener
                // receives 5.
                int value =Math.round(seekBar.getProgress() / 10.0f);
                //吸附到最近的 10 的倍数
               seekBar.setProgress(value*10);
                if (strengthListener != null) {
                    strengthListener.onStrengthChanged(value);
                }
                // Reports the release to the Sensors Data auto-track helper as a click on the bar.
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int progress, max;
        //低于 API 26 时最小值按 10 计算
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // For example, min 10 and progress 40 give 30 above the minimum, and the label shows
            // round(30/10)+1 = 4.
            progress = getProgress() - getMin();
            max = getMax() - getMin();
        } else {
            progress = getProgress() - 10;
            max = getMax() - 10;
        }
        //取progress/10 四舍五入后的值
        String strength = String.valueOf(Math.round(progress / 10.0f) + 1);
        //offset to show index from 1.
        textPaint.getTextBounds(strength, 0, strength.length(), textBounds);
        // Places the text over the thumb: progress times the track width, divided by max in
        // integer arithmetic, plus left padding. With 30 of 90 and a 900 px track, that is 300
        // plus the padding.
        float x = (progress * (getWidth() - getPaddingLeft() - getPaddingRight()) / max) + getPaddingLeft();
        // Adding half the text height to the centre sets the baseline so the digits sit vertically
        // centred.
        float y = (getHeight() / 2.0f) + (textBounds.height() / 2.0f);
        canvas.drawText(strength, x, y, textPaint);
    }

    public void setStrengthListener(OnStrengthChangeListener strengthListener) {
        this.strengthListener = strengthListener;
    }

    public interface OnStrengthChangeListener {
        void onStrengthChanged(int strength);
    }
}
