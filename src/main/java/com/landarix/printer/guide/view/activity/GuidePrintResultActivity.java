/*
 * Shows the guide's printing screen and starts one print automatically on the first resume. It
 * uses the text passed as args_key_text and an image decoded from args_key_image. autoPrint prints
 * text or a bitmap through the view model when the printer is online, starts the printer warning
 * check when it is only ready, and otherwise leaves for the main screen. onTaskResult swaps in the
 * completion animation, flips the tracked page from printing to complete and reports print
 * analytics. System back is swallowed; the bottom button goes to login and a disconnect goes to
 * main.
 */
package com.landarix.printer.guide.view.activity;

import printer.status.PrinterEventListener;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.activity.OnBackPressedCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.talmevia.analytics.DataTrackManager;
import com.landarix.basiclib.util.ActivityStack;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.printer.databinding.GuidePrintResultActivityBinding;
import com.landarix.printer.event.manage.PrinterWarningManager;
import com.landarix.printer.guide.vm.LaunchGuidPrintViewModel;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.util.SystemBarUtils;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import androidx.annotation.Nullable;

import printer.sdk.PrinterPreferences;
import printer.sdk.AppResources;

import printer3.BasePrinter;

import app.pagecategory.PageCategoryMutual;

import router.AppRouter;

import analytics2.Analytics;

import app.feedback.PageDataFiller;

import app.printer3.PrinterManager;

import app.printer2.DrawableFileSaver;

