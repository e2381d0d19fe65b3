/*
 * Records a voice clip, sends it for sticker image generation, shows the result and prints it on a
 * small-size printer. The record button runs network, microphone-permission and printer checks,
 * then asks the view model which action the account allows; only START_RECORD starts the shared
 * VoiceRecorder. The recorder's onStopped callback submits the audio and sets status 2. The view
 * model's status LiveData drives the UI states through onStateChanged, and a 90-second handler
 * timeout guards the request stage. Finished images are printed at once or held in pendingPrints
 * until the printer reports paper again, while purchase dialogs feed order results back through
 * handleStateChange.
 */
package com.landarix.image.sticker.view.activity;

import monitor.CloseHelper;
import guide5.VoiceToImageGuideDialog;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.ViewModelProvider;

import androidx.annotation.Nullable;
import app.image.ImageLoader;
import app.image.TipViews;
import app.image.VoiceRecorder;
import app.image.config.ImageConfig;
import app.login.CreditHelper;
import app.dialog4.MessageDialog;
import app.dialogs.DialogFactory;
import logging.AppLog;
import app.payment.dialog.AiExtraUsageBundleDialog;
import app.payment.dialog.PayResultDialog;
import app.payment.dialog.PaySuccessDialog;
import app.printer3.PrinterManager;
import printer.status.PrinterEventListener;
import app.printer2.PrinterUtils;
import printres.PrintResources;
import resources.AppResources;
import router.AppRouter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.landarix.basiclib.model.entity.CreateOrderEntity;
import com.landarix.basiclib.util.ConfigFlags;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.basicres.hepler.ThemePermissionHelper;
import com.landarix.image.databinding.VoiceToImageSmallActivityBinding;
import com.landarix.image.sticker.helper.RecordAction;
import com.landarix.image.sticker.view.widget.VoiceRecordButton;
import com.landarix.image.sticker.vm.SmallVoiceToImagePrintViewModel;
import com.landarix.image.sticker.vm.VoiceToImageRecordViewModel;
import com.landarix.image.sticker.vm.VoiceToImageViewModel;
import com.landarix.imgpanel.view.activity.BaseCreditsActivity;
import com.landarix.payment.model.entity.ProductEntity;
import com.landarix.payment.vm.SubMemberViewModel;
import com.landarix.printer.event.manage.PrinterWarningManager;
import com.landarix.printer.print.vm.PrintViewModel;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.SensorsClient;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.NetworkUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import java.io.File;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 【小尺寸-语音生图】Activity
 */
@Route(path = "/Image/SmallVoiceToImageActivity")
@QAPMInstrumented
public class SmallVoiceToImageActivity extends BaseCreditsActivity<VoiceToImageSmallActivityBinding> implements VoiceRecorder.Listener, ScreenTrackAction, PrinterEventListener {

    /**
     * Tag for this screen's own log lines about image display and the print queue.
     */
    public static final String LOG_TAG = "StickerVoiceGenerate";
    public static final int REQUEST_WEB_MEMBER = 1001;
    /**
     * onStopped compares VoiceRecorder.getDuration against this value. For example, a 300 ms clip
     * is refused with a tip and the screen returns to status 0, while a 1200 ms clip is submitted.
     */
    public static final long MIN_RECORD_MILLIS = 500L;
    /**
     * Threshold that onTick2 compares the remaining recording time against.
     */
    public static final long WARN_REMAINING_MILLIS = 30_000L;

    /**
     * Main-looper handler that holds the request timeout. showResultState, showFailState,
     * showErrorState and onDestroy each clear every callback on it with
     * removeCallbacksAndMessages(null).
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Deferred print jobs for images that arrived while PrinterManager.canPrintNow was false. It
     * is a thread-safe queue, and printNextInQueue takes one job from it per call.
     */
    public final Queue<Runnable> pendingPrints = new ConcurrentLinkedQueue<>();
    public VoiceToImageViewModel voiceViewModel;
    public SmallVoiceToImagePrintViewModel printViewModel;
    public VoiceToImageRecordViewModel recordViewModel;
    public SubMemberViewModel subMemberViewModel;
    public ThemePermissionHelper permissionHelper;
    public CloseHelper closeHelper;
    /**
     * Dialogs created once in initComponents. handleRecordAction shows expireDialog, packDialog
     * and memberDialog, and handleRecordState shows startDialog, vipDialog and quotaDialog
     * depending on the order result code.
     */
    public PaySuccessDialog startDialog;
    public AiExtraUsageBundleDialog packDialog;
    public PayResultDialog quotaDialog;
    public PayResultDialog vipDialog;
    public MessageDialog expireDialog;
    public MessageDialog memberDialog;

    /**
     * 语音图片获取完成后的处理逻辑。
     * <p>
     * 触发时机：自动（LiveData 数据变化时）
     * <ul>
     *     <li>显示生成的贴纸图片</li>
     *     <li>更新打印安全标记</li>
     *     <li>根据设置和状态：自动触发打印</li>
     * </ul>
     * </p>
     */
    public final void onVoiceResult(String imagePath) {
        // Null or empty paths are ignored, so such a LiveData value leaves the current result on
        // screen.
        if (!TextUtils.isEmpty(imagePath)) {
            showResultImage(imagePath);
            // The safety flag is copied into the print view model each time a new image arrives;
            // showResultState passes the same flag to the result layout.
            printViewModel.setVoiceSafetyPage(voiceViewModel.isSafety());
        }
    }

