/*
 * Click listener that passes the clicked view to LaunchGuidePrintFragment.onContactSupportClick;
 * both constructors build the same stateless object.
 */
package com.landarix.printer.guide.view.fragment;

import android.view.View;

public final class FragmentClickListener implements View.OnClickListener {
    public FragmentClickListener() {}

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LaunchGuidePrintFragment.onContactSupportClick(view);
    }

    public FragmentClickListener(int i) {}
}
