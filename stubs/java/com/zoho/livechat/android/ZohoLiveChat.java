// Stand-in for the live-chat SDK's visitor API (vendor SDK, not served by any registry): f_2.a(key, value) is the
// visitor-property setter the app calls (ChatPropertyConsumer), kept under the shrunk name the app uses, and the
// application manager the chat screens post to.
package com.zoho.livechat.android;

public final class ZohoLiveChat {

    private static final app.ui.hooks.ApplicationManager APPLICATION_MANAGER = new app.ui.hooks.ApplicationManager();

    private ZohoLiveChat() {
    }

    /** The SDK's application manager (its main-thread handler). */
    public static app.ui.hooks.ApplicationManager getApplicationManager() {
        return APPLICATION_MANAGER;
    }

    public static final class f_2 {

        private f_2() {
        }

        /** Sets one visitor property; it reaches the chat service with the visitor, or at once when already known. */
        public static void a(String key, String value) {
            ChatService.setProperty(key, value);
        }
    }
}