    /**
     * 录音状态变化时的处理逻辑。
     * <p>
     * 触发时机：自动（UI 状态监听）
     * <ul>
     *     <li>控制返回键拦截状态</li>
     *     <li>分发到各个状态展示逻辑</li>
     * </ul>
     * </p>
     */
    public final void onStateChanged(Integer status) {
        // While status is not 0, backCallback is enabled and its empty handler swallows back
        // presses. At status 0 it is disabled, so back presses go to the dispatcher's other
        // handlers.
        backCallback.setEnabled(status != 0);

        // This screen sets 0 on reset, 1 in startRecording and 2 after submitting audio. Codes 3
        // and 4 select the success and failure layouts, and any other value falls to
        // showErrorState, which returns to idle with a network tip.
        switch (status) {
            case 0:
                showIdleState();
                break;
            case 1:
                showLoadingState();
                break;
            case 2:
                showProgressState();
                break;
            case 3:
                showResultState();
                break;
            case 4:
                showFailState();
                break;
            default:
                showErrorState();
                break;
        }
    }

    /**
     * 显示待机状态：重置所有 UI 元素。
     * <p>
     * 触发时机：主动（状态变更为 IDLE 时）
     * <ul>
     *     <li>停止 loading 和波浪动画</li>
     *     <li>显示录音按钮，隐藏结果区域</li>
     * </ul>
     * </p>
     */
    public final void showIdleState() {
        binding.ivBg.cancelAnimation();
        binding.ivBg.setVisibility(View.GONE);

        binding.ivVoiceWave.setVisibility(View.VISIBLE);
        binding.lottieRecordWaveform.setVisibility(View.GONE);
        binding.groupWaveform.setVisibility(View.VISIBLE);
        binding.groupRequesting.setVisibility(View.GONE);
        binding.layoutState.setVisibility(View.GONE);

        binding.voiceRecordButton.setVisibility(View.VISIBLE);
        binding.voiceRecordButton.setRecordingState(false);
        binding.tvTips.setVisibility(View.VISIBLE);

        // The blur is turned off through a post on blurView, matching how startRecording turns it
        // on, so the change is queued on the view rather than run inline.
        binding.blurView.post(this::stopWaveAnimation);
    }

    /**
     * 显示加载状态：显示录音波形。
     * <p>
     * 触发时机：主动（状态变更为 RECORDING 时）
     * <ul>
     *     <li>隐藏静态图标和提示文字</li>
     *     <li>显示录音波形 Lottie 动画</li>
     * </ul>
     * </p>
     */
    public final void showLoadingState() {
        // Only the waveform parts change here; the record button and ivBg stay as startRecording
        // set them.
        binding.lottieRecordWaveform.setVisibility(View.VISIBLE);
        binding.groupWaveform.setVisibility(View.GONE);
        binding.groupRequesting.setVisibility(View.GONE);
        binding.tvTips.setVisibility(View.GONE);
    }

    /**
     * 显示请求中状态：展示生成动画，并启动超时计时。
     * <p>
     * 触发时机：主动（状态变更为 REQUESTING 时）
     * <ul>
     *     <li>超时时间为 90s</li>
     *     <li>超时触发 onRecordTimeout，回到待机态并提示网络错误</li>
     * </ul>
     * </p>
     */
    public final void showProgressState() {
        // Each entry into status 2 posts a fresh 90 000 ms timeout. Reaching status 3 or 4 removes
        // it; otherwise onRecordTimeout releases the view model's resources and shows the network
        // error.
        mainHandler.postDelayed(this::onRecordTimeout, 90000);
        binding.groupRequesting.setVisibility(View.VISIBLE);
        binding.lottieRecordWaveform.setVisibility(View.GONE);
        binding.voiceRecordButton.setVisibility(View.INVISIBLE);
        binding.lottieRequesting.setVisibility(View.VISIBLE);
        // Scale, translation and alpha are reset so the request animation starts from its plain
        // layout values, whatever an earlier run left behind.
        binding.lottieRequesting.setScaleX(1f);
        binding.lottieRequesting.setScaleY(1f);
        binding.lottieRequesting.setTranslationX(0f);
        binding.lottieRequesting.setTranslationY(0f);
        binding.lottieRequesting.setAlpha(1f);
        binding.lottieRequesting.playAnimation();

        // If playAnimation did not leave the view animating, resumeAnimation is tried as a second
        // start.
        if (!binding.lottieRequesting.isAnimating()) {
            binding.lottieRequesting.resumeAnimation();
        }
    }

    /**
     * 显示生成结果：展示结果图。
     * <p>
     * 触发时机：主动（状态变更为 SUCCESS 时）
     * <ul>
     *     <li>停止生成态动画并显示成功结果区域</li>
     * </ul>
     * </p>
     */
    public final void showResultState() {
        // Cancels the pending request timeout, along with anything else queued on mainHandler,
        // before the result layout is shown.
        mainHandler.removeCallbacksAndMessages(null);
        binding.ivBg.cancelAnimation();

        binding.groupRequesting.setVisibility(View.GONE);
        binding.groupWaveform.setVisibility(View.GONE);
        binding.ivVoiceWave.setVisibility(View.GONE);
        binding.layoutState.setVisibility(View.VISIBLE);
        // The result layout receives both the safety flag and the auto-print preference. The
        // preference defaults to true when it has never been stored.
        binding.layoutState.updateState(voiceViewModel.isSafety(), SpUtils.getBoolean("Image", "key_small_sticker_print", Boolean.TRUE));
    }

