// Stand-in for the live-chat SDK's floating chat launcher (vendor SDK core, not served): the app opens the chat from
// its own rows and never shows the launcher, so there is none to refresh.
package com.zoho.livechat.android.modules.common.ui;

public final class LauncherUtil {

    private LauncherUtil() {
    }

    /** Refreshes the launcher after the departments' presence changed. */
    public static void V() {
    }
}
