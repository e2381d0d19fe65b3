/*
 * Drives a screen where the user holds a record button, speaks, and gets back a generated image
 * that can be previewed, saved, edited, printed or regenerated. An integer status held by
 * VoiceToImageViewModel selects the layout: onStateChanged maps 0 to record-ready, 1 to recording,
 * 2 to generating with a 90-second timeout, 3 to the result cards, 4 to the fail card, and any
 * other value to an error toast. The singleton VoiceRecorder reports back through onTick2 and
 * onStopped, and onStopped hands the audio file to the view model. Image URLs arrive through
 * LiveData and are loaded into the result view. When credits block recording, membership and
 * bundle dialogs lead to orders whose integer outcomes return through postResult and handleResult.
 */
package com.landarix.image.sticker.view.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.transition.Transition;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.app.SharedElementCallback;
import androidx.core.util.Consumer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.landarix.basiclib.model.entity.CreateOrderEntity;
import com.landarix.basiclib.util.ConfigFlags;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.basicres.hepler.ThemePermissionHelper;
import com.landarix.image.databinding.VoiceToImageActivityBinding;
import com.landarix.image.sticker.helper.RecordAction;
import com.landarix.image.sticker.view.widget.VoiceRecordButton;
import com.landarix.image.sticker.vm.VoiceToImagePrintViewModel;
import com.landarix.image.sticker.vm.VoiceToImageRecordViewModel;
import com.landarix.image.sticker.vm.VoiceToImageViewModel;
import com.landarix.imgpanel.view.activity.BaseCreditsActivity;
import com.landarix.payment.model.entity.ProductEntity;
import com.landarix.payment.vm.SubMemberViewModel;
import com.landarix.printer.print.view.fragment.BasePrintFragment;
import com.landarix.printer.print.view.fragment.PreviewFragment;
import app.print.ui.BitmapListPreviewFragment;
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import androidx.annotation.Nullable;

import baseres.R;
import app.image.ImageLoader;
import app.image.TipViews;
import app.image.VoiceRecorder;
import app.image.config.ImageConfig;
import app.dialogs.DialogFactory;
import guide5.VoiceToImageGuideDialog;
import logging.Logger2;
import app.login.CreditHelper;
import app.dialog4.MessageDialog;
import app.payment.dialog.AiExtraUsageBundleDialog;
import app.payment.dialog.PayResultDialog;
import app.payment.dialog.PaySuccessDialog;
import router.AppRouter;

/**
 * Routed screen that is also the recorder's listener and reports page data for screen tracking;
 * the class-level annotation ties it to performance tracing, matching the tracing calls in the
 * lifecycle overrides.
 */
@Route(path = "/Image/StickerVoiceGenerate")
@QAPMInstrumented
public class VoiceToImageActivity extends BaseCreditsActivity<VoiceToImageActivityBinding> implements VoiceRecorder.Listener, ScreenTrackAction {

