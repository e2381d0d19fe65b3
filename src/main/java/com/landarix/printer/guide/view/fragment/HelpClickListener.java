/*
 * Handles clicks on the connect-failed panel's contact link by opening the support page through
 * the fragment's static helper.
 */
package com.landarix.printer.guide.view.fragment;

import android.view.View;

public final class HelpClickListener implements View.OnClickListener {
    
    @Override
    public final void onClick(View view) {
        LaunchGuideConnectFragment.openSupport(view);
    }
    
}
