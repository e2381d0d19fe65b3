/*
 * Shows a text hint in a bubble with a triangle pointer, optionally tinted one color, and can
 * close itself after a delay. The base class reads the bitmap, triangle view and text view decoded
 * here through the three overrides when it positions the popup. Call autoDismiss before
 * showAsDrop: the flag and duration are read only after the base class has placed the popup, when
 * the delayed dismissal is posted.
 */
package com.landarix.phomemo.widget.bubble;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.landarix.phomemo.R;

public class BubbleHintPopupWindow extends BubblePopupWindow {

    private Bitmap mTriangleBitmap;
    private ImageView mIvTriangle;
    private TextView mTvHint;
    private boolean mAutoDismiss;
    private long mShowDuration;
    private Handler mDismissHandler;
    private Runnable mDismissRunnable;

    public BubbleHintPopupWindow(Context context, int hint) {
        this(context, hint, null);
    }

    /**
     * A null color keeps the layout's own colors; otherwise SRC_IN tinting paints both the
     * triangle and the hint background in that one color while keeping their shapes.
     */
    public BubbleHintPopupWindow(Context context, int hint, Integer color) {
        super(context);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.popup_bubble_hint, null, false);
        setContentView(view);
        setFocusable(false);
        setOutsideTouchable(false);

        mIvTriangle = view.findViewById(R.id.iv_triangle);
        mTvHint = view.findViewById(R.id.tv_hint);
        mTvHint.setText(hint);

        mTriangleBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.theme_icon_bubble_hint_triangle);

        if (color != null) {
            ColorStateList colorStateList = ColorStateList.valueOf(color);
            mIvTriangle.setImageTintList(colorStateList);
            mIvTriangle.setImageTintMode(PorterDuff.Mode.SRC_IN);
            mTvHint.setBackgroundTintList(colorStateList);
            mTvHint.setBackgroundTintMode(PorterDuff.Mode.SRC_IN);
        }
    }

    public void autoDismiss(long showDuration) {
        mAutoDismiss = true;
        mShowDuration = showDuration;
    }

    public void cancelAutoDismiss() {
        mAutoDismiss = false;
        mShowDuration = 0;
    }

    @Override
    public Bitmap getTriangleBitmap() {
        return mTriangleBitmap;
    }

    @Override
    protected ImageView getTriangleImageView() {
        return mIvTriangle;
    }

    @Override
    protected View getContainerView() {
        return mTvHint;
    }

    @Override
    public void showAsDrop(View anchor, int gravity, int xoff, int yoff, int toff) {
        super.showAsDrop(anchor, gravity, xoff, yoff, toff);

        if (mAutoDismiss) {
            // Removing the earlier runnable makes a repeated show restart the timer instead of
            // closing the new bubble early.
            if (mDismissHandler != null) {
                mDismissHandler.removeCallbacks(mDismissRunnable);
            }
            // The no-argument Handler binds to the calling thread's Looper, so this must run on a
            // thread that has one, such as the UI thread.
            mDismissHandler = new Handler();
            // The popup may already have been dismissed by the time the delay, in milliseconds,
            // elapses.
            mDismissRunnable = () -> {
                if (isShowing()) {
                    dismiss();
                }
            };
            mDismissHandler.postDelayed(mDismissRunnable, mShowDuration);
        }
    }

}
