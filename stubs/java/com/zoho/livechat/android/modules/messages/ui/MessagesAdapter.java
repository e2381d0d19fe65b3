// Stand-in for the live-chat SDK's message list adapter (vendor SDK core, not served), with the member its view
// holders call: a message's text put in a row, its links made clickable.
package com.zoho.livechat.android.modules.messages.ui;

import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.widget.TextView;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;

public final class MessagesAdapter {

    private MessagesAdapter() {
    }

    /** The text in the row (none: the row's text view goes), web addresses, e-mails and phone numbers as links. */
    public static void bindMessageTextSimple(TextView view, String text, Message message, boolean outgoing) {
        if (view == null) return;
        if (text == null || text.isEmpty()) {
            view.setVisibility(android.view.View.GONE);
            return;
        }
        view.setVisibility(android.view.View.VISIBLE);
        view.setText(text);
        if (Linkify.addLinks(view, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS)) {
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