    /**
     * 显示生成失败状态：提示重新生成。
     * <p>
     * 触发时机：主动（状态变更为 FAILED 时）
     * <ul>
     *     <li>停止生成态动画并显示失败态区域</li>
     * </ul>
     * </p>
     */
    public final void showFailState() {
        binding.ivBg.cancelAnimation();
        // Clearing the handler stops the earlier timeout from firing later and replacing the fail
        // layout with the idle state.
        mainHandler.removeCallbacksAndMessages(null);

        binding.groupRequesting.setVisibility(View.GONE);
        binding.ivVoiceWave.setVisibility(View.GONE);
        binding.layoutState.setVisibility(View.VISIBLE);
        binding.layoutState.showFailContent();
    }

    /**
     * 显示异常状态：停止动画并提示网络错误。
     * <p>
     * 触发时机：主动（状态未匹配已知状态时）
     * <ul>
     *     <li>停止所有动画并回到待机态</li>
     *     <li>显示网络错误提示</li>
     * </ul>
     * </p>
     */
    public final void showErrorState() {
        // Reached from onRecordTimeout and from unknown status values. The handler is cleared
        // first so no remaining timeout runs after the reset.
        mainHandler.removeCallbacksAndMessages(null);
        showIdleState();
        TipViews.showTipRes(AppResources.ErrorMessages.network_error);
    }

    public final void onRecordTimeout() {
        // Called only through the delayed callback posted in showProgressState.
        voiceViewModel.releaseResources();
        showErrorState();
    }

    /**
     * Blur on blurView is toggled here; startRecording enables it and showIdleState disables it,
     * both through blurView.post.
     */
    public final void stopWaveAnimation() {
        binding.blurView.setBlurEnabled(false);
    }

    public final void showWaveAnimation() {
        binding.blurView.setBlurEnabled(true);
    }

