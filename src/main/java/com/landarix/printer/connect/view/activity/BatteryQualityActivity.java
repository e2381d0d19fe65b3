/*
 * Runs a battery-quality check on the connected printer and keeps a history of outcomes. Pressing
 * the diagnose button checks connection and a minimum reading from getCopies(). It then arms a
 * timeout, sets isTesting and has the view model generate printBlockCount test blocks, which are
 * printed one by one as onPrintResult reports success. While isTesting is true, printer callbacks
 * steer the run to one of three endings: onTestPassed, onTestFailed or onTimeout. Each ending
 * cancels the timeout, clears isTesting, adds a dated record, refreshes the list, closes the
 * dialogs and calls releaseBatteryTest. Upload data received during the run is stored as hex
 * pending updates. Only the pass and timeout endings upload them.
 */
package com.landarix.printer.connect.view.activity;

import printer.status.PrinterEventListener;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.printer.connect.BatteryQualityState;
import com.landarix.printer.connect.model.entity.BatteryQualityRecordData;
import com.landarix.printer.connect.model.entity.UpdateBatteryQualityData;
import com.landarix.printer.connect.vm.BatteryQualityViewModel;
import com.landarix.printer.databinding.BatteryQualityActivityBinding;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import printer.sdk.AppResources;

import app.image.DateFormats;
import app.image.TipViews;

import app.dialog4.MessageDialog;

import app.dialog5.BatteryDiagnoseDialog;

import app.core.AppContext;

import app.kit.HexUtil;

import app.printer.adapter.BatteryQualityRecordAdapter;

import app.printer3.PrinterManager;

import printer3.BasePrinter;

import app.printer2.DeviceInfoBuilder;

import app.lansatro.LansaTroHelper;

@QAPMInstrumented
public class BatteryQualityActivity extends BaseActivity<BatteryQualityActivityBinding> implements PrinterEventListener {

    /** 电池测试超时时间（毫秒） */
    public static final long TIMEOUT_MS = 5 * 1000;
    /**
     * Extra key written by newIntent and read in initParams; a missing extra gives 0 blocks.
     */
    public static final String EXTRA_PRINT_BLOCK_COUNT = "args_printBlockCount";

    public Handler timeoutHandler;
    public Runnable timeoutRunnable;
    /**
     * Gate for every printer callback below: events arriving outside a run are ignored or leave
     * results untouched.
     */
    public boolean isTesting = false;

    public BatteryDiagnoseDialog printingDialog;
    public MessageDialog diagnoseDialog;
    public MessageDialog lowPowerDialog;

    public BatteryQualityViewModel mViewModel;
    public ImageView helpIcon;

    /**
     * Blocks requested per run; passed to generateBlocks.
     */
    public int printBlockCount;

    public static Intent newIntent(Context context, int printBlockCount) {
        return new Intent(context, BatteryQualityActivity.class).putExtra(EXTRA_PRINT_BLOCK_COUNT, printBlockCount);
    }

    /**
     * Index of the block currently being printed. A run is complete once it reaches the size of
     * the view model's block list.
     */
    public int printedBlockCount;

    public BatteryQualityRecordAdapter recordAdapter;

