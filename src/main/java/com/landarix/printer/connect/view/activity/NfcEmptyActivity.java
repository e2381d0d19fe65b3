/*
 * Handles the "/Nfc/Home" route when an NFC tag launches the app: it finishes itself at once and
 * only dispatches. It reads the printer address from the intent, records the app's first task and
 * that task's top activity, then sends the user to the splash screen, brings the existing task
 * forward, or opens printer selection inside that task. appTask and topActivity are set in
 * onCreate and read by openPrinterPage and bringTaskToFront, so those two methods depend on that
 * step having run first. The other lifecycle overrides only wrap the super calls with QAPM tracing
 * hooks.
 */
package com.landarix.printer.connect.view.activity;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.landarix.basiclib.util.RouteIntentUtils;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.yxslib.util.SystemBarUtils;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import analytics2.Analytics;

import androidx.annotation.Nullable;

import printer3.BasePrinter;

import app.printer3.PrinterManager;

import router.AppRouter;

import java.util.HashMap;
import java.util.List;

@QAPMInstrumented
@Route(path = "/Nfc/Home")
public class NfcEmptyActivity extends AppCompatActivity {

    /**
     * Static switch: while false, every NFC launch skips printer selection and only brings the
     * task to the front.
     */
    public static boolean nfcEnabled = true;

    /**
     * Both stay null when getAppTasks returns an empty list; topActivity can also be null when the
     * task has no activity on top.
     */
    public ActivityManager.AppTask appTask;
    public ComponentName topActivity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);

        SystemBarUtils.setStatusBarColor2(this, Color.TRANSPARENT);
        SystemBarUtils.setLightStatusBar(this);

        // finish() only marks the activity to end, so the rest of onCreate still runs and this
        // screen never shows content.
        finish();

        String address = PrinterManager.getNfcAddress(getIntent());

        ActivityManager manager = getSystemService(ActivityManager.class);
        List<ActivityManager.AppTask> recents = manager.getAppTasks();
        if (!recents.isEmpty()) {
            // The first entry of the task list is taken as the task to reuse.
            appTask = recents.get(0);
            topActivity = appTask.getTaskInfo().topActivity;
        }

        // The default of TRUE means that when no value is stored yet, the splash screen is shown.
        boolean showPrivacy = SpUtils.get("Config", "showPrivacyPolicyDialog", Boolean.TRUE).booleanValue();
        if (showPrivacy) {
            navigateToSplash();
            // The tracing end hook is also called before this early return, so it stays paired
            // with startTracing.
            QAPMAppInstrumentation.activityCreateEndIns();
            return;
        }

        BasePrinter printer = PrinterManager.printer;
        // A connection counts only if it is to the printer the tag names: connected to printer A
        // while the tag reads B gives false, so selection opens.
        boolean isConnected = printer.isConnected() && address.equals(printer.getAddress());
        // Selection is skipped when NFC is disabled, this printer is already connected, or the
        // printer has a task running.
        if (!nfcEnabled || isConnected || printer.hasCurrentTask()) {
            reportNfcEvent("Notconnect");
            bringTaskToFront();
        } else {
            openPrinterPage(getIntent());
        }
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    private void navigateToSplash() {
        AppRouter.getInstance().build("/App/Splash")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation();
    }

    public final void reportNfcEvent(String nfc) {
        HashMap<String, String> data = new HashMap<>();
        data.put("NFC", nfc);
        Analytics.reportEventWithParams("ac_NFC", data);
    }

    public final void openPrinterPage(Intent intent) {
        Intent selectPrinter = SelectPrinterActivity.createNfcIntent(this, intent);
        // CLEAR_TOP with SINGLE_TOP reuses an existing selection screen in the task instead of
        // stacking a second one.
        selectPrinter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (appTask != null) {
            if (topActivity != null) {
                // Started through the recorded task so the selection screen opens in the app's
                // existing task rather than in this finished activity's context.
                appTask.startActivity(this, selectPrinter, null);
            } else {
                // With no top activity, the main page is started first so the selection screen
                // sits above it in the task.
                appTask.startActivity(this, RouteIntentUtils.buildIntent(this, "/App/Main"), null);
                appTask.startActivity(this, selectPrinter, null);
            }
        } else {
            // Without a recorded task, the route is opened normally and the selection screen is
            // started from this finishing activity.
            AppRouter.getInstance().build("/App/Main").navigation();
            startActivity(selectPrinter);
        }
    }

    public final void bringTaskToFront() {
        if (appTask != null) {
            // With an empty task, the main page is started in it; otherwise the task is moved
            // forward as it is. If there is no task at all, nothing happens.
            if (topActivity == null) {
                appTask.startActivity(this, RouteIntentUtils.buildIntent(this, "/App/Main"), null);
            } else {
                appTask.moveToFront();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