    /**
     * 关闭按钮点击：停止所有工作并回到待机态。
     * <p>
     * 触发时机：用户点击关闭按钮时（终点）
     * <ul>
     *     <li>释放音频和请求资源</li>
     *     <li>状态回到 IDLE</li>
     * </ul>
     * </p>
     */
    @SensorsDataInstrumented
    public final void onCloseClick(View view) {
        ClickUtil.debounce(view);
        // Disposes the view model's work, then setting status 0 lets the status observer bring the
        // UI back to idle through onStateChanged.
        voiceViewModel.disposeAll();
        voiceViewModel.setStatus(0);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void showTextList(List<String> textList) {
        binding.autoTextSwitcher.setTextList(textList);
        binding.autoTextSwitcher.start();
    }

    public final void onLoadingChanged(Boolean loading) {
        binding.layoutState.setSpinnerVisible(loading);
    }

    /**
     * firstShow is true only when the guide came from showGuideIfFirst; the help button passes
     * false. So only the automatic first guide follows up with a microphone permission request,
     * whose result onPermissionResult ignores. The element click is tracked in both cases.
     */
    public final void onGuideResult(boolean firstShow) {
        if (firstShow) {
            permissionHelper.requestPermission(SmallVoiceToImageActivity::onPermissionResult);
        }

        voiceViewModel.trackElementClick("立即试一试", "ry_now");
    }

    /**
     * 录音文件停止回调：校验时长后提交生图请求。
     * <p>
     * 触发时机：录音停止后（起点）
     * <ul>
     *     <li>时长不足时提示并重置状态</li>
     *     <li>时长满足则触发 generateImageFromAudio</li>
     * </ul>
     * </p>
     */
    @Override
    public void onStopped(File audioFile) {
        // A null file only logs a warning; the status stays as it was.
        if (null == audioFile) {
            AppLog.warn("录音失败，文件为空");
        } else {
            long duration = VoiceRecorder.getInstance().getDuration();
            // Duration comes from the recorder singleton, not from the file. A clip long enough is
            // submitted and status 2 follows, which starts the request timeout in
            // showProgressState.
            if (duration < MIN_RECORD_MILLIS) {
                TipViews.showTipText(this.getString(AppResources.ErrorMessages.record_too_short));
                voiceViewModel.setStatus(0);
                binding.ivBg.setVisibility(View.GONE);
                binding.voiceRecordButton.stopRecording();
            } else {
                voiceViewModel.generateImageFromAudio(this, audioFile, 5);
                voiceViewModel.setStatus(2);
            }
        }
    }

    /**
     * 录音计时回调：剩余时间大于阈值时停止录音。
     * <p>
     * 触发时机：录音过程中（持续流程）
     * <ul>
     *     <li>剩余时间大于 WARN_REMAINING_MILLIS 时停止录音</li>
     * </ul>
     * </p>
     */
    @Override
    public void onTick2(long leftInMillis) {
        if (leftInMillis <= WARN_REMAINING_MILLIS) {
        } else {
            binding.voiceRecordButton.stopRecording();
        }
    }

    /**
     * Used by checkAudioPermission below API 33: the image is saved only when permission is
     * granted, and a denial does nothing.
     */
    public final void onAudioPermission(boolean isGranted, boolean isDenied) {
        if (isGranted) {
            requestAudioPermission();
        }
    }

    /**
     * 重试生成：校验网络后重新请求生成。
     * <p>
     * 触发时机：失败态重试按钮点击时（起点）
     * <ul>
     *     <li>无网络时点击只弹 toast，不监听重连</li>
     * </ul>
     * </p>
     */
    @SensorsDataInstrumented
    public final void onRetryClick(View view) {
        ClickUtil.debounce(view);
        // When offline, a retry only shows a tip. Unlike loadVoiceData and startRecordCheck, it
        // registers no reconnect callback.
        if (!NetworkUtil.isNetworkConnected()) {
            TipViews.showTipRes(AppResources.ErrorMessages.network_error);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        // The old failure text is hidden before startDownload reruns the request.
        binding.layoutState.getFailTextView().setVisibility(View.GONE);
        voiceViewModel.startDownload(this, 5);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 重新录音按钮点击：重置状态回到待机。
     * <p>
     * 触发时机：结果态重新录音按钮点击时
     * <ul>
     *     <li>状态回到 IDLE</li>
     * </ul>
     * </p>
     */
    @SensorsDataInstrumented
    public final void onRerecordClick(View view) {
        ClickUtil.debounce(view);
        voiceViewModel.setStatus(0);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 下载按钮点击：申请权限并保存结果图。
     * <p>
     * 触发时机：用户点击下载按钮时（起点）
     * <ul>
     *     <li>校验权限，成功则执行保存</li>
     * </ul>
     * </p>
     */
    @SensorsDataInstrumented
    public final void onDownloadClick(View view) {
        ClickUtil.debounce(view);
        // Goes through checkAudioPermission to requestAudioPermission, which asks the view model
        // to save the image and reports the outcome with showStatusToast.
        checkAudioPermission();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 编辑按钮点击：进入笔记页。
     * <p>
     * 触发时机：用户点击编辑按钮时（起点）
     * <ul>
     *     <li>打开笔记页用于编辑生成结果</li>
     * </ul>
     * </p>
     */
    @SensorsDataInstrumented
    public final void onEditClick(View view) {
        ClickUtil.debounce(view);
        openNoteEditor();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 【直接打印】按钮点击：打印当前结果。
     * <p>
     * 触发时机：用户点击打印按钮时（起点）
     * <ul>
     *     <li>校验打印机可用性，不可用则提示</li>
     *     <li>打印机可用时触发打印</li>
     * </ul>
     * </p>
     */
    @SensorsDataInstrumented
    public final void onPrintClick(View view) {
        ClickUtil.debounce(view);
        // Manual printing needs a ready printer; unlike auto print, it never adds to
        // pendingPrints.
        if (!PrinterManager.isPrinterReady()) {
            TipViews.showTipRes(AppResources.ErrorMessages.printer_not_connected);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        // An empty path is caught inside startDirectPrint, which logs it and returns.
        String imagePath = voiceViewModel.getImagePath();
        startDirectPrint(imagePath);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 加载结果图并触发显示/打印流程。
     * <p>
     * 触发时机：获取到生成图片路径后（过程步骤）
     * <ul>
     *     <li>加载 bitmap 并更新 UI</li>
     *     <li>根据配置和状态决定是否自动打印</li>
     * </ul>
     * </p>
     */
    public final void showResultImage(final String imagePath) {
        AppLog.tag(LOG_TAG).info("showImage: " + imagePath);

        // Loading is asynchronous; onBitmapReady receives the decoded bitmap together with the
        // original path.
        ImageLoader.loadBitmap(this, imagePath, bitmap -> onBitmapReady(imagePath, bitmap));
    }

    public final void onBitmapReady(final String imagePath, Bitmap bitmap) {
        // The bitmap is shown before any print decision is made.
        binding.layoutState.showBitmap(bitmap, voiceViewModel.hasImage);
        boolean autoPrintEnabled = SpUtils.getBoolean("Image", "key_small_sticker_print", Boolean.TRUE);
        // Nothing is printed when status is 4 or auto print is off. Example: auto print on, status
        // 3 and canPrintNow false puts a job in pendingPrints, which runs once onLackPaper(false)
        // calls printNextInQueue.
        if (voiceViewModel.getStatus().intValue() == 4 || !autoPrintEnabled) {
        } else if (PrinterManager.canPrintNow()) {
            startDirectPrint(imagePath);
        } else {
            final Runnable task = () -> startDirectPrint(imagePath);
            pendingPrints.add(task);
            AppLog.tag(LOG_TAG).info("不可以打印，加入打印队列===");
        }
    }

    @SensorsDataInstrumented
    public final void onBackClick(View view) {
        ClickUtil.debounce(binding.ivBack);
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Android 13 以下先申请权限，再保存结果图。
     * <p>
     * 触发时机：下载点击时（起点）
     * <ul>
     *     <li>Android 13 以下申请权限，授权后触发保存流程</li>
     *     <li>Android 13 及以上直接触发保存流程</li>
     * </ul>
     * </p>
     */
    private void checkAudioPermission() {
        // API levels below 33 (TIRAMISU) go through permissionHelper first; level 33 and above
        // save directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissionHelper.requestPermission((isGranted, isDenied) -> onAudioPermission(isGranted, isDenied));
        } else {
            requestAudioPermission();
        }
    }

    /**
     * 保存结果图，并提示保存结果。
     */
    private void requestAudioPermission() {
        // The save outcome arrives as a Boolean passed to showStatusToast, which picks the success
        // or failure tip.
        voiceViewModel.requestSaveImage(this, SmallVoiceToImageActivity::showStatusToast);
    }

    /**
     * 打开笔记页编辑生成结果。
     */
    public void openNoteEditor() {
        String imagePath = voiceViewModel.getImagePath();
        // Without a generated image path, the note editor is not opened.
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }

        openNoteHome(imagePath);
    }

    public final void startDirectPrint(final String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            AppLog.warn("startDirectPrint: imagePath is empty");
            return;
        }

        // The cancelable loading dialog stays up until dismissLoading runs, for example from
        // onTaskResult once the print finishes.
        showLoadingCancelable(getString(AppResources.ErrorMessages.print_preparing), true);
        // printViewModel loads the image again, separately from the display load, and passes the
        // bitmap to printBitmap.
        printViewModel.loadImageFromUrl(this, imagePath, bitmap -> printBitmap(bitmap));
    }

    public final void openNoteHome(String path) {
        // The route arguments mark the note page as opened from the small voice entry and ask it
        // to return to its source.
        AppRouter.getInstance().build("/Note/Home")
                .withString("imagePath", path)
                .withBoolean("args_material_vip", false)
                .withString("func_type", "小尺寸语音成画")
                .withBoolean("is_material_entry", false)
                .withBoolean("is_small_voice_entry", true)
                .withBoolean("isGoBackSource", true)
                .navigation();
    }

    @Override
    public void initParams() {
        // voiceViewModel comes straight from ViewModelProvider while the others go through
        // getViewModel; observeCredits is given voiceViewModel.
        voiceViewModel = new ViewModelProvider(this).get(VoiceToImageViewModel.class);
        printViewModel = getViewModel(SmallVoiceToImagePrintViewModel.class);
        recordViewModel = getViewModel(VoiceToImageRecordViewModel.class);
        subMemberViewModel = getViewModel(SubMemberViewModel.class);
        observeCredits(voiceViewModel);
    }

    private void initComponents() {
        // CloseHelper receives closeIfRequired, which finishes the page only when
        // PrinterManager.shouldFinishPage is true.
        closeHelper = new CloseHelper(this, this::closeIfRequired);
        expireDialog = DialogFactory.getInstance().showMemberExpiredDialogDark(pageHelper());
        memberDialog = DialogFactory.getInstance().showCommonDialog(pageHelper(),
                this.getString(AppResources.ErrorMessages.member_dialog_title),
                this.getString(AppResources.ErrorMessages.member_dialog_message));
        this.packDialog = AiExtraUsageBundleDialog.newInstanceWithoutHighlight(pageHelper(), "mPurQuaPacksDialog");
        packDialog.setListener(new AiExtraUsageBundleDialog.BundleDialogListener() {
            @Override
            public void onProductSelected(ProductEntity productEntity) {
                // The chosen pack is stored in recordViewModel so that purchaseProduct can retry
                // the same product from the vip and quota dialogs.
                recordViewModel.setSelectedProduct(productEntity);
                showLoadingMessage(180);
                CreateOrderEntity params = new CreateOrderEntity();
                params.productId = productEntity.getIdAsLong();
                // The order result comes back to handleStateChange, which moves the handling onto
                // the UI thread.
                subMemberViewModel.createOrder(SmallVoiceToImageActivity.this, productEntity.getGoogleProductId(), null, params, SmallVoiceToImageActivity.this::handleStateChange);
            }

            @Override
            public void onRetry() {
                // A retry from the pack dialog reruns the network check and the account refresh
                // rather than starting a recording.
                startRecordCheck();
            }
        });
        this.startDialog = DialogFactory.getInstance().showOptionDialog(pageHelper());
        startDialog.setListener(SmallVoiceToImageActivity::onEmpty);
        this.quotaDialog = DialogFactory.getInstance().showMRePayDialog(pageHelper());
        quotaDialog.setListener(this::purchaseProduct);
        this.vipDialog = DialogFactory.getInstance().showMPayFailDialog(pageHelper());
        vipDialog.setListener(this::purchaseProduct);
        expireDialog.setResultCallback(this::onQuotaConfirmed);
        memberDialog.setResultCallback(this::onMemberConfirmed);
        this.permissionHelper = new ThemePermissionHelper(this, true, ThemePermissionHelper.Type.MICROPHONE);

        // Registered with this activity as lifecycle owner; the callback starts disabled and
        // onStateChanged toggles it.
        getOnBackPressedDispatcher().addCallback(this, backCallback);
        // The blur draws blurTarget with the window background as clear drawable, a translucent
        // white overlay and radius 18. It stays disabled until startRecording enables it.
        binding.blurView.setupWith(binding.blurTarget)
                .setFrameClearDrawable(getWindow().getDecorView().getBackground())
                .setOverlayColor(Color.parseColor("#66FFFFFF"))
                .setBlurRadius(18f);
        binding.blurView.setBlurEnabled(false);
        setupStatusBar();
    }

    /**
     * Enabled for every status except 0. Its empty handler makes back presses do nothing while
     * recording, requesting or showing a result.
     */
    public final OnBackPressedCallback backCallback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            // 非待机状态下拦截返回键，不做处理
        }
    };

    private void onMemberConfirmed(Boolean confirm) {
        if (confirm) {
            openWebMember();
        }
    }

    private void onQuotaConfirmed(Boolean confirm) {
        if (confirm) {
            openWebMember();
        }
    }

    /**
     * Opens the web membership page for a result; onActivityResult reacts to REQUEST_WEB_MEMBER
     * with RESULT_OK.
     */
    private void openWebMember() {
        CreateOrderEntity params = new CreateOrderEntity();
        params.entryType = "语音成画";
        params.entrance = "语音成画免费次数用尽";
        AppRouter.getInstance().build("/Advert/WebSubMember").withParcelable("createOrderParam", params)
                .navigation(this, REQUEST_WEB_MEMBER);
    }

    public final void bindClickListeners() {
        binding.ivBack.setOnClickListener(this::onBackClick);
        // This activity becomes the recorder's listener and so receives onStopped and onTick2.
        VoiceRecorder.getInstance().setListener(this);
        binding.voiceRecordButton.setOnRecordButtonListener(new VoiceRecordButton.RecordListener() {
            @Override
            public void onRecordStart() {
                voiceViewModel.trackElementClick("开始录音", "start_record");
                startRecordFlow();
            }

            @Override
            public void onRecordStop() {
                // Stopping the recorder leads to the onStopped callback, where the duration check
                // and the submission happen.
                VoiceRecorder.getInstance().stop();
                voiceViewModel.trackElementClick("完成录音", "finish_record");
            }

            // Checks run in the order network, microphone permission, printer, and the first
            // failure stops the flow. The record action is fetched from the view model only when
            // all three pass.
            public final void startRecordFlow() {
                if (!checkNetwork()) {
                    return;
                }

                if (!isGranted()) {
                    return;
                }

                if (!checkPrinterState()) {
                    return;
                }

                startRecordAction();
            }

            public final boolean checkNetwork() {
                if (!NetworkUtil.isNetworkConnected()) {
                    TipViews.showTipRes(AppResources.ErrorMessages.network_error);
                    return false;
                }
                return true;
            }

            public final boolean checkPrinterState() {
                // The flag decides between the tips page and the specific handling. While it is
                // false, a failed permission or printer check opens VoiceToImageTips, and
                // openVoiceTips writes the flag. Once it is true, later failures show the printer
                // dialog, the paper warning or the permission request instead.
                boolean jumpedToTips = SpUtils.getBoolean("Image", "smallStickerJumpedToTips", Boolean.FALSE);
                if (!PrinterManager.isPrinterReady()) {
                    handlePrinterBusy(jumpedToTips);
                    return false;
                }

                // The paper check is reached only after the printer is ready.
                if (PrinterManager.paperSensor.isLackPaper()) {
                    handlePrinterWarning(jumpedToTips);
                    return false;
                }
                return true;
            }

            public final void handlePrinterBusy(boolean jumpedToTips) {
                if (!jumpedToTips) {
                    openVoiceTips();
                } else {
                    closeHelper.showPrinterDialog();
                }
            }

            public final void handlePrinterWarning(boolean jumpedToTips) {
                if (!jumpedToTips) {
                    openVoiceTips();
                } else {
                    PrinterWarningManager.showLackPaperWarning(SmallVoiceToImageActivity.this);
                }
            }

            public final boolean isGranted() {
                boolean jumpedToTips = SpUtils.getBoolean("Image", "smallStickerJumpedToTips", Boolean.FALSE);
                if (!permissionHelper.isGranted()) {
                    handlePermissionDenied(jumpedToTips);
                    return false;
                }
                return true;
            }

            public final void handlePermissionDenied(boolean jumpedToTips) {
                if (!jumpedToTips) {
                    openVoiceTips();
                } else {
                    // The permission result is ignored, so recording does not start here; the user
                    // has to press record again.
                    permissionHelper.requestPermission(SmallVoiceToImageActivity::onPermissionPair);
                }
            }

            public final void startRecordAction() {
                // The membership state and the region flag go to the view model, which picks the
                // RecordAction that handleRecordAction acts on.
                boolean hasMember = CreditHelper.hasAnyMembership();
                boolean isNonMember = CreditHelper.isNonMember();
                boolean isRussia = ConfigFlags.isRussia();
                RecordAction action = voiceViewModel.getRecordAction(hasMember, isNonMember, isRussia);

                handleRecordAction(action);
            }
        });
        binding.tvHelp.setOnClickListener(this::onGenerateClick);

        binding.layoutState.setOnCloseClickListener(this::onCloseClick);
        binding.ivHistory.setOnClickListener(this::onHistoryClick);
        binding.layoutState.setOnRerecordClickListener(this::onRerecordClick);
        binding.layoutState.setOnDownloadClickListener(this::onDownloadClick);
        binding.layoutState.setOnEditClickListener(this::onEditClick);
        binding.layoutState.setOnPrintClickListener(this::onPrintClick);
        binding.ivBg.setOnClickListener(SmallVoiceToImageActivity::onTrackViewClick);
        binding.layoutState.setOnRetryClickListener(this::onRetryClick);
    }

    @SensorsDataInstrumented
    public final void onGenerateClick(View view) {
        ClickUtil.debounce(view);
        showGuideDialog(false);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void showGuideDialog(boolean isRequest) {
        // The dismiss callback forwards whether this showing is the automatic first one.
        VoiceToImageGuideDialog dialog = VoiceToImageGuideDialog.showGuide(pageHelper(), "sticker_voice_generate_guide");
        dialog.setDismissCallback(() -> onGuideResult(isRequest));
    }

    public final void openVoiceTips() {
        ImageConfig.setValue("smallStickerJumpedToTips", Boolean.TRUE);
        AppRouter.getInstance().build("/Image/Ai/VoiceToImageTips").navigation(this);
    }

    /**
     * 【历史】按钮点击：打开语音生图历史页面。
     * <p>
     * 触发时机：用户点击历史按钮时（起点）
     * <ul>
     *     <li>直接跳转到历史列表页面</li>
     * </ul>
     * </p>
     */
    @SensorsDataInstrumented
    public final void onHistoryClick(View v) {
        ClickUtil.debounce(v);
        AppRouter.getInstance().build("/Image/Ai/VoiceToImageSetting").navigation(this);
        SensorsClient.trackClick("button", "语音成画历史记录", "voice_history");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void showGuideIfFirst() {
        // The flag is written right after the guide is shown, so the automatic showing happens
        // only while the stored flag is still false.
        if (!SpUtils.getBoolean("Image", "smallStickerVoiceGenerateGuide", Boolean.FALSE)) {
            showGuideDialog(true);
            ImageConfig.setValue("smallStickerVoiceGenerateGuide", Boolean.TRUE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // Dialogs and helpers are built first because the click listeners use permissionHelper,
        // closeHelper and the dialogs. Observers are attached before loadInitialData starts
        // requests.
        initComponents();
        bindClickListeners();
        observeViewModel();
        loadInitialData();
        showGuideIfFirst();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    private void loadInitialData() {
        voiceViewModel.refreshSuggestions();
        loadVoiceData();
    }

    private void observeViewModel() {
        // All four observers are bound to this activity's lifecycle; the status observer drives
        // the UI state through onStateChanged.
        voiceViewModel.getImageUrlData().observe(this, this::onVoiceResult);
        voiceViewModel.loadingData.observe(this, this::onLoadingChanged);
        voiceViewModel.getStatusData().observe(this, this::onStateChanged);
        voiceViewModel.getSuggestions().observe(this, this::showTextList);
    }

    @Override
    public void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // The account is refreshed on every resume, including returns from the tips, membership
        // and note pages.
        voiceViewModel.refreshAccount();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    @Nullable
    public PageData getPageData() {
        // Page identifiers reported through ScreenTrackAction for screen tracking.
        PageData pageData = new PageData();
        pageData.setPageCode("ph00148");
        pageData.setPageName("small_voice_print");
        pageData.setTitle("小尺寸语音成画");
        pageData.setPageTitle("小尺寸语音成画");
        return pageData;
    }

    /**
     * No-op callbacks used as method references where a result needs no handling.
     */
    public static void onDefault() {
    }

    public static void onPermissionPair(boolean isGranted, boolean isDenied) {
    }

    public static void onPermissionResult(boolean isGranted, boolean isDenied) {
    }

    @SensorsDataInstrumented
    public static void onTrackViewClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public static void onEmpty() {
    }

    private void onLoadFinished(Boolean loading) {
        dismissLoading();
    }

    public static void showStatusToast(Boolean success) {
        TipViews.showTipRes(success ? AppResources.ErrorMessages.save_success : AppResources.ErrorMessages.save_failed);
    }

    private void loadVoiceData() {
        // When offline, shows a tip and registers a network callback to retryLoadData, which skips
        // the reload if the activity is finishing.
        if (!NetworkUtil.isNetworkConnected()) {
            TipViews.showTipRes(AppResources.ErrorMessages.network_error);
            NetworkUtil.runOnNetworkCapabilityCallback(this, this, this::retryLoadData);
            return;
        }
        showDefaultLoading();
        // The loading dialog is dismissed when fetchAccount calls back, whatever loggedIn holds;
        // loadStyleCredits starts without waiting for it.
        voiceViewModel.fetchAccount(loggedIn -> dismissLoading());
        voiceViewModel.loadStyleCredits();
    }

    @Override
    public void onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();

        QAPMAppInstrumentation.activityStartEndIns();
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
    public void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clears the request timeout so it cannot run after destruction, then stops and releases
        // the shared recorder.
        mainHandler.removeCallbacksAndMessages(null);

        VoiceRecorder.getInstance().stopAndRelease();

        // closeHelper stays null only when initComponents did not run.
        if (closeHelper != null) {
            closeHelper.release();
        }
    }

    public final void closeIfRequired() {
        if (PrinterManager.shouldFinishPage()) {
            finish();
        }
    }

    /**
     * START_RECORD is refused with a tip while the printer is printing. The dialog actions show
     * their matching dialog, and any other action does nothing.
     */
    public final void handleRecordAction(RecordAction action) {
        switch (action) {
            case START_RECORD:
                if (PrinterManager.getPrinterState().isPrinting()) {
                    TipViews.showTipText(getString(AppResources.ErrorMessages.printer_busy));
                    return;
                }
                startRecording();
                break;
            case SHOW_EXPIRE_DIALOG:
                expireDialog.showIfNotShown();
                break;
            case SHOW_PACK_DIALOG:
                packDialog.showIfNotShown();
                break;
            case SHOW_MEMBER_DIALOG:
                memberDialog.showIfNotShown();
                break;
            default:
                break;
        }
    }

    private void handleRecordState(int status) {
        // Loading is dismissed for every result code; codes other than 0, 1 and 2 show nothing
        // else.
        dismissLoading();
        if (status == 0) {
            // Result 0 shows startDialog, clears the selected product and refreshes the account
            // through startRecordCheck.
            startDialog.showIfNotShown();
            recordViewModel.setSelectedProduct(null);
            startRecordCheck();
        } else if (status == 1) {
            vipDialog.showIfNotShown();
        } else if (status == 2) {
            quotaDialog.showIfNotShown();
        }
    }

    private void handleStateChange(int result) {
        // Order callbacks are posted with runOnUiThread so the dialog handling runs on the UI
        // thread.
        runOnUiThread(() -> handleRecordState(result));
    }

    private void purchaseProduct() {
        // Nothing happens when no product was chosen in packDialog.
        ProductEntity productEntity = recordViewModel.getSelectedProduct();
        if (productEntity != null) {
            showLoadingMessage(180);

            // An order that getOrderIfValid still returns is paid with launchGooglePay; otherwise
            // a new order is created. Both report to handleStateChange.
            if (subMemberViewModel.getOrderIfValid() == null) {
                CreateOrderEntity params = new CreateOrderEntity();
                params.productId = productEntity.getIdAsLong();
                subMemberViewModel.createOrder(this, productEntity.getGoogleProductId(), null, params, this::handleStateChange);
            } else {
                subMemberViewModel.launchGooglePay(subMemberViewModel.getOrderIfValid(), productEntity.getGoogleProductId(), this, null, this::handleStateChange);
            }
        }
    }

    @Override
    public boolean onConnectionChange(boolean connected) {
        dismissLoading();

        // Every connection change refreshes the paper and preview size before the finish check.
        resumePrinting();

        // The page finishes when the printer is connected and PrinterUtils.isNonSpecialPaperType
        // returns false.
        if (connected && !PrinterUtils.isNonSpecialPaperType()) {
            finish();
        }

        if (closeHelper != null) {
            closeHelper.refresh();
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, even for REQUEST_WEB_MEMBER.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == REQUEST_WEB_MEMBER) {
            startRecordCheck();
        }

        // isClose set to true resets the status to 0, after startRecordCheck has already run.
        if (requestCode == REQUEST_WEB_MEMBER && data != null) {
            boolean isClose = data.getBooleanExtra("isClose", false);
            if (isClose) {
                voiceViewModel.setStatus(0);
            }
        }
    }

    private void startRecordCheck() {
        // When offline, shows a tip and registers a network callback to retryStartRecord; when
        // online, refreshes the account.
        if (!NetworkUtil.isNetworkConnected()) {
            TipViews.showTipRes(AppResources.ErrorMessages.network_error);
            NetworkUtil.runOnNetworkCapabilityCallback(this, this, this::retryStartRecord);
            return;
        }
        voiceViewModel.refreshAccount();
    }

    public final void resumePrinting() {
        // The preview size is updated only when updatePaperIfChanged reports a paper change.
        if (printViewModel.updatePaperIfChanged()) {
            printViewModel.updatePreviewSize();
        }
    }

    public final void printBitmap(Bitmap bitmap) {
        // A null bitmap ends with an image-load tip and no print call.
        if (bitmap == null) {
            AppLog.warn("startDirectPrint: bitmapList is null or empty");
            TipViews.showTipText(getString(PrintResources.StringIds.image_load_failed));
            return;
        }

        // Completion comes back through onTaskResult.
        PrinterManager.printImage(bitmap);
    }

    @Override
    public boolean onTaskResult(boolean success) {
        AppLog.tag("onPrintComplete==").info("isSuccess===%s", success);
        PrintViewModel model = printViewModel;
        // Whenever printViewModel is set, every print result, success or not, dismisses loading,
        // resets status to 0 and reports the outcome.
        if (model != null) {
            model.onPrintFinished(success);
            dismissLoading();
            voiceViewModel.setStatus(0);
            printViewModel.reportPrintResult(success);
        }
        return false;
    }

    @Override
    public boolean onLackPaper(boolean lackPaper) {
        // When paper returns, one queued job runs; both branches then refresh the paper and
        // preview state.
        if (lackPaper) {
            PrinterWarningManager.showLackPaperWarning(this);
        } else {
            printNextInQueue();
        }
        resumePrinting();
        return false;
    }

    public final void printNextInQueue() {
        boolean autoPrintEnabled = SpUtils.getBoolean("Image", "key_small_sticker_print", Boolean.TRUE);
        // With auto print off, all queued jobs are dropped.
        if (!autoPrintEnabled) {
            pendingPrints.clear();
            return;
        }

        // One job per call. For example, with two images queued, one onLackPaper(false) prints the
        // first and the second waits for the next call.
        Runnable task = pendingPrints.poll();
        AppLog.tag(LOG_TAG).info("打印任务===" + task);
        if (task != null) {
            task.run();
        }
    }

    public final void startRecording() {
        // The recorder starts before the UI changes; status 1 then shows the waveform through
        // onStateChanged, and the button switches to its recording look.
        VoiceRecorder.getInstance().start2();

        binding.blurView.post(this::showWaveAnimation);
        binding.ivBg.setVisibility(View.VISIBLE);
        voiceViewModel.setStatus(1);
        binding.voiceRecordButton.startRecording();
    }

    public final void retryStartRecord() {
        // Guards the network callback so that a finishing activity does not refresh the account.
        if (!isFinishing()) {
            startRecordCheck();
        }
    }

    public final void retryLoadData() {
        if (!isFinishing()) {
            loadVoiceData();
        }
    }

    public void setupStatusBar() {
        // Transparent status bar with light-style icons, full-screen layout and an opaque black
        // navigation bar.
        SystemBarUtils.setStatusBarColor2(this, Color.TRANSPARENT);
        SystemBarUtils.setLightStatusBar(this);
        SystemBarUtils.setLayoutFullScreen(this);
        SystemBarUtils.setNavigationBarColor2(this, 0xFF000000);
    }
}
