// Stand-in for the Tencent QAPM SDK (com.tencent.qapm:qapmsdk, not served): user-action hooks.
package com.tencent.qapmsdk.impl.instrumentation;

import android.view.MenuItem;
import android.view.View;

/**
 * The hooks are called around the app's own handlers, which run as written. No APM engine is
 * running, so the hooks report nothing.
 */
public final class QAPMActionInstrumentation {

    private QAPMActionInstrumentation() {
    }

    public static void onClickEventEnter(View view, Object listener) {
    }

    public static void onClickEventExit() {
    }

    public static void onPageSelectedEnter(int position, Object listener) {
    }

    public static void onPageSelectedExit() {
    }

    public static void onOptionsItemSelectedEnter(MenuItem item, Object listener) {
    }

    public static void onOptionsItemSelectedExit() {
    }

    public static void onKeyDownAction(int keyCode, String className) {
    }
}