    @Override
    public void initParams() {
        mViewModel = getViewModel(BatteryQualityViewModel.class);
        // Records are reloaded here because setupViews, called later from onCreate, reads the
        // history to build the list and the headline text.
        mViewModel.reloadRecords();
        printBlockCount = getIntent().getIntExtra(EXTRA_PRINT_BLOCK_COUNT, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);

        // setupViews must precede setupListeners, which attaches listeners to helpIcon and the
        // dialogs created there.
        setupViews();
        setupListeners();
        // The handler and runnable are only used after a button press, so creating them after the
        // listeners is enough.
        initHandler();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    private void setupListeners() {
        binding.diagnoseButton.setOnClickListener(this::onStartClick);
        printingDialog.setListener(this::onPrintingCancelled);
        diagnoseDialog.setResultCallback(this::onBatteryCheckResult);
        // Both this icon and the text below end up starting the same chat with freshly built
        // device info. Only the helper method differs.
        helpIcon.setOnClickListener(v -> BatteryQualityActivity.onTipClick(v));
        binding.contractText.setOnClickListener(v -> onGuideClick(v));
    }

    private void setupViews() {
        helpIcon = binding.toolbar.findViewById(AppResources.id.toolbar_right_icon);

        printingDialog = BatteryDiagnoseDialog.newInstance(pageHelper());
        diagnoseDialog = new MessageDialog.Builder(pageHelper(), "mCloseDiagnoseDialog")
                .setTitleText(AppResources.string.close_diagnose_title)
                .setContentText(AppResources.string.close_diagnose_content)
                .setRightButtonColor(ContextCompat.getColor(AppContext.appContext, AppResources.color.dialog_button_color))
                .setContentColor(ContextCompat.getColor(AppContext.appContext, AppResources.color.dialog_content_color))
                .setRightButtonColorByState(true)
                .setRightButtonText(AppResources.string.close_diagnose_confirm)
                .setTwoButtonMode(true)
                .setLeftButtonText(AppResources.string.close_diagnose_cancel)
                .getDialog();

        lowPowerDialog = new MessageDialog.Builder(pageHelper(), "mLowPowerDialog")
                .setTitleText(AppResources.string.low_power_title)
                .setContentText(AppResources.string.low_power_content)
                .setRightButtonColor(ContextCompat.getColor(AppContext.appContext, AppResources.color.dialog_button_color))
                .setContentColor(ContextCompat.getColor(AppContext.appContext, AppResources.color.dialog_content_color))
                .setRightButtonColorByState(true)
                .setRightButtonText(AppResources.string.low_power_confirm)
                .setTwoButtonMode(false)
                .getDialog();
        recordAdapter = new BatteryQualityRecordAdapter(mViewModel.getRecordHistory());
        binding.recordList.setAdapter(recordAdapter);
        // With an empty or null history the headline shows the no-record text. Otherwise the state
        // of the first record picks the text and color. A state outside the three handled leaves
        // the headline unchanged.
        if (mViewModel.getRecordHistory() == null || mViewModel.getRecordHistory().isEmpty()) {
            binding.qualityText.setText(AppResources.string.battery_quality_no_record);
            binding.qualityText.setTextColor(getColor(AppResources.color.battery_no_record_color));
        } else {
            BatteryQualityState state = mViewModel.getRecordHistory().get(0).mBatteryQualityState;
            if (state == BatteryQualityState.FINE) {
                binding.qualityText.setText(AppResources.string.battery_quality_fine);
                binding.qualityText.setTextColor(getColor(AppResources.color.battery_fine_color));
            } else if (state == BatteryQualityState.EXCEPTION) {
                binding.qualityText.setText(AppResources.string.battery_quality_exception);
                binding.qualityText.setTextColor(getColor(AppResources.color.battery_abnormal_color));
            } else if (state == BatteryQualityState.FAIL) {
                binding.qualityText.setText(AppResources.string.battery_quality_fail);
                binding.qualityText.setTextColor(getColor(AppResources.color.battery_abnormal_color));
            }
        }
    }

    /**
     * Callback of generateBlocks: on success prints block 0, since printedBlockCount was reset to
     * 0 just before. On failure nothing is printed and the run stays active until the timeout
     * fires.
     */
    private void onPrintStarted(Boolean isSuccess) {
        if (isSuccess) {
            mViewModel.printBlock(printedBlockCount);
        }
    }

    @SensorsDataInstrumented
    private void onStartClick(View v) {
        ClickUtil.recordClick(v);
        //重置状态
        mViewModel.resetPrinterState();

        //检查打印机连接状态
        BasePrinter printer = PrinterManager.getCurrentPrinter();
        // Each early return still reports the click, so tracking happens on every path.
        if (!printer.isConnected()) {
            TipViews.showTipRes(AppResources.string.printer_not_connected);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        //检查电量
        if (printer.getCopies() <= 30) {
            lowPowerDialog.showIfNotShown();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        //打印测试块开始
        startTimeout();

        // startPower is the baseline for the drop of 30 checked in onUploadData and
        // onConnectionChange. lastPower starts equal to it so a disconnect before any upload
        // counts as a fail.
        startPower = printer.getCopies();
        lastPower = startPower;
        printingDialog.showIfNotShown();
        isTesting = true;
        // Pending updates from an earlier run are dropped here. This matters after a fail, which
        // does not upload them.
        mViewModel.clearPendingUpdates();
        printedBlockCount = 0;
        mViewModel.generateBlocks(this, printBlockCount, this::onPrintStarted);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onPrintingCancelled() {
        diagnoseDialog.showIfNotShown();
    }

    /**
     * On cancel the run just stops: no record is added and no pending data is uploaded. A
     * non-cancel answer leaves the run going.
     */
    private void onBatteryCheckResult(Boolean isCanceled) {
        if (isCanceled) {
            TipViews.showTipRes(AppResources.string.battery_diagnose_cancelled);
            dismissDialogs();
            // Marking every block done and clearing isTesting makes later print results return
            // early.
            printedBlockCount = mViewModel.getBlockBitmaps().size();
            isTesting = false;
            cancelTimeout();
        }
    }

    public static void onTipClick(View v) {
        openGuidePage(v);
    }

    public static void onGuideClick(View v) {
        openTipPage(v);
    }

    @SensorsDataInstrumented
    private static void openTipPage(View v) {
        ClickUtil.recordClick(v);
        LansaTroHelper.getInstance().initChat(DeviceInfoBuilder.build());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private static void openGuidePage(View v) {
        ClickUtil.recordClick(v);
        LansaTroHelper.getInstance().initChat(DeviceInfoBuilder.build());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void startTimeout() {
        timeoutHandler.postDelayed(timeoutRunnable, TIMEOUT_MS);
    }

    public void cancelTimeout() {
        timeoutHandler.removeCallbacks(timeoutRunnable);
    }

    public void dismissDialogs() {
        if (diagnoseDialog != null && diagnoseDialog.isShowing()) {
            diagnoseDialog.dismiss();
        }
        if (printingDialog != null && printingDialog.isShowing()) {
            printingDialog.dismiss();
        }
        if (lowPowerDialog != null && lowPowerDialog.isShowing()) {
            lowPowerDialog.dismiss();
        }
    }

    /** 打印块
     * 打印机返回结果时调用 */
    @Override
    public void onPrintResult(boolean isSuccess) {
        // Example with three blocks: start prints block 0. The first and second successes move the
        // count to 1 and 2. The third success moves it to 3, which equals the size and calls
        // onTestPassed. A failed result advances nothing and retries nothing.
        if (!isTesting) {
            return;
        }
        if (isSuccess) {
            if (printedBlockCount < mViewModel.getBlockBitmaps().size()) {
                printedBlockCount++;
                mViewModel.printBlock(printedBlockCount);
            }
        }
        // Checked after every result, so an empty block list passes on the first result received.
        if (printedBlockCount >= mViewModel.getBlockBitmaps().size()) {
            onTestPassed();
        }
    }

    /** 接收打印机数据
     * 上传打印机数据时调用 */
    public void onDataReceived(byte[] data) {
        // Restarting on each packet means onTimeout fires only after TIMEOUT_MS with no upload
        // data, not TIMEOUT_MS after the start.
        restartTimeout();
        uploadData(data);
    }

    public final void initHandler() {
        timeoutHandler = new Handler();
        timeoutRunnable = this::onTimeout;
    }

    /**
     * Shared by the timer and by onUploadData's drop check. It records EXCEPTION, shows the
     * exception layout and uploads pending data. Setting the count to the block total keeps later
     * print results from passing the run.
     */
    public final void onTimeout() {
        printedBlockCount = mViewModel.getBlockBitmaps().size();
        cancelTimeout();
        isTesting = false;
        TipViews.showTipRes(AppResources.string.battery_diagnose_complete);
        binding.exceptionLayout.setVisibility(View.VISIBLE);
        binding.tipsText.setVisibility(View.GONE);
        binding.qualityText.setText(AppResources.string.battery_quality_exception);
        binding.qualityText.setTextColor(getColor(AppResources.color.battery_abnormal_color));
        mViewModel.addRecord(new BatteryQualityRecordData(BatteryQualityState.EXCEPTION,
                DateFormats.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm")));
        recordAdapter.notifyDataSetChanged();
        dismissDialogs();
        mViewModel.uploadPendingUpdates();
        releaseBatteryTest();
    }

    /** 测试失败 */
    public final void onTestFailed() {
        printedBlockCount = mViewModel.getBlockBitmaps().size();
        cancelTimeout();
        isTesting = false;
        binding.exceptionLayout.setVisibility(View.GONE);
        binding.tipsText.setVisibility(View.GONE);
        binding.qualityText.setText(AppResources.string.battery_quality_fail);
        binding.qualityText.setTextColor(getColor(AppResources.color.battery_abnormal_color));
        TipViews.showTipRes(AppResources.string.battery_diagnose_failed);
        mViewModel.addRecord(new BatteryQualityRecordData(BatteryQualityState.FAIL,
                DateFormats.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm")));
        recordAdapter.notifyDataSetChanged();
        dismissDialogs();
        releaseBatteryTest();
    }

    /** 测试通过 */
    public final void onTestPassed() {
        // The only ending that shows tipsText and records FINE.
        cancelTimeout();
        isTesting = false;
        TipViews.showTipRes(AppResources.string.battery_diagnose_complete);
        binding.exceptionLayout.setVisibility(View.GONE);
        binding.tipsText.setVisibility(View.VISIBLE);
        binding.qualityText.setText(AppResources.string.battery_quality_fine);
        binding.qualityText.setTextColor(getColor(AppResources.color.battery_fine_color));
        mViewModel.addRecord(new BatteryQualityRecordData(BatteryQualityState.FINE,
                DateFormats.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm")));
        recordAdapter.notifyDataSetChanged();
        dismissDialogs();
        mViewModel.uploadPendingUpdates();
        releaseBatteryTest();
    }

    @Override
    public boolean onPowerLevel(int value) {
        // The power reading is taken from onUploadData's state instead; this callback only returns
        // true.
        return true;
    }

    @Override
    public void onUploadData(int state, byte[] data) {
        if (!isTesting) {
            return;
        }
        // 去掉首字节
        byte[] subData = new byte[data.length - 1];
        System.arraycopy(data, 1, subData, 0, (data.length - 1));
        // Called before lastPower is updated, so the timer is restarted even when the drop check
        // ends the run just after.
        onDataReceived(subData);
        lastPower = state;
        // Example: startPower 80 and state 50 give a drop of 30, ending the run through onTimeout;
        // state 51 keeps it running.
        if (startPower - state >= 30) {
            onTimeout();
        }
    }

    public int startPower;
    public int lastPower;

    @Override
    public boolean onCoverChange(boolean isOpen) {
        if (isOpen) {
            if (isTesting) {
                onTestFailed();
            }
        }
        return false;
    }

    @Override
    public boolean onLackPaper(boolean isLack) {
        if (isLack) {
            if (isTesting) {
                onTestFailed();
            }
        }
        return false;
    }

    @Override
    public boolean onTaskResult(boolean isSuccess) {
        return true;
    }

    @Override
    public boolean onConnectionChange(boolean isConnected) {
        // A disconnect during a run after the reading has dropped by 30 or more from startPower
        // counts as a pass. Otherwise, a disconnect during a run fails it.
        if (!isConnected && isTesting && (startPower - lastPower >= 30)) {
            onTestPassed();
            return false;
        } else if (!isConnected && isTesting) {
            onTestFailed();
        }
        // Returns false only after the pass branch; every other case, including connected events,
        // returns true.
        return true;
    }

    @Override
    public boolean onRibbonError(boolean isError) {
        return false;
    }

    @Override
    public boolean onOverheatChange(boolean isOverheat) {
        return false;
    }

    public final void uploadData(byte[] blockBitmaps) {
        // Each packet becomes one pending update with its receive time, and its bytes stored as a
        // hex string.
        mViewModel.addPendingUpdate(new UpdateBatteryQualityData(System.currentTimeMillis(), HexUtil.bytesToHex(blockBitmaps)));
    }

    public final void restartTimeout() {
        timeoutHandler.removeCallbacks(timeoutRunnable);
        startTimeout();
    }

    public final void releaseBatteryTest() {
        // Run by every ending so the printer is reopened once the test stops.
        PrinterManager.getCurrentPrinter().openDevice();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(i, getClass().getName());
        return super.onKeyDown(i, event);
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

    @Override
    public void onDestroy() {
        // Removes a pending timeout so onTimeout cannot touch the binding or view model after the
        // activity is gone.
        cancelTimeout();
        super.onDestroy();
    }

}
