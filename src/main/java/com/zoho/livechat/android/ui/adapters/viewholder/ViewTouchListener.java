/*
 * Hands each touch on the attached view to AudioMessageViewHolder.consumeTouch and reports its
 * result as whether the touch was consumed.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.view.MotionEvent;
import android.view.View;

public final class ViewTouchListener implements View.OnTouchListener {
    public ViewTouchListener() {}

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return AudioMessageViewHolder.consumeTouch(view, motionEvent);
    }

    public ViewTouchListener(int i) {}
}
