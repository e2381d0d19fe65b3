/*
 * A horizontal slider that maps an integer range (7 to 33 unless XML attributes override it) onto
 * a track, and draws min/max labels, a two-color track, four tick marks, a ring thumb and, while
 * the user drags, a bubble showing the value. Two pieces of state drive drawing: mRatio (0 to 1)
 * places the thumb and mCurrentValue is the integer shown and reported. setValue sets both without
 * notifying anyone. Touches go through refreshRatio, which turns an x position into both values
 * and calls the listener only when the rounded value changes. The track runs from mProgressX to
 * getWidth() - mProgressX.
 */
package com.landarix.phomemo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.landarix.phomemo.R;
import com.landarix.phomemo.utils.DensityUtil;

public class QuinSeekBar extends View {
    private static final int COLOR_SELECTED = 0xFF333333;
    private static final int COLOR_UNSELECTED = 0xFFC3C6CC;
    private static final int TOUCH_SIZE = DensityUtil.dp2px(28);

    private int mMinValue = 7;
    private int mMaxValue = 33;

    private Paint mPaint;
    private TextPaint mTextPaint;

    private boolean mIsShowValue;
    private boolean mIsShowMark;
    /**
     * Used as a margin on both sides, so the usable track length is getWidth() - 2 * mProgressX.
     */
    private float mProgressX; /* 进度条左边缘 */
    private float mRatio = 0; /* ratio 进度比例 */
    private boolean mIsShowIndicator; /* 是否显示进度浮框 */
    private float mTextY; /* 最小值及最大值所在的y坐标 */
    private int mBarY; /* 进度条所在的y坐标 */
    private int mCurrentValue; /* 当前选中的值 */
    private Bitmap mBitmapBubble; /* 气泡 */

    private OnSeekBarChangeListener mSeekBarChangeListener;

    public QuinSeekBar(Context context) {
        this(context, null, 0);
    }

