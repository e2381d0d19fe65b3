/*
 * Receives the outcome of a remote-print connection started by
 * OpenRemotePrintActivity.connectRemotePrint and decides where the user goes next. On success it
 * starts the activity's stored next intent; on failure it shows the reconnect dialog and reports a
 * failure event. The loading indicator is cleared in both cases. On refusal it returns to the main
 * route and shows a toast two seconds later.
 */
package com.landarix.printer.connect.view.activity;

import android.content.Intent;
import android.os.Handler;

import com.talmevia.collection.manager.ConnectLogManager;
import com.landarix.printer.connect.vm.ConnectViewModel;

import analytics2.Analytics;

import common.R;

import router.AppRouter;

import app.image.TipViews;

public class ConnectResultListener implements ConnectViewModel.ConnectCallback {

    public final OpenRemotePrintActivity activity;

    public ConnectResultListener(final OpenRemotePrintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success) {
        // The connection log is closed with the outcome before any navigation, so it is ended once
        // per result.
        ConnectLogManager.endLog(success);
        if (success) {
            activity.startActivity(OpenRemotePrintActivity.getNextIntent(activity));
        } else {
            OpenRemotePrintActivity.getConnectFragment(activity).showIfNotShown();
            Analytics.reportEvent("ac_remotePrint_LANConnectFailed");
        }
        // Runs after either branch, so the spinner shown by connectRemotePrint is cleared whether
        // the connection worked or not.
        activity.dismissLoading();
    }

    @Override
    public void onRefuse() {
        ConnectViewModel.ConnectCallback.super.onRefuse();
        // The toast is posted 2000 ms later on this thread's looper, so it appears after the
        // navigation below has started.
        new Handler().postDelayed(() -> showRemoteToast(), 2000L);
        AppRouter.getInstance().build("/App/Main")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .withBoolean("args_switchToHome", true)
                .navigation();
    }

    public static void showRemoteToast() {
        showRemoteToastMessage();
    }

    private static void showRemoteToastMessage() {
        TipViews.showTipRes(R.string.remote_print_refused_toast);
    }

}
