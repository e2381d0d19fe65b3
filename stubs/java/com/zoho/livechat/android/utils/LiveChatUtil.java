// Stand-in for the live-chat SDK's utility class (vendor SDK, not served by any registry), with the members its
// request threads and its chat fragment base call: the chat's language, the portal's screen name, the common request headers, logging.
package com.zoho.livechat.android.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zoho.livechat.android.ChatService;

import java.net.HttpURLConnection;

public final class LiveChatUtil {

    /** The vendor names the portal with the app's keys; the app gives none, so the local service has one portal. */
    public static final String SCREEN_NAME = "portal";
    private static final String TAG = "SalesIQ";

    private LiveChatUtil() {
    }

    /** The language the app set for the chat (ZohoSalesIQ.Chat.setLanguage), null when none. */
    public static String getLanguage() {
        return ChatService.language;
    }

    /** The visitor's anonymous id (one per install). */
    public static String getAnnonID() {
        return ChatService.visitorId();
    }

    /** The local chat service takes text messages only: no files and no voice notes. */
    public static boolean isFileSharingEnabled() {
        return false;
    }

    public static boolean isVoiceMessageEnabled() {
        return false;
    }

    /** A link in the chat opens in the browser (or whatever handles it); a bare host/path is a web address. */
    public static void openUrl(String url) {
        if (url == null || url.trim().isEmpty()) return;
        Uri uri = Uri.parse(url.trim());
        if (uri.getScheme() == null) uri = Uri.parse("http://" + url.trim()); // a bare host/path is a web address
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            ChatService.context().startActivity(intent);
        } catch (RuntimeException e) {
            log(e);
        }
    }

    public static void hideKeyboard(View view) {
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static String getScreenName() {
        return SCREEN_NAME;
    }

    /** Every request names the visitor it is made for; the threads that post write their parameters into it. */
    public static HttpURLConnection getCommonHeaders(HttpURLConnection connection) {
        connection.setDoOutput(true);
        connection.setRequestProperty("X-Visitor-Id", ChatService.visitorId());
        return connection;
    }

    /** The visitor's chat, found by any of its ids (chat, conversation or acknowledgement key). */
    public static com.zoho.livechat.android.models.SalesIQChat getChatWithAnyId(String id) {
        return getChat(id);
    }

    public static com.zoho.livechat.android.models.SalesIQChat getChatFromConvID(String conversationId) {
        return getChat(conversationId);
    }

    /** The chat of that id: the visitor's one conversation, once it holds a message. */
    public static com.zoho.livechat.android.models.SalesIQChat getChat(String chatId) {
        String visitorId = ChatService.visitorId();
        if (chatId == null || !chatId.equals(visitorId) || ChatService.messages().isEmpty()) return null;
        return new com.zoho.livechat.android.models.SalesIQChat(visitorId);
    }

    /** The chat as the visitor's callbacks are given it. */
    public static com.zoho.livechat.android.models.SalesIQChat getVisitorChatObject(com.zoho.livechat.android.models.SalesIQChat chat) {
        return chat;
    }

    /** The app's id at the vendor: the local service has one app, named like its portal. */
    public static String getAppID() {
        return SCREEN_NAME;
    }

    /** The host's chat listener hears the event; this app registers none, so it is only logged. */
    public static void triggerChatListener(String event, com.zoho.livechat.android.models.SalesIQChat chat) {
        log(event + " " + (chat == null ? null : chat.getChid()));
    }

    /** The local chat service keeps one conversation a visitor: a second one can't be opened. */
    public static boolean checkMultipleChatRestriction() {
        return true;
    }

    /** The host's SalesIQ listener hears the event; this app registers none, so it is only logged. */
    public static void triggerSalesIQListener(String event, Object first, Object second) {
        log(event);
    }

    /** A JSON value as a whole number (numbers and numeric text), 0 when it is none. */
    public static Integer getInteger(Object value) {
        if (value instanceof Number) return ((Number) value).intValue();
        try {
            return value == null ? 0 : Integer.parseInt(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String getString(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void log(Throwable error) {
        Log.w(TAG, error);
    }

    /** Text the service sent HTML-escaped (names, titles) as plain text. */
    public static String unescapeHtml(String text) {
        if (text == null) return null;
        return android.text.Html.fromHtml(text, android.text.Html.FROM_HTML_MODE_LEGACY).toString();
    }

    /** The drawable resource tinted with the colour (a copy: the resource's other users keep theirs). */
    public static android.graphics.drawable.Drawable changeDrawableColor(Context context, int drawableId, int color) {
        android.graphics.drawable.Drawable drawable = androidx.core.content.ContextCompat.getDrawable(context, drawableId);
        if (drawable == null) return null;
        drawable = drawable.mutate();
        drawable.setColorFilter(new android.graphics.PorterDuffColorFilter(color, android.graphics.PorterDuff.Mode.SRC_ATOP));
        return drawable;
    }

    /** The toolbar's title takes the chat's title font. */
    public static void applyFontForToolbarTitle(androidx.appcompat.widget.Toolbar toolbar) {
        for (int i = 0; toolbar != null && i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof android.widget.TextView && ((android.widget.TextView) child).getText().equals(toolbar.getTitle())) {
                ((android.widget.TextView) child).setTypeface(fonts.FontManager.getTitleTypeface());
            }
        }
    }

    /** The field takes the focus and the keyboard opens for it. */
    public static void showKeyboard(View view) {
        if (view == null) return;
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /** The view shows the theme's touch feedback (selectableItemBackground) when tapped. */
    public static void applySelectableItemBackground(View view) {
        android.util.TypedValue value = new android.util.TypedValue();
        if (view.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true)) {
            view.setBackgroundResource(value.resourceId);
        }
    }
}