    public QuinSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuinSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by index into the styleable array, so these indices must follow the
        // array's order.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.QuinSeekBar);
        mMinValue = typedArray.getInt(1, mMinValue);
        mMaxValue = typedArray.getInt(0, mMaxValue);
        mIsShowValue = typedArray.getBoolean(3, true);
        mIsShowMark = typedArray.getBoolean(2, true);
        typedArray.recycle();
        // The bitmap must be decoded before init(), because init() reads its width when values are
        // hidden.
        mBitmapBubble = BitmapFactory.decodeResource(getResources(), R.mipmap.editor_seekbar_bubble);
        init();
    }

    private void init() {
        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(DensityUtil.sp2px(13));

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(DensityUtil.dp2px(2));

        // With labels shown, the track leaves a fixed 33dp margin for them; otherwise the margin
        // is half the bubble bitmap's width.
        mProgressX = mIsShowValue ? DensityUtil.dp2px(33) : mBitmapBubble.getWidth() >> 1;
        mBarY = DensityUtil.dp2px(44);
        // Shifting the baseline by 0.35 of the text size roughly centers the digits vertically on
        // the bar.
        mTextY = mBarY + mTextPaint.getTextSize() * 0.35f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mIsShowValue) {
            mPaint.setColor(getContext().getResources().getColor(R.color.text_black));
            String strTmp = String.valueOf(mMaxValue);
            // The max label's width plus one extra digit sets where both labels sit, each 1.2
            // times that width in from its edge.
            int tempWidthMax = (int) Math.ceil(mPaint.measureText(strTmp + "3"));

            mTextPaint.setColor(getContext().getResources().getColor(R.color.text_black)); /* seekbar minValue、maxValue的字色 */
            mTextPaint.setTypeface(Typeface.DEFAULT); /* seekbar minValue、maxValue的字体 */
            canvas.drawText(String.valueOf(mMinValue), 1.2f * tempWidthMax, mTextY, mTextPaint);
            canvas.drawText(String.valueOf(mMaxValue), getWidth() - 1.2f * tempWidthMax, mTextY, mTextPaint);
        }

        // fullWidth is the x where the track ends, and barWidth is the track's length between both
        // margins.
        float fullWidth = getWidth() - mProgressX;
        float barWidth = fullWidth - mProgressX;

        float x = mProgressX + mRatio * barWidth;
        /* 进度条已进过的部分 */
        mPaint.setColor(COLOR_SELECTED);
        canvas.drawLine(mProgressX, mBarY, x, mBarY, mPaint);
        /* 进度条未进过的部分 */
        mPaint.setColor(COLOR_UNSELECTED);
        canvas.drawLine(x, mBarY, fullWidth, mBarY, mPaint);

        if (mIsShowMark) {
            float markX = mProgressX;
            // Five equal segments give four inner marks, at 1/5 through 4/5 of the track.
            float markWidth = barWidth / 5f;
            int markTop = mBarY - DensityUtil.dp2px(4);
            int markBottom = mBarY + DensityUtil.dp2px(4);
            for (int i = 0; i < 4; ++i) {
                markX += markWidth;
                // A mark exactly under the thumb counts as passed and takes the selected color.
                if (markX > x) {
                    mPaint.setColor(COLOR_UNSELECTED);
                } else {
                    mPaint.setColor(COLOR_SELECTED);
                }
                canvas.drawLine(markX, markTop, markX, markBottom, mPaint);
            }
        }
        /* 进度条滑块 */
        mPaint.setColor(COLOR_SELECTED);
        // A white circle drawn over a larger dark one leaves a 2dp ring as the thumb.
        canvas.drawCircle(x, mBarY, DensityUtil.dp2px(8.5f), mPaint);
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(x, mBarY, DensityUtil.dp2px(6.5f), mPaint);

        if (mIsShowIndicator) {
            int bubbleWidth = DensityUtil.dp2px(31);
            mTextPaint.setColor(Color.WHITE);
            // The bubble is squeezed into a 31dp square at the top of the view, centered on the
            // thumb.
            canvas.drawBitmap(mBitmapBubble, null, new Rect((int) (x - (bubbleWidth / 2)), 0, (int) (x + (bubbleWidth / 2)), bubbleWidth), mPaint);
            canvas.drawText(String.valueOf(mCurrentValue), x, mTextPaint.getTextSize() + TOUCH_SIZE * 0.18f, mTextPaint);
        }
    }

    /**
     * Neither setMin nor setMax recomputes mRatio or redraws, so call setValue afterwards to move
     * the thumb.
     */
    public void setMin(int min) {
        this.mMinValue = min;
    }

    public void setMax(int max) {
        this.mMaxValue = max;
    }

    /**
     * Values outside the range are clamped, for example setValue(50) with max 33 stores 33 and a
     * ratio of 1.
     */
    public void setValue(int progress) {
        mIsShowIndicator = false;
        if (progress < mMinValue) {
            progress = mMinValue;
        } else if (progress > mMaxValue) {
            progress = mMaxValue;
        }
        mCurrentValue = progress;
        // With the default range, setValue(20) gives (20 - 7) / 26 = 0.5, the middle of the track.
        mRatio = (float) (progress - mMinValue) / (mMaxValue - mMinValue);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mIsShowIndicator = true;
                getParent().requestDisallowInterceptTouchEvent(true); /* 禁止父布局拦截触摸事件 */
                // Only presses in the lower half of the view start a drag; returning false
                // otherwise means the rest of that gesture is not delivered.
                if (event.getY() > (getHeight() >> 1)) {
                    refreshRatio(event.getX());
                    return true;
                }
                mIsShowIndicator = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getX();
                refreshRatio(moveX);
                break;
            case MotionEvent.ACTION_UP:
                mIsShowIndicator = false;
                invalidate();
                break;
        }
        return super.onTouchEvent(event);
    }

    private void refreshRatio(float moveX) {
        // For example, a width of 1000px and a margin of 100px give an 800px track; a touch at
        // x=500 gives a ratio of 0.5 and a value of round(7 + 26 * 0.5) = 20.
        mRatio = (moveX - mProgressX) / (getWidth() - mProgressX * 2);
        if (mRatio < 0) {
            mRatio = 0;
        } else if (mRatio > 1) {
            mRatio = 1;
        }
        int progress = Math.round(mMinValue + (mMaxValue - mMinValue) * mRatio);
        // This skips the listener call and the redraw while the finger moves within the same
        // rounded value.
        if (mCurrentValue == progress) {
            return;
        }
        mCurrentValue = progress;
        if (null != mSeekBarChangeListener) {
            mSeekBarChangeListener.onProgressChanged(progress);
        }
        invalidate();
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener seekBarChangeListener) {
        this.mSeekBarChangeListener = seekBarChangeListener;
    }

    /**
     * 是否显示刻度线
     *
     * @param isShowMark true 显示 false 不显示
     */
    public void setShowMark(boolean isShowMark) {
        this.mIsShowMark = isShowMark;
    }

    public interface OnSeekBarChangeListener {
        void onProgressChanged(int value);
    }
}
