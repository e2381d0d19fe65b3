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

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void log(Throwable error) {
        Log.w(TAG, error);
    }
}