    public static final String LOG_TAG = "StickerVoiceGenerate";
    /**
     * Holds the status that drives onStateChanged, plus the image path, suggestions and the safety
     * flag read by the result layout.
     */
    public VoiceToImageViewModel viewModel;
    public VoiceToImagePrintViewModel printViewModel;
    /**
     * Shared by the membership, tattoo-edit and preview navigations, so onActivityResult treats a
     * result from any of them the same way.
     */
    public static final int REQUEST_CODE = 1001;
    /**
     * Keeps the product picked in the bundle dialog, so purchase() can retry payment for it after
     * a failure.
     */
    public VoiceToImageRecordViewModel recordViewModel;
    public SubMemberViewModel subMemberViewModel;
    public BitmapListPreviewFragment previewFragment;
    public ThemePermissionHelper permissionHelper;
    public MessageDialog expireDialog;
    public MessageDialog memberDialog;
    public AiExtraUsageBundleDialog packsDialog;
    public PayResultDialog thirdDialog;
    public PayResultDialog quotaDialog;
    public PaySuccessDialog retryDialog;
    /**
     * Bound to the main looper so the 90-second generation timeout runs on the UI thread; every
     * pending callback on it is cleared by showResultCards, resetToIdle, showError and onDestroy.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    // Swallows back presses while enabled (any state other than 0)
    public final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
        }
    };

    @Override
    public void initParams() {
        // Only this view model is obtained directly from a ViewModelProvider; the other three go
        // through getViewModel, and the credit observation is attached to this one.
        viewModel = new ViewModelProvider(this).get(VoiceToImageViewModel.class);
        printViewModel = getViewModel(VoiceToImagePrintViewModel.class);
        recordViewModel = getViewModel(VoiceToImageRecordViewModel.class);
        subMemberViewModel = getViewModel(SubMemberViewModel.class);
        observeCredits(viewModel);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Starts performance tracing for onCreate; activityCreateEndIns at the end closes it, so
        // both calls must stay around the whole setup.
        QAPMTraceEngine.startTracing(getClass().getName());

        super.onCreate(savedInstanceState);
        // initViews creates the dialogs and the preview fragment that click handlers and observers
        // use later, so it runs before them; the guide is shown last, after the first data load
        // has started.
        initViews();
        initClickListeners();
        observeViewModel();
        loadData();
        showGuideIfNeeded();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a pending generation timeout so it cannot fire after destruction; the recorder
        // singleton still has this activity as its listener, so it is stopped and released here
        // too.
        handler.removeCallbacksAndMessages(null);
        VoiceRecorder.getInstance().stopAndRelease();
    }

    private void initViews() {
        binding.stateLayout.ivShareTransition.setTransitionName("transition_item");
        // Dialogs are created once up front and later shown with showIfNotShown, so repeated
        // triggers do not stack copies.
        expireDialog = DialogFactory.getInstance().showMemberExpiredDialogDark(getSupportFragmentManager());
        memberDialog = DialogFactory.getInstance().showCommonDialog(getSupportFragmentManager(), getString(R.string.notice), getString(R.string.image_edit_pay4credit_content));
        packsDialog = AiExtraUsageBundleDialog.newInstanceWithoutHighlight(getSupportFragmentManager(), "mPurQuaPacksDialog");
        packsDialog.setListener(new AiExtraUsageBundleDialog.BundleDialogListener() {
            @Override
            public void onProductSelected(ProductEntity productEntity) {
                // The product is stored before ordering so the re-pay and pay-fail dialogs can
                // call purchase() for the same product.
                VoiceToImageActivity.this.recordViewModel.setSelectedProduct(productEntity);
                VoiceToImageActivity.this.showLoadingMessage(180);
                CreateOrderEntity param = new CreateOrderEntity();
                param.productId = productEntity.getIdAsLong();
                param.entryType = "语音成画";
                param.entrance = "语音成画历史记录";
                // The order outcome arrives as an integer and is routed through postResult, which
                // moves it to the UI thread before handleResult shows a dialog.
                VoiceToImageActivity.this.subMemberViewModel.createOrder(VoiceToImageActivity.this, productEntity.getGoogleProductId(), null, param, (value) -> VoiceToImageActivity.this.postResult((int) value));
            }

            @Override
            public void onRetry() {
                VoiceToImageActivity.this.generateImage();
            }
        });
        retryDialog = DialogFactory.getInstance().showAltOptionDialog(getSupportFragmentManager());
        thirdDialog = DialogFactory.getInstance().showRePayDialog(getSupportFragmentManager());
        // Both failure dialogs retry through purchase(), which reuses a still-valid order instead
        // of creating a new one.
        thirdDialog.setListener(this::purchase);
        quotaDialog = DialogFactory.getInstance().showPayFailDialog(getSupportFragmentManager());
        quotaDialog.setListener(this::purchase);
        expireDialog.setResultCallback(this::openMembershipOnSuccess);
        memberDialog.setResultCallback(this::openMemberPageOnResult);
        permissionHelper = new ThemePermissionHelper(this, true, ThemePermissionHelper.Type.MICROPHONE);
        previewFragment = BitmapListPreviewFragment.getOrCreateBitmapListPreview(this, printViewModel, VoiceToImageActivity.this::onPrintRequest);
        previewFragment.setFunctionName("语音成画");
        previewFragment.setPreviewListener(new PreviewFragment.PreviewListener() {
            @Override
            public void onPreviewDismissed() {
                // After the preview closes, the transparent, light, full-screen status bar and
                // black navigation bar are reapplied after 100 ms; the check skips this if the
                // activity is already finishing.
                binding.rootView.postDelayed(() -> {
                    if (isFinishing()) return;
                    applyStatusBar();
                }, 100);
            }

            @Override
            public void onPrintStarted() {

            }
        });
        previewFragment.setCancelPrintListener(new BasePrintFragment.CancelPrintListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onCancelConfirmed() {
                // Confirming a print cancel closes the preview and sends the screen back to status
                // 0, the record-ready layout.
                resetState();
            }
        });
        // Registered against this activity's lifecycle, so onStateChanged can toggle it on and off
        // as the status moves away from and back to 0.
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
        // Blur uses an overlay white with 0x66 alpha and radius 18; it is built once here and left
        // disabled until recording starts (enableTouch) and disabled again in the ready state
        // (resetScrollEnabled).
        binding.blurView.setupWith(binding.blurTarget)
                .setFrameClearDrawable(getWindow().getDecorView().getBackground())
                .setOverlayColor(Color.parseColor("#66FFFFFF"))
                .setBlurRadius(18f);
        binding.blurView.setBlurEnabled(false);
        applyStatusBar();
    }

    private void openMembership() {
        CreateOrderEntity param = new CreateOrderEntity();
        param.entryType = "语音成画";
        param.entrance = "语音成画免费次数用尽";
        // Opens the membership page for a result, with order metadata that marks the entry as free
        // uses being exhausted.
        AppRouter.getInstance().build("/Advert/WebSubMember").withParcelable("createOrderParam", param).navigation(this, REQUEST_CODE);
    }

    private void showGuideIfNeeded() {
        // The flag is read from SpUtils but written through ImageConfig; the guide shows on first
        // launch, and its dismissal then asks for the microphone permission.
        Boolean b = SpUtils.getBoolean("Image", "stickerVoiceGenerateGuide", false);
        if (b) return;
        showGuide(true);
        ImageConfig.setValue("stickerVoiceGenerateGuide", true);
    }

    private void purchase() {
        ProductEntity entity = recordViewModel.getSelectedProduct();
        // Nothing to retry if no product is stored; handleResult clears the stored product after a
        // result of 0.
        if (entity == null) return;
        showLoadingMessage(180);
        // An order that is still valid is sent straight to payment again; otherwise a new order is
        // created for the stored product.
        if (subMemberViewModel.getOrderIfValid() == null) {
            CreateOrderEntity param = new CreateOrderEntity();
            param.productId = entity.getIdAsLong();
            subMemberViewModel.createOrder(VoiceToImageActivity.this, entity.getGoogleProductId(), null, param, (value) -> postResult((int) value));
        } else {
            subMemberViewModel.launchGooglePay(subMemberViewModel.getOrderIfValid(), entity.getGoogleProductId(), VoiceToImageActivity.this, null, (value) -> postResult((int) value));
        }
    }

    private void resetState() {
        // Mirrors applyStatusBar for the status bar but leaves the navigation bar colour
        // unchanged.
        previewFragment.finishPreview();
        viewModel.setStatus(0);
        SystemBarUtils.setStatusBarColor2(this, Color.TRANSPARENT);
        SystemBarUtils.setLightStatusBar(this);
        SystemBarUtils.setLayoutFullScreen(this);
    }

    private void observeViewModel() {
        // The observers are the only path from view model data to the UI: image URL to the result
        // view, loading flag to the spinner, status to the layout switch, suggestions to the text
        // switcher.
        viewModel.getImageUrlData().observe(this, this::onImagePath);
        viewModel.loadingData.observe(this, this::updateRotationAnim);
        viewModel.getStatusData().observe(this, this::onStateChanged);
        viewModel.getSuggestions().observe(this, this::showTextList);
    }

    private void initClickListeners() {
        binding.backButton.setOnClickListener(view -> onBackClick(view));
        VoiceRecorder.getInstance().setListener(this);
        binding.voiceRecordButton.setOnRecordButtonListener(new VoiceRecordButton.RecordListener() {
            @Override
            public void onRecordStart() {
                // Recording needs the network because the audio is sent off for generation; with
                // no connection only a tip is shown and no state changes.
                if (!NetworkUtil.isNetworkConnected()) {
                    TipViews.showTipRes(R.string.new_service_network_error);
                    return;
                }
                if (permissionHelper.isGranted()) {
                    boolean isMember = CreditHelper.isMember();
                    boolean isNonMember = CreditHelper.isNonMember();
                    boolean isRussia = ConfigFlags.isRussia();
                    // The view model chooses from the membership and region flags whether to
                    // record or which blocking dialog to show; handleRecordAction carries out that
                    // choice.
                    RecordAction action = viewModel.getRecordAction(isMember, isNonMember, isRussia);
                    handleRecordAction(action);
                } else {
                    // With no permission, the press only triggers the request; the user has to
                    // press again once it is granted.
                    permissionHelper.requestPermission(VoiceToImageActivity::onPermissionCallback);
                }
            }

            @Override
            public void onRecordStop() {
                VoiceRecorder.getInstance().stop();
            }
        });
        binding.helpText.setOnClickListener(view -> onGuideClick(view));
        binding.stateLayout.ivClose.setOnClickListener(view -> onClearClick(view));
        binding.stateLayout.ivImg.setOnClickListener(view -> onPreviewClick(view));
        binding.historyButton.setOnClickListener(view -> onHistoryClick(view));
        binding.stateLayout.tvRerecord.setOnClickListener(view -> onHideClick(view));
        binding.stateLayout.tvDownload.setOnClickListener(view -> onUploadClick(view));
        binding.stateLayout.tvEdit.setOnClickListener(view -> onEditClick(view));
        binding.stateLayout.flPrint.setOnClickListener(view -> onPrintClick(view));
        binding.stateLayout.tvPrint.setOnClickListener(view -> onSendClick(view));
        // Consumes clicks on the animation so they don't reach the views below
        binding.backgroundAnimation.setOnClickListener(VoiceToImageActivity::trackViewClick);
        binding.stateLayout.tvFail.setOnClickListener(view -> onRetryClick(view));
    }

    private void loadData() {
        // Records are cleared and suggestions refreshed before the account and style credits are
        // fetched by refreshData.
        viewModel.clearRecords();
        viewModel.refreshSuggestions();
        refreshData();
    }

    private void showGuide(boolean isRequest) {
        // isRequest is true only for the first-launch guide; tapping the help text shows it again
        // without asking for permission afterwards.
        VoiceToImageGuideDialog dialog = VoiceToImageGuideDialog.showGuide(getSupportFragmentManager(), "sticker_voice_generate_guide");
        dialog.setDismissCallback(() -> onGuideConfirmed(isRequest));
    }

    public static void showResultToastSimple(Boolean success) {
        TipViews.showTipRes(success ? R.string.generate_image_success : R.string.generate_image_failed);
    }

    /** The microphone request's outcome is not acted on: the record button checks the permission again. */
    public static void onPermissionCallback(boolean granted, boolean denied) {
    }

