// Stand-in for the live-chat SDK's entry point (vendor SDK, not served by any registry): the Chat calls the app
// makes (LansaTroHelper.initChat). show() opens the stand-in chat screen, which talks to the local chat service.
package com.zoho.salesiqembed;

import android.content.Context;
import android.content.Intent;

import com.zoho.livechat.android.ChatService;
import com.zoho.livechat.android.ui.activities.ChatActivity;

public final class ZohoSalesIQ {

    private ZohoSalesIQ() {
    }

    public static final class Tracking {

        private Tracking() {
        }

        /** The address the visitor's page is known by: the page's own name (the app has no web pages). */
        public static String getPageUrl(String page) {
            return page;
        }
    }

    public static final class Chat {

        private Chat() {
        }

        /** With nobody online, the chat screen shows the offline form when this is on. */
        public static void showOfflineMessage(boolean show) {
            ChatService.offlineMessage = show;
        }

        /** The visitor's language code (e.g. "en", "zh_TW"), sent to the service with the visitor. */
        public static void setLanguage(String languageCode) {
            ChatService.language = languageCode;
        }

        /** Opens the chat screen from the application context. */
        public static void show() {
            Context context = ChatService.context();
            Intent intent = new Intent(context, ChatActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
