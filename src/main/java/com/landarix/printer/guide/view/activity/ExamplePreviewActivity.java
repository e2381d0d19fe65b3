/*
 * Shows a full-screen preview and reports to its launcher, through LaunchContract, whether the
 * user went on to print. Tapping the preview closes it with no result set, which the contract
 * reads as false. Tapping print closes it with RESULT_OK only while the printer's Bluetooth link
 * is up; otherwise it starts the printer warning check and stays open. Lifecycle and key callbacks
 * wrap their super calls with QAPM instrumentation marks.
 */
package com.landarix.printer.guide.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.printer.databinding.ExamplePreviewActivityBinding;
import com.landarix.printer.event.manage.PrinterWarningManager;
import com.landarix.yxslib.util.SystemBarUtils;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import androidx.activity.result.contract.ActivityResultContract;

import app.pagecategory.PageCategoryMutual;

import app.printer3.PrinterManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@QAPMInstrumented
public class ExamplePreviewActivity
    extends BaseActivity<ExamplePreviewActivityBinding>
    implements PageCategoryMutual {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        initSystemBars();
        initClickListeners();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    private void initSystemBars() {
        // Sets immersive full screen, clears the light navigation bar style and paints the
        // navigation bar black.
        SystemBarUtils.setImmersiveFullScreen(this);
        SystemBarUtils.clearLightNavigationBar(this);
        SystemBarUtils.setNavigationBarColor2(this, Color.BLACK);
    }

    private void initClickListeners() {
        binding.ivPreview.setOnClickListener(this::onBackClick);
        binding.btnPrint.setOnClickListener(this::onNextClick);
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        // Each click handler calls ClickUtil first and the Sensors click tracking last, so
        // tracking is still reported after finish has been called.
        ClickUtil.onViewClicked(view);
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onNextClick(View view) {
        ClickUtil.onViewClicked(view);
        // RESULT_OK is set before finish so that the launcher's contract maps it to true.
        if (PrinterManager.isBtConnected()) {
            setResult(RESULT_OK);
            finish();
        } else {
            // No result is set and the activity is not finished, so the screen stays up and print
            // can be pressed again after the warning flow.
            PrinterWarningManager.checkPrinterStatus(this);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    //QAPM begin
    @Override
    public void onStart(){
        // The state monitor hears about start and stop before the super call, while the start,
        // resume and restart end marks come after it, so each measured span includes the base
        // class's own work.
        QAPMApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume(){
        QAPMAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop(){
        QAPMApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    @Override
    public void onRestart(){
        QAPMAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        QAPMActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    //QAPM end




    public static class LaunchContract extends ActivityResultContract<Void, Boolean> {
        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, Void t) {
            // The contract takes no input; launching it only opens this activity.
            return new Intent(context, ExamplePreviewActivity.class);
        }

        @Override
        public Boolean parseResult(int resultCode, @Nullable Intent intent) {
            // Any other code, such as the cancel left by back press or by the preview tap, gives
            // false; the returned intent is never read.
            return resultCode == RESULT_OK;
        }
    }
}