    @SensorsDataInstrumented
    public static void trackViewClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Both dialog results lead to the same membership page; a false or cancelled result does
     * nothing.
     */
    private void openMembershipOnSuccess(Boolean success) {
        if (success) openMembership();
    }

    private void retryLoad() {
        // Runs from the network-available callback, which may fire after the user has left, so a
        // finishing activity skips the reload.
        if (isFinishing()) return;
        refreshData();
    }

    private void openMemberPageOnResult(Boolean success) {
        if (success) openMembership();
    }

    private void updateRotationAnim(Boolean loading) {
        if (loading) {
            binding.stateLayout.ivLoad.setVisibility(View.VISIBLE);
            // Stopping first cancels any animator already stored in the tag, so repeated true
            // values do not leave several rotations running on one view.
            stopRotateAnimation(binding.stateLayout.ivLoad);
            startRotateAnimation(binding.stateLayout.ivLoad);
        } else {
            binding.stateLayout.ivLoad.setVisibility(View.GONE);
            stopRotateAnimation(binding.stateLayout.ivLoad);
        }
    }

    private void showImage(String url) {
        Logger2.tag(LOG_TAG).debug("showImage: " + url);
        // The bitmap is loaded asynchronously and handed to showBitmap when ready.
        ImageLoader.loadBitmap(this, url, this::showBitmap);
    }

