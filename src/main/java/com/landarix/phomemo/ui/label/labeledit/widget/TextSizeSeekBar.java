/*
 * Hand-drawn horizontal seek bar with min and max labels at its ends, a two-color track, a thumb
 * bitmap, and a value bubble shown while dragging. setValue and refreshCurrentValue update mRatio
 * (0 to 1 along the track) and mCurrentValue together. onDraw computes the track ends from the
 * label widths and stores them. Touch handling maps x through those stored ends, so it uses the
 * bounds from the latest draw. Changes made by dragging go to OnSeekBarChangeListener; setValue
 * does not notify it.
 */
package com.landarix.phomemo.ui.label.labeledit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.landarix.phomemo.R;
import com.landarix.phomemo.utils.DensityUtil;

public class TextSizeSeekBar extends View {

    private Rect mDrawRect;

    private float mTrackStartX;
    private float mTrackStopX;

    private Paint mTrackPaint;

    private Bitmap mThumbBitmap;
    private Bitmap mIndicatorBitmap;

    private TextPaint mValueTextPaint;
    private TextPaint mIndicatorTextPaint;

    private int mMinValue = 0;
    private int mMaxValue = 100;
    private int mCurrentValue = 50;

    private float mRatio = 0.5f;

    private float mValueTextPadding = DensityUtil.dp2pxF(19);
    private float mIndicatorPadding = DensityUtil.dp2pxF(11);

    private boolean mIsShowIndicator;

    private OnSeekBarChangeListener mSeekBarChangeListener;

    private static final int COLOR_UNSELECTED = 0xFFCCCCCC;
    private static final int COLOR_SELECTED = 0xFF2F3541;

    public TextSizeSeekBar(Context context) {
        this(context, null);
    }

    public TextSizeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextSizeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Styleable indices 1, 0 and 2 are read as min, max and current value. Reversed bounds are
        // swapped, and the current value defaults to the midpoint, so 0 and 100 give 50 and a
        // ratio of 0.5.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TextSizeSeekBar);
        mMinValue = typedArray.getInt(1, mMinValue);
        mMaxValue = typedArray.getInt(0, mMaxValue);
        if (mMinValue > mMaxValue) {
            int temp = mMinValue;
            mMinValue = mMaxValue;
            mMaxValue = temp;
        }
        mCurrentValue = typedArray.getInt(2, (mMinValue + mMaxValue) / 2);
        mRatio = (float) (mCurrentValue - mMinValue) / (mMaxValue - mMinValue);
        typedArray.recycle();

        mThumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.label_edit_icon_seek_bar_thumb);
        mIndicatorBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.label_edit_icon_text_size_seek_bar_indicator);

        mTrackPaint = new Paint();
        mTrackPaint.setAntiAlias(true);
        mTrackPaint.setStyle(Paint.Style.FILL);
        mTrackPaint.setStrokeCap(Paint.Cap.ROUND);
        mTrackPaint.setStrokeJoin(Paint.Join.ROUND);
        mTrackPaint.setStrokeWidth(DensityUtil.dp2pxF(2f));

        mValueTextPaint = new TextPaint();
        mValueTextPaint.setAntiAlias(true);
        mValueTextPaint.setFakeBoldText(true);
        mValueTextPaint.setTextAlign(Paint.Align.CENTER);
        mValueTextPaint.setColor(getResources().getColor(R.color.text_black));
        mValueTextPaint.setTextSize(DensityUtil.dp2pxF(13));

        mIndicatorTextPaint = new TextPaint();
        mIndicatorTextPaint.setAntiAlias(true);
        mIndicatorTextPaint.setColor( 0xFFFFFFFF);
        mIndicatorTextPaint.setTextAlign(Paint.Align.CENTER);
        mIndicatorTextPaint.setTextSize(DensityUtil.dp2pxF(13));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Content area inside the padding; onDraw clips and translates to it, so all drawing
        // coordinates are relative to its top-left.
        mDrawRect = new Rect(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.clipRect(mDrawRect);
        canvas.translate(mDrawRect.left, mDrawRect.top);

        // The track's center sits below the indicator bitmap plus its padding, leaving room for
        // the bubble above the thumb.
        float trackCenterY = mIndicatorBitmap.getHeight() + mIndicatorPadding +
                +mTrackPaint.getStrokeWidth() / 2;

        String minText = String.valueOf(mMinValue);
        String maxText = String.valueOf(mMaxValue);

        // The wider of the two labels sets a slot reserved at both ends, keeping the track
        // symmetric, and each label is centered in its slot.
        float minTextCenterX = (float) Math.ceil(mValueTextPaint.measureText(minText));
        float maxTextCenterX = (float) Math.ceil(mValueTextPaint.measureText(maxText));
        float textWidth = Math.max(minTextCenterX, maxTextCenterX);
        minTextCenterX = textWidth / 2;
        maxTextCenterX = mDrawRect.width() - textWidth / 2;
        Paint.FontMetrics fontMetrics = mValueTextPaint.getFontMetrics();
        // Puts the label's vertical middle on the track line; top is negative above the baseline
        // and bottom positive below, so subtracting half their sum centers it.
        float textY = trackCenterY - (fontMetrics.top + fontMetrics.bottom) / 2;

        canvas.drawText(minText, minTextCenterX, textY, mValueTextPaint);
        canvas.drawText(maxText, maxTextCenterX, textY, mValueTextPaint);

        // The track runs from the label slot plus 19 dp to the mirrored point from the right edge;
        // refreshCurrentValue maps touches through these same fields.
        mTrackStartX = textWidth + mValueTextPadding;
        mTrackStopX = mDrawRect.width() - mTrackStartX;

        mTrackPaint.setColor(COLOR_UNSELECTED);
        canvas.drawLine(mTrackStartX, trackCenterY, mTrackStopX, trackCenterY, mTrackPaint);

        // The full track is drawn in grey first, then the dark part from the start to the thumb on
        // top of it.
        float thumbCenterX = mTrackStartX + mRatio * (mTrackStopX - mTrackStartX);
        mTrackPaint.setColor(COLOR_SELECTED);
        canvas.drawLine(mTrackStartX, trackCenterY, thumbCenterX, trackCenterY, mTrackPaint);

        float thumbX = thumbCenterX - mThumbBitmap.getWidth() / 2f;
        float thumbY = trackCenterY - mThumbBitmap.getHeight() / 2f;
        canvas.drawBitmap(mThumbBitmap, thumbX, thumbY, mTrackPaint);

        if (mIsShowIndicator) {
            float indicatorX = thumbCenterX - mIndicatorBitmap.getWidth() / 2f;
            canvas.drawBitmap(mIndicatorBitmap, indicatorX, 0, mTrackPaint);

            fontMetrics = mIndicatorTextPaint.getFontMetrics();
            // The value text is centered vertically about 10 dp from the top of the bubble.
            float indicatorTextY = DensityUtil.dp2pxF(10) - (fontMetrics.top + fontMetrics.bottom) / 2;
            canvas.drawText(String.valueOf(mCurrentValue), thumbCenterX, indicatorTextY, mIndicatorTextPaint);
        }
    }

    /**
     * These setters only store the bound; mRatio and the drawing change on the next setValue or
     * drag.
     */
    public void setMin(int min) {
        mMinValue = min;
    }

    public void setMax(int max) {
        mMaxValue = max;
    }

    /**
     * Clamps into [min, max] and recomputes the ratio without calling the listener.
     */
    public void setValue(int value) {
        if (value < mMinValue) {
            value = mMinValue;
        } else if (value > mMaxValue) {
            value = mMaxValue;
        }
        mCurrentValue = value;
        mRatio = (float) (value - mMinValue) / (mMaxValue - mMinValue);

        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mIsShowIndicator = true;
                // Keeps parent views, such as a scrolling container, from taking the gesture over.
                getParent().requestDisallowInterceptTouchEvent(true);
                // Only a press in the lower half, where the track is, starts a drag; returning
                // false for the upper half means the view receives no further events of that
                // gesture.
                if (event.getY() > getHeight() >> 1) {
                    refreshCurrentValue(event.getX());
                    return true;
                }else {
                    mIsShowIndicator = false;
                    return false;
                }
            case MotionEvent.ACTION_MOVE:
                refreshCurrentValue(event.getX());
                break;
            case MotionEvent.ACTION_UP:
                // Hides the bubble and redraws; the value reached is kept.
                mIsShowIndicator = false;
                invalidate();
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private void refreshCurrentValue(float x) {
        // Maps x linearly onto the track, clamps to 0..1 and rounds to an integer value. With
        // range 0..100 and a track from 50 to 250, x = 150 gives ratio 0.5 and value 50, and x =
        // 20 clamps to 0.
        mRatio = (x - mTrackStartX) / (mTrackStopX - mTrackStartX);
        if (mRatio < 0) {
            mRatio = 0;
        } else if (mRatio > 1) {
            mRatio = 1;
        }
        int newCurrentValue = Math.round(mMinValue + (mMaxValue - mMinValue) * mRatio);
        // A move that rounds to the same value neither notifies nor redraws, although mRatio has
        // already changed, so the thumb moves in steps of one value.
        if (mCurrentValue == newCurrentValue) {
            return;
        }
        mCurrentValue = newCurrentValue;
        if (mSeekBarChangeListener != null) {
            mSeekBarChangeListener.onProgressChanged(newCurrentValue);
        }
        invalidate();
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener onSeekBarChangeListener) {
        this.mSeekBarChangeListener = onSeekBarChangeListener;
    }

    /**
     * Receives the new integer value; it is called only from dragging.
     */
    public interface OnSeekBarChangeListener {
        void onProgressChanged(int value);
    }

}
