/*
 * A click listener that only passes the view to QYViewUtil.trackViewClickOne; QYViewUtil uses it
 * as a default intercept listener.
 */
package com.landarix.libs.util.common;

import android.view.View;

public final class ViewClickListenerOne implements View.OnClickListener {

    public ViewClickListenerOne() {
    }

    @Override
    public final void onClick(View v) {
        QYViewUtil.trackViewClickOne(v);
    }

    public ViewClickListenerOne(int i) {
    }
}