    private void onImagePath(String url) {
        // Null or empty URLs, such as after a result is cleared, are ignored, so the last shown
        // image stays until a new one arrives.
        if (TextUtils.isEmpty(url)) return;
        showImage(url);
        // Passes the safety flag to the print side so the preview matches the result cards' safety
        // branch.
        printViewModel.setVoiceSafetyPage(viewModel.isSafety());
    }

    public final void showBitmap(Bitmap bitmap) {
        binding.stateLayout.ivImg.setBackgroundBitmap(R.drawable.sticker_bg_image_detail);
        binding.stateLayout.ivImg.setContentBitmap(bitmap);
        binding.stateLayout.ivImg.setSizeDp(200, 200);
        // Shows the image at 200 by 200 dp with a 1000 ms print animation.
        binding.stateLayout.ivImg.startPrintAnimation(1000);
        // The same bitmap is put in an invisible view that serves as the shared element for the
        // preview transition; it stays invisible and is only used to map the animation.
        binding.stateLayout.ivShareTransition.setVisibility(View.INVISIBLE);
        binding.stateLayout.ivShareTransition.setImageBitmap(bitmap);
    }

    /**
     * Used for status 4: it shows the result area with the fail group visible and the success and
     * print controls hidden, and sets the connection error text.
     */
    private void resetToIdle() {
        binding.backgroundAnimation.pauseAnimation();
        handler.removeCallbacksAndMessages(null);
        binding.requestingGroup.setVisibility(View.GONE);
        binding.voiceWaveImage.setVisibility(View.GONE);
        binding.stateLayout.getRoot().setVisibility(View.VISIBLE);
        binding.stateLayout.groupFail.setVisibility(View.VISIBLE);
        stopRotateAnimation(binding.stateLayout.ivLoad);
        binding.stateLayout.ivLoad.setVisibility(View.GONE);
        binding.stateLayout.groupSuccess.setVisibility(View.GONE);
        binding.stateLayout.tvPrint.setVisibility(View.GONE);
        binding.stateLayout.flPrint.setVisibility(View.GONE);
        binding.stateLayout.ivOut.setImageResource(R.drawable.ic_voice_flag);
        binding.stateLayout.tvFailText.setText(getText(R.string.new_device_connect_error));
    }

