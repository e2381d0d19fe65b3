/*
 * Shows a checklist of three preconditions for voice-to-image: microphone permission, a connected
 * printer, and paper loaded. Each row shows an OK icon or a warning icon with an action text.
 * onCreate creates the printer monitor and permission helper, binds the row actions, and schedules
 * a delayed refreshStatus. Permission results, printer reconnects and the PrinterEventListener
 * callbacks all schedule that same delayed check. refreshStatus redraws every row from current
 * state. It finishes the activity 300 ms after all three conditions hold.
 */
package com.landarix.image.sticker.view.activity;

import monitor.PrinterMonitor;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.landarix.basiclib.util.ActivityStack;
import com.landarix.basiclib.util.TaskScheduler;
import com.landarix.basicres.hepler.ThemePermissionHelper;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.image.databinding.VoiceToImageTipsActivityBinding;
import com.landarix.printer.event.manage.PrinterWarningManager;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import java.util.concurrent.TimeUnit;

import printer.status.PrinterEventListener;
import logging.Logger2;
import app.printer3.PrinterManager;
import app.printer2.PrinterUtils;
import res.R;

@Route(path = "/Image/Ai/VoiceToImageTips")
@QAPMInstrumented
public class VoiceToImageTipsActivity extends BaseActivity<VoiceToImageTipsActivityBinding> implements PrinterEventListener {
    /**
     * Created in initPermissions for the microphone. refreshStatus and the permission row's action
     * read it, so it must exist before either runs.
     */
    public ThemePermissionHelper permissionHelper;
    /**
     * Reports reconnection through onPrinterReconnected and is stopped in onDestroy.
     */
    public PrinterMonitor printerMonitor;
    /**
     * Main-thread handler used only for the delayed finish once every condition is met.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    private void initPrinterMonitor() {
        printerMonitor = new PrinterMonitor(this, this::onPrinterReconnected);
    }

    private void bindClickListeners() {
        binding.backIcon.setOnClickListener(this::onCloseClick);
        binding.tips1OpenText.setOnClickListener(this::onPermissionClick);
        binding.tips2OpenText.setOnClickListener(this::onPrinterRetryClick);
        binding.tips3OpenText.setOnClickListener(this::onPrinterSettingsClick);
    }

    private void initPermissions() {
        // Makes the status bar transparent with light icons and lays the content out behind it.
        SystemBarUtils.setStatusBarColor2(this, 0);
        SystemBarUtils.setLightStatusBar(this);
        SystemBarUtils.setLayoutFullScreen(this);

        permissionHelper = new ThemePermissionHelper(this, true, ThemePermissionHelper.Type.MICROPHONE);
        // Runs the first refresh 500 ms later instead of immediately, so the initial row states
        // come from refreshStatus.
        scheduleStatusCheck();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // Order matters. Both helpers exist before bindClickListeners, so no click handler can
        // reach a null monitor or permission helper.
        initPrinterMonitor();
        initPermissions();
        bindClickListeners();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because onDestroy can run without a monitor having been created.
        if (printerMonitor != null) {
            printerMonitor.stop();
        }
    }

    public final void scheduleStatusCheck() {
        // Every trigger goes through this one entry point, so each redraw happens on the main
        // thread 500 ms after the event. The task is registered under the name
        // "checkAndCloseActivity".
        TaskScheduler.scheduleOnMain("checkAndCloseActivity", this::refreshStatus, 500, TimeUnit.MILLISECONDS);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        ClickUtil.debounce(view);
        finish();
        // Reports the click to analytics after the action has run.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onPermissionClick(View view) {
        ClickUtil.debounce(view);
        // The result comes back through onPermissionResult.
        permissionHelper.requestPermission(this::onPermissionResult);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onPrinterRetryClick(View view) {
        ClickUtil.debounce(view);
        printerMonitor.retry();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onPrinterSettingsClick(View view) {
        ClickUtil.debounce(view);
        PrinterWarningManager.checkPrinterStatus(this);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void onPrinterReconnected() {
        // Marks the printer row as OK straight away, without waiting for the next refresh.
        binding.tips2Icon.setImageResource(R.drawable.iconOk);
        binding.tips2OpenText.setVisibility(View.GONE);

        // When the paper type check fails, this activity and any SmallVoiceToImageActivity in the
        // stack are both closed. Otherwise a full refresh decides whether to close.
        if (!PrinterUtils.isNonSpecialPaperType()) {
            ActivityStack.getInstance().finishActivity(SmallVoiceToImageActivity.class);
            this.finish();
        } else {
            scheduleStatusCheck();
        }
    }

    public final void onPermissionResult(boolean isGranted, boolean showRequestPermissionRationale) {
        // A denial changes nothing here. The row keeps its current state until the next refresh.
        if (isGranted) {
            binding.tips1Icon.setImageResource(R.drawable.iconOk);
            binding.tips1OpenText.setVisibility(View.GONE);
            scheduleStatusCheck();
        }
    }

    public final void refreshStatus() {
        boolean isGranted = permissionHelper.isGranted();
        boolean isPrinterConnected = PrinterManager.isPrinterConnected();
        // Read regardless of connection. The paper row below only trusts it when the printer is
        // connected.
        boolean isLackPaper = PrinterManager.paperState.isLackPaper();

        if (isGranted) {
            binding.tips1Icon.setImageResource(R.drawable.iconOk);
            binding.tips1OpenText.setVisibility(View.GONE);
        } else {
            binding.tips1Icon.setImageResource(R.drawable.iconPermissionOff);
            binding.tips1OpenText.setVisibility(View.VISIBLE);
        }

        if (isPrinterConnected) {
            binding.tips2Icon.setImageResource(R.drawable.iconOk);
            binding.tips2OpenText.setVisibility(View.GONE);
        } else {
            binding.tips2Icon.setImageResource(R.drawable.iconPrinterOff);
            binding.tips2OpenText.setVisibility(View.VISIBLE);
        }

        // Logged at error level on every refresh.
        Logger2.e("isPrinterConnected: %s, isLackPaper: %s", isPrinterConnected, isLackPaper);
        // Example: with a connected printer that lacks paper, the paper row shows the lack icon
        // and its action text. With no printer connected, the paper row shows the lack icon but
        // hides the action, because only the printer row offers a fix then.
        if (isPrinterConnected && !isLackPaper) {
            binding.tips3Icon.setImageResource(R.drawable.iconOk);
            binding.tips3OpenText.setVisibility(View.GONE);
        } else {
            binding.tips3Icon.setImageResource(R.drawable.iconPaperLack);
            binding.tips3OpenText.setVisibility(isPrinterConnected ? View.VISIBLE : View.GONE);
        }

        // All three must be true. The 300 ms delay lets the final OK icons show before the screen
        // closes.
        if (isGranted && isPrinterConnected && !isLackPaper) {
            mainHandler.postDelayed(this::finish, 300);
        }
    }

    @Override
    public boolean onConnectionChange(boolean isConnect) {
        scheduleStatusCheck();
        // Both listener callbacks only schedule a refresh and return false.
        return false;
    }

    @Override
    public boolean onLackPaper(boolean isLackPaper) {
        scheduleStatusCheck();
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The QAPM calls around each lifecycle method report the start and end of that step for
        // performance tracing. Begin calls come before super and end calls after it.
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
