/*
 * Forwards each view click to ChatFragment.onChatViewClick; the int constructor ignores its
 * argument and acts like the no-argument one.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments;

import android.view.View;

public final class ChatClickListener implements View.OnClickListener {
    public ChatClickListener() {
    }

    @Override
    public final void onClick(View view) {
        ChatFragment.onChatViewClick(view);
    }

    public ChatClickListener(int i) {
    }
}
