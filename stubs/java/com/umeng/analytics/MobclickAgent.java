// Stand-in for the Umeng analytics SDK (com.umeng.umsdk:common, not served): page session hooks.
package com.umeng.analytics;

import android.content.Context;

/**
 * No analytics server can be reached, so the session hooks report nothing.
 */
public final class MobclickAgent {

    private MobclickAgent() {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