    private void onStateChanged(Integer state) {
        // Back presses are swallowed in every status other than 0, so the user cannot leave
        // mid-recording, mid-generation or from a result with the back key.
        backPressedCallback.setEnabled(state != 0);
        switch (state) {
            case 0:
                showRecordReady();
                break;
            case 1:
                showLoadingState();
                break;
            case 2:
                showGeneratingAnimation();
                break;
            case 3:
                showResultCards();
                break;
            case 4:
                resetToIdle();
                break;
            default:
                showError();
                break;
        }
    }

    private void showLoadingState() {
        // Status 1, set by startRecording: only the recording waveform animation shows, replacing
        // the idle waveform and the free-count text.
        binding.recordWaveformAnimation.setVisibility(View.VISIBLE);
        binding.waveformGroup.setVisibility(View.GONE);
        binding.requestingGroup.setVisibility(View.GONE);
        binding.freeCountText.setVisibility(View.GONE);
    }

    private void showRecordReady() {
        // Status 0: the result area is hidden, the record button returns to its non-recording
        // look, and the blur is turned off on the next frame.
        binding.backgroundAnimation.pauseAnimation();
        binding.backgroundAnimation.setVisibility(View.GONE);
        binding.voiceWaveImage.setVisibility(View.VISIBLE);
        binding.recordWaveformAnimation.setVisibility(View.GONE);
        binding.waveformGroup.setVisibility(View.VISIBLE);
        binding.requestingGroup.setVisibility(View.GONE);
        binding.stateLayout.getRoot().setVisibility(View.GONE);
        binding.voiceRecordButton.setVisibility(View.VISIBLE);
        binding.voiceRecordButton.setRecordingState(false);
        binding.freeCountText.setVisibility(View.VISIBLE);
        // Posted so the blur change runs after the current layout pass; this only disables the
        // blur.
        binding.blurView.post(this::resetScrollEnabled);
    }

    public final void resetScrollEnabled() {
        binding.blurView.setBlurEnabled(false);
    }

    private void handleRecordAction(RecordAction action) {
        switch (action) {
            case START_RECORD:
                startRecording();
                break;
            case SHOW_EXPIRE_DIALOG:
                expireDialog.showIfNotShown();
                break;
            case SHOW_MEMBER_DIALOG:
                memberDialog.showIfNotShown();
                break;
            case SHOW_PACK_DIALOG:
                packsDialog.showIfNotShown();
                break;
            // Any other action leaves the screen as it is.
            default:
                break;
        }
    }

    private void showTextList(List list) {
        binding.autoTextSwitcher.setTextList(list);
        binding.autoTextSwitcher.start();
    }

    private void startRecording() {
        // Recording starts before status 1 is set, so the recorder's tick and stop callbacks can
        // arrive while the recording layout is up.
        VoiceRecorder.getInstance().start2();
        binding.blurView.post(this::enableTouch);
        binding.backgroundAnimation.setVisibility(View.VISIBLE);
        viewModel.setStatus(1);
        binding.voiceRecordButton.startRecording();
        // Reports the start of a recording to analytics.
        SensorsClient.trackClick("button", "开始录音", "start_record");
    }

    public final void enableTouch() {
        binding.blurView.setBlurEnabled(true);
    }

    private void showGeneratingAnimation() {
        // Generation that takes longer than 90000 ms (90 seconds) falls into onRecordTimeout;
        // showResultCards and showError cancel this callback.
        handler.postDelayed(this::onRecordTimeout, 90000);
        binding.requestingGroup.setVisibility(View.VISIBLE);
        binding.recordWaveformAnimation.setVisibility(View.GONE);
        binding.voiceRecordButton.setVisibility(View.INVISIBLE);
        binding.requestingAnimation.setVisibility(View.VISIBLE);
        // Scale, translation and alpha are reset to identity so a transform left by an earlier run
        // does not carry over before the animation replays.
        binding.requestingAnimation.setScaleX(1f);
        binding.requestingAnimation.setScaleY(1f);
        binding.requestingAnimation.setTranslationX(0f);
        binding.requestingAnimation.setTranslationY(0f);
        binding.requestingAnimation.setAlpha(1f);
        binding.requestingAnimation.cancelAnimation();
        if (!binding.requestingAnimation.isAnimating()) {
            binding.requestingAnimation.playAnimation();
        }
    }

