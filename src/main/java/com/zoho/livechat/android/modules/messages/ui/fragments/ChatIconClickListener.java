/*
 * Forwards each view click to ChatFragment.onChatIconClick; the int constructor ignores its
 * argument and acts like the no-argument one.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments;

import android.view.View;

public final class ChatIconClickListener implements View.OnClickListener {
    public ChatIconClickListener() {
    }

    @Override
    public final void onClick(View view) {
        ChatFragment.onChatIconClick(view);
    }

    public ChatIconClickListener(int i) {
    }
}
