/*
 * A click listener that forwards each clicked view to QYViewUtil.trackViewClickTwo; it is the
 * default intercept listener of the two-argument antiFastClick.
 */
package com.landarix.libs.util.common;

import android.view.View;

import androidx.annotation.NonNull;

public final class ViewClickListenerTwo implements View.OnClickListener {

    public ViewClickListenerTwo() {
    }

    @Override
    public final void onClick(@NonNull View v) {
        QYViewUtil.trackViewClickTwo(v);
    }

    public ViewClickListenerTwo(int i) {
    }
}