@QAPMInstrumented
@Route(path = "/Printer/PrintResult")
public class GuidePrintResultActivity extends BaseActivity<GuidePrintResultActivityBinding>
        implements PrinterEventListener, ScreenTrackAction, PageCategoryMutual {
    public String text;
    public Bitmap image;
    public LaunchGuidPrintViewModel viewModel;
    /**
     * Set on the first autoPrint before any branch, so later resumes never print again in this
     * instance, even when the first attempt only showed a warning.
     */
    public boolean printStarted = false;
    /**
     * Chooses which page identity getPageData reports; it turns true only on a successful task
     * result.
     */
    public boolean printCompleted = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        initSystemBars();
        initListeners();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    private void initSystemBars() {
        SystemBarUtils.setStatusBarColor2(this, Color.TRANSPARENT);
        SystemBarUtils.setLightStatusBar(this);
        SystemBarUtils.clearLightStatusBar(this);
    }

    @Override
    public void initParams() {
        // autoPrint reads these three fields, so they must be set before the first onResume.
        viewModel = getViewModel(LaunchGuidPrintViewModel.class);
        text = getIntent().getStringExtra("args_key_text");
        image = DrawableFileSaver.toBitmap(getIntent().getByteArrayExtra("args_key_image"));
    }

    private void initListeners() {
        binding.tvContactUs.setOnClickListener(GuidePrintResultActivity::openSupport);
        binding.btnBottom.setOnClickListener(this::onBackClick);
        // An enabled callback that does nothing, so system back neither finishes this screen nor
        // leaves the print; the bottom button is the way out.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                //不做处理
            }
        });
    }

    /**
     * 回到登录界面
     */
    private void navigateToLogin() {
        ActivityStack.getInstance().finishActivity(LaunchGuideActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing login screen and drops the activities above
        // it; is_60s and args_launchGuided are passed as true, is_mine and args_launchPairedGuided
        // as false.
        AppRouter.getInstance().build("/Login/Login")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .withBoolean("is_60s", true)
                .withBoolean("is_mine", false)
                .withBoolean("args_launchGuided", true)
                .withBoolean("args_launchPairedGuided", false)
                .navigation(this);
        finish();
    }

    private void navigateToMain() {
        ActivityStack.getInstance().finishActivity(LaunchGuideActivity.class);
        // Uses the same flags and guide extras as navigateToLogin, but without is_60s or is_mine.
        AppRouter.getInstance().build("/App/Main")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .withBoolean("args_launchGuided", true)
                .withBoolean("args_launchPairedGuided", false)
                .navigation(this);
        finish();
    }

    @Override
    public void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        if (!printStarted) {
            autoPrint();
        }
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    private void autoPrint() {
        printStarted = true;
        binding.animCenter.playAnimation();

        Analytics.reportEventWithParams("ac_Welcome_success_edit", Analytics.putElapsedSeconds(System.currentTimeMillis(), System.currentTimeMillis(), "editTime", null));
        // When the printer is online the print starts at once: text mode sends the label text and
        // any other mode prints the decoded image. When it is ready but not online the warning
        // check runs and the screen stays; in any other case the screen leaves for main.
        if (viewModel.isPrinterOnline()) {
            if (viewModel.isTextPrintMode()) {
                viewModel.setPrintText(text);
                viewModel.printLabel();
            } else {
                viewModel.printBitmapPaper(image);
            }
        } else if (viewModel.isPrinterReady()) {
            PrinterWarningManager.checkPrinterStatus(this);
        } else {
            navigateToMain();
        }
        // The event label depends only on print mode and is sent after every branch above,
        // including the warning and main-screen ones.
        String labelName = viewModel.isTextPrintMode() ? "ac_Welcome_success_miniprint" : "ac_Welcome_success_A4print";
        viewModel.trackPrintEvent(labelName);
    }

    @Nullable
    @Override
    public PageData getPageData() {
        PageData pageData = new PageData();
        // Reports the printing page until printCompleted is set, then the complete page.
        if (!printCompleted) {
            PageDataFiller.fill(pageData,
                    "ph00127", "60s_printing", "60s打印中页");
        } else {
            PageDataFiller.fill(pageData,
                    "ph00128", "60s_print_complete", "60s打印完成页");
        }
        return pageData;
    }

    @Override
    public boolean canHandleResult() {
        return true;
    }

    @Override
    public boolean onTaskResult(boolean isSuccess) {
        // Acts only once the view model reports a print. Success plays the completion clip and
        // returns true; failure pauses the animation and, like the not-printed case, returns
        // false.
        if (viewModel.isPrinted()) {
            if (isSuccess) {
                printCompleted = true;
                DataTrackManager.trackViewScreen(this);
                // The repeat count is set to 0 before the clip is swapped, so the completion
                // animation plays once.
                binding.animCenter.setRepeatCount(0);
                binding.animCenter.setAnimation(AppResources.raw.print_complete);
                binding.animCenter.playAnimation();
                BasePrinter printer = PrinterManager.getPrinter();
                //第一次使用打印 打印完成发送埋点并清除firstRunTime
                Analytics.reportPrintComplete("ac_Welcome_printComplete", printer.getModel(), viewModel.getPrinterType(printer), viewModel.getPaperName(), viewModel.getPaperSizeCode(), null);
                // A stored firstRunTime of 0 means there is no first print to report. Otherwise
                // the first print is reported with that time and the current time, and 0 is
                // written back through PrinterPreferences.
                long firstRunTime = SpUtils.getLong("Printer", "firstRunTime", 0L);
                if (firstRunTime != 0L) {
                    Analytics.reportFirstPrint("ac_printComplete_First", PrinterManager.connectedPrinter.getModel(), firstRunTime, System.currentTimeMillis());
                    PrinterPreferences.put("firstRunTime", 0L);
                }
                return true;
            } else {
                binding.animCenter.pauseAnimation();
            }
        }
        return false;
    }

    @Override
    public boolean onConnectionChange(boolean isConnected) {
        // Losing the connection at any point leaves for the main screen; false is returned either
        // way.
        if (!isConnected) {
            //跳转到主页
            navigateToMain();
        }
        return false;
    }

    @SensorsDataInstrumented
    public static void openSupport(View view) {
        ClickUtil.onViewClicked(view);
        AppRouter.getInstance().build("/Help/Support").navigation();
        Analytics.reportEvent("ac_Welcome_journey_contact");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        ClickUtil.onViewClicked(view);
        navigateToLogin();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    //QAPM begin
    @Override
    public void onStart(){
        // QAPM marks wrap the super calls here; onResume above carries its own begin and end marks
        // around autoPrint.
        QAPMApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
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
}
