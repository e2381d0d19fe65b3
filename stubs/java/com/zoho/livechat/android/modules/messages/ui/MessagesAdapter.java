// Stand-in for the live-chat SDK's message list adapter (vendor SDK core, not served), with the members its view
// holders call: a message's text put in a row, its links made clickable, and the draft of an input card.
package com.zoho.livechat.android.modules.messages.ui;

import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.widget.TextView;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;

public class MessagesAdapter {

    /** What the visitor typed in the last input card, kept while the rows are recycled (key "value"). */
    public java.util.Hashtable<String, String> widgetInputValues;

    /**
     * The text in the row (none: the row's text view goes), web addresses, e-mails and phone numbers as links. side:
     * the row's side as the caller tells it (its rows pass either side), which changes nothing in the text.
     */
    public static void bindMessageTextSimple(TextView view, String text, Message message, boolean side) {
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

    /** As bindMessageTextSimple; a message no longer the last one keeps its links but takes no more inputs. */
    public static void bindMessageText(TextView view, String text, Message message, boolean side, boolean inactive) {
        bindMessageTextSimple(view, text, message, side);
    }
}
