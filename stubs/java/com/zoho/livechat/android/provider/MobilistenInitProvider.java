// Stand-in for the live-chat SDK's start-up provider (vendor SDK, not served by any registry): o(app) hands the
// SDK the application; the stand-in chat core (ChatService) works in its context.
package com.zoho.livechat.android.provider;

import android.app.Application;
import android.content.Context;

public final class MobilistenInitProvider {

    public static volatile Application application;

    private MobilistenInitProvider() {
    }

    /** The SDK's context (the application it was started with). */
    public static Context k() {
        return com.zoho.livechat.android.ChatService.context();
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getApplicationContext() {
        return k();
    }

    public static void o(Application app) {
        application = app;
    }
}