    public final void onRecordTimeout() {
        // Resources in the view model are released before the ready layout returns, so a late
        // result can't keep using them; the status value itself is not changed here.
        viewModel.releaseResources();
        showError();
    }

    private void showResultCards() {
        // Reaching the result cancels the 90-second timeout posted by showGeneratingAnimation.
        handler.removeCallbacksAndMessages(null);
        binding.backgroundAnimation.pauseAnimation();
        binding.requestingGroup.setVisibility(View.GONE);
        binding.waveformGroup.setVisibility(View.GONE);
        binding.voiceWaveImage.setVisibility(View.GONE);
        binding.stateLayout.getRoot().setVisibility(View.VISIBLE);
        binding.stateLayout.groupFail.setVisibility(View.GONE);
        stopRotateAnimation(binding.stateLayout.ivLoad);
        binding.stateLayout.ivLoad.setVisibility(View.GONE);
        binding.stateLayout.tvFail.setVisibility(View.GONE);
        binding.stateLayout.groupSuccess.setVisibility(View.VISIBLE);
        binding.stateLayout.tvPrint.setVisibility(View.VISIBLE);
        binding.stateLayout.flPrint.setVisibility(View.VISIBLE);
        // When the view model flags the result, the flag icon and the voice error text in a bubble
        // are shown; otherwise the print icon shows and the bubble and text are hidden.
        if (viewModel.isSafety()) {
            binding.stateLayout.ivOut.setImageResource(R.drawable.ic_voice_flag);
            binding.stateLayout.ivBubble.setVisibility(View.VISIBLE);
            binding.stateLayout.tvFailText.setVisibility(View.VISIBLE);
            binding.stateLayout.tvFailText.setText(getText(R.string.new_voice_error));
        } else {
            binding.stateLayout.ivOut.setImageResource(R.drawable.ioc_print);
            binding.stateLayout.ivBubble.setVisibility(View.GONE);
            binding.stateLayout.tvFailText.setVisibility(View.GONE);
        }
    }

    private void showError() {
        // Clears pending callbacks and shows the record-ready layout with a failure tip, without
        // changing the view model's status.
        handler.removeCallbacksAndMessages(null);
        showRecordReady();
        TipViews.showTipRes(R.string.image_download_fail);
    }

    private void postResult(int result) {
        // Order callbacks may arrive off the main thread; posting here keeps the loading dismissal
        // and dialogs on the UI thread.
        runOnUiThread(() -> handleResult(result));
    }

    public final void handleResult(int result) {
        dismissLoading();
        switch (result) {
            // Result 0 shows its dialog, clears the stored product so purchase() cannot pay for it
            // again, and asks the view model to refresh the account through generateImage.
            case 0:
                retryDialog.showIfNotShown();
                recordViewModel.setSelectedProduct(null);
                generateImage();
                break;
            case 1:
                quotaDialog.showIfNotShown();
                break;
            case 2:
                thirdDialog.showIfNotShown();
                break;
            // Any other result only dismisses the loading message.
            default:
                break;
        }
    }

    private void generateImage() {
        if (!NetworkUtil.isNetworkConnected()) {
            TipViews.showTipRes(R.string.new_service_network_error);
            // Without a network connection, a callback is registered to retry once the network is
            // back; onRetryCreateOk skips the retry if the activity is finishing.
            NetworkUtil.runOnNetworkCapabilityCallback(VoiceToImageActivity.this, VoiceToImageActivity.this, VoiceToImageActivity.this::onRetryCreateOk);
            return;
        }
        viewModel.refreshAccount();
    }

    public final void onRetryCreateOk() {
        if (!isFinishing()) {
            generateImage();
        }
    }

    private void refreshData() {
        if (!NetworkUtil.isNetworkConnected()) {
            TipViews.showTipRes(R.string.new_service_network_error);
            NetworkUtil.runOnNetworkCapabilityCallback(this, this, this::retryLoad);
            return;
        }
        // The default loading is dismissed by onLoadingChanged whatever value fetchAccount
        // reports.
        showDefaultLoading();
        viewModel.fetchAccount(this::onLoadingChanged);
        viewModel.loadStyleCredits();
    }

    private void onLoadingChanged(Boolean loading) {
        dismissLoading();
    }

    public void applyStatusBar() {
        SystemBarUtils.setStatusBarColor2(this, Color.TRANSPARENT);
        SystemBarUtils.setLightStatusBar(this);
        SystemBarUtils.setLayoutFullScreen(this);
        SystemBarUtils.setNavigationBarColor2(this, Color.BLACK);
    }

