/*
 * Click listener that passes the clicked view to LaunchGuideConnectFragment.openSupportContact;
 * both constructors build the same stateless listener with nothing stored.
 */
package com.landarix.printer.guide.view.fragment;

import android.view.View;

public final class LaunchGuideConnectClickForwarder implements View.OnClickListener {
    public LaunchGuideConnectClickForwarder() {}

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LaunchGuideConnectFragment.openSupportContact(view);
    }

    public LaunchGuideConnectClickForwarder(int i) {}
}