    public void openTattooEdit() {
        // The edit screen receives a one-item path list; with no generated image path nothing
        // opens.
        String path = viewModel.getImagePath();
        if (TextUtils.isEmpty(path)) return;
        AppRouter.getInstance().build("/Tattoo/Note/Home")
                .withStringArrayList("args_pathList", new ArrayList<>(Collections.singletonList(path)))
                .withBoolean("isGoBackSource", true)
                .withBoolean("isTattooEdit", true)
                .withString("func_type", "语音成画")
                .withBoolean("args_materialEntry", true)
                .navigation(this, REQUEST_CODE);
    }

    private void checkMicrophonePermission() {
        // On API 33 and above the image is saved without asking; below it, saving waits for the
        // permission request and starts only if onPermissionResult gets true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            startGenerate();
        } else {
            permissionHelper.requestPermission((value1, value2) -> onPermissionResult(value1, value2));
        }
    }

    public ObjectAnimator startRotateAnimation(ImageView imageView) {
        // Rotates 0 to 360 degrees every 1000 ms, linear and repeated without end; the animator is
        // stored in the view's tag so stopRotateAnimation can find and cancel it.
        ObjectAnimator rotation = ObjectAnimator.ofFloat(imageView, View.ROTATION, 0f, 360f);
        rotation.setDuration(1000);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.setRepeatCount(ValueAnimator.INFINITE);
        rotation.start();
        imageView.setTag(rotation);
        return rotation;
    }

    public void stopRotateAnimation(ImageView imageView) {
        Object animator = imageView.getTag();
        if (animator instanceof ObjectAnimator) {
            ((ObjectAnimator) animator).cancel();
        }
        // Rotation is reset to 0 and the tag cleared, so the view comes back upright and a second
        // stop call does nothing.
        imageView.setRotation(0f);
        imageView.setTag(null);
    }

    @Override
    public void onTick2(long millisUntilFinished) {
        // Compares the remaining time against 30 * 1000 = 30000 and stops the record button's
        // recording state when it is above that.
        if (millisUntilFinished > 30 * 1000) {
            binding.voiceRecordButton.stopRecording();
        }
    }

    @Override
    public void onStopped(File filePath) {
        // A null file is only logged; the status and layout are left as they were.
        if (filePath == null) {
            Logger2.error("录音失败，文件为空");
            return;
        }
        // Recordings shorter than 500 units of getDuration are dropped: a tip shows, the status
        // goes back to 0 and the button leaves its recording state.
        if (VoiceRecorder.getInstance().getDuration() < 500) {
            TipViews.showTipText(getString(R.string.voice_too_short));
            viewModel.setStatus(0);
            binding.backgroundAnimation.setVisibility(View.GONE);
            binding.voiceRecordButton.stopRecording();
        } else {
            SensorsClient.trackClick("button", "完成录音", "finish_record");
            // The audio file goes to the view model for generation, and status 2 then starts the
            // generating animation and the 90-second timeout.
            viewModel.generateImageFromAudio(this, filePath, 4);
            viewModel.setStatus(2);
        }

    }

    public final void onPrintRequest(Consumer list) {
        // Called by the preview fragment when it needs images; the current image path is turned
        // into a bitmap list delivered to the fragment's consumer.
        printViewModel.loadImageListFromUrl(this, viewModel.getImagePath(), (it) -> onTextLoaded(list, it));
    }

    public final void onTextLoaded(Consumer list, List it) {
        // The consumer always receives the result, even null; on null a print error tip shows and
        // a back press is dispatched.
        list.accept(it);
        if (it == null) {
            TipViews.showTipText(getString(printres.R.string.printing_error));
            onBackPressed();
        }
    }

    private void startGenerate() {
        // The toast reports success or failure of the save.
        viewModel.requestSaveImage(this, VoiceToImageActivity::showResultToastSimple);
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        ClickUtil.preventDoubleClick(binding.backButton);
        // Finishes directly, so the back button works even while the back-press callback is
        // swallowing system back presses.
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onGuideClick(View view) {
        ClickUtil.preventDoubleClick(binding.helpText);
        showGuide(false);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onClearClick(View view) {
        ClickUtil.preventDoubleClick(binding.stateLayout.ivClose);
        // Clears the result in the view model, then returns to status 0 and the record-ready
        // layout.
        viewModel.clearResult();
        viewModel.setStatus(0);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onPreviewClick(View view) {
        ClickUtil.preventDoubleClick(binding.stateLayout.ivImg);
        // In status 4 (the fail card) the image tap opens nothing; the click is still reported
        // before returning.
        if (viewModel.getStatus().intValue() == 4) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // Uses the same transition name set in initViews, so the preview screen can animate from
        // the hidden copy of the bitmap.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, binding.stateLayout.ivShareTransition, "transition_item");
        AppRouter.getInstance().build("/material/tattoo/preview")
                .withInt("selected_position", 0)
                .withBoolean("show_position", true)
                .withString("func_type", "语音成画")
                .withStringArrayList("image_list", new ArrayList<>(Collections.singletonList(viewModel.getImagePath())))
                .withOptionsCompat(new android.support.v4.app.ActivityOptionsCompat(options.toBundle()))
                .navigation(this, REQUEST_CODE);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onHistoryClick(View view) {
        ClickUtil.preventDoubleClick(binding.historyButton);
        startActivity(VoiceToImageRecordActivity.createIntent(this));
        SensorsClient.trackClick("button", "语音成画历史记录", "voice_history");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onHideClick(View view) {
        ClickUtil.preventDoubleClick(binding.stateLayout.tvRerecord);
        // Re-record only switches to status 0; the previous result is not cleared here, unlike
        // onClearClick.
        viewModel.setStatus(0);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onUploadClick(View view) {
        ClickUtil.preventDoubleClick(view);
        // Despite its name, this tap saves the image, going through the API-level permission check
        // first.
        checkMicrophonePermission();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onEditClick(View view) {
        ClickUtil.preventDoubleClick(view);
        openTattooEdit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onPrintClick(View view) {
        ClickUtil.preventDoubleClick(view);
        // The print icon and the print text both open the same preview.
        previewFragment.showPreview(this);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public final void onSendClick(View view) {
        ClickUtil.preventDoubleClick(view);
        previewFragment.showPreview(this);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public final void onRetryClick(View view) {
        ClickUtil.preventDoubleClick(view);
        // Retrying needs the network; the click is reported on both paths.
        if (!NetworkUtil.isNetworkConnected()) {
            TipViews.showTipRes(R.string.new_service_network_error);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // The retry text is hidden before the download restarts so it cannot be tapped twice
        // during one attempt.
        binding.stateLayout.tvFail.setVisibility(View.GONE);
        viewModel.startDownload(this, 4);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void onGuideConfirmed(boolean isRequest) {
        if (isRequest) {
            // Only the first-launch guide asks for the microphone permission when dismissed.
            permissionHelper.requestPermission(VoiceToImageActivity::onPermissionCallback);
        }
    }

    @Override
    @Nullable
    public PageData getPageData() {
        // Fixed page identifiers used by screen tracking for this screen.
        PageData pageData = new PageData();
        pageData.setPageCode("ph00145");
        pageData.setPageName("voice_print");
        pageData.setTitle("语音成画");
        pageData.setPageTitle("语音成画");
        return pageData;
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        // The shared-element return is prepared only for an OK result that is not closed and has a
        // non-negative position; -1 is the default when the extra is missing.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                int itemPosition = data.getIntExtra("result_itemPosition", -1);
                boolean isClose = data.getBooleanExtra("isClose", false);
                if (isClose) return;
                if (itemPosition == -1) return;
                setupSharedElementTransition(itemPosition);
            }
        }
    }

    private void setupSharedElementTransition(int itemPosition) {
        // The enter transition is held until ivShareTransition has been laid out, then started
        // from a post on that view.
        postponeEnterTransition();
        binding.stateLayout.ivShareTransition.post(this::startPostponedEnterTransition);
        getWindow().getSharedElementEnterTransition().addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {
                binding.stateLayout.ivShareTransition.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                binding.stateLayout.ivShareTransition.setVisibility(View.INVISIBLE);
                // Each listener removes itself on end or cancel, so listeners do not pile up
                // across returns.
                getWindow().getSharedElementEnterTransition().removeListener(this);
            }

            @Override
            public void onTransitionCancel(Transition transition) {
                binding.stateLayout.ivShareTransition.setVisibility(View.INVISIBLE);
                getWindow().getSharedElementEnterTransition().removeListener(this);
            }

            @Override
            public void onTransitionPause(Transition transition) {

            }

            @Override
            public void onTransitionResume(Transition transition) {

            }
        });
        setEnterSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                // Maps the transition name to the hidden bitmap copy, then clears the callback so
                // later transitions are not mapped the same way.
                sharedElements.put("transition_item", binding.stateLayout.ivShareTransition);
                setEnterSharedElementCallback((SharedElementCallback) null);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any of the three navigations using REQUEST_CODE that returns OK with isClose set sends
        // the screen back to status 0.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                boolean isClose = data.getBooleanExtra("isClose", false);
                if (isClose) {
                    viewModel.setStatus(0);
                }
            }
        }
    }


    public final void onPermissionResult(boolean z1, boolean z2) {
        // Only the first flag is checked; the second value is ignored.
        if (z1) {
            startGenerate();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key event to performance monitoring before normal handling.
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // Restart, resume, start and stop are wrapped with performance-monitoring calls, begin
        // before and end after the super call.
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
