/*
 * Runs the image-to-tattoo generation screen on top of BaseITIActivity and supplies its view
 * models, theme, dialogs, order data and navigation targets. initParams creates three view models
 * and links the print model to the generation model. onCreate then builds the print preview
 * fragment and attaches its listener, and finally checks the network or the credits. generate()
 * waits for the settings model's credit check before it copies the chosen config into the
 * generation model and then either unlocks results or starts a run. The action callbacks use
 * ARouter to open the editor, the image preview, the settings page or the membership purchase
 * page.
 */
package com.landarix.image.ai.iti.view.activity;

import app.sensors.PageDataFactory;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.app.SharedElementCallback;
import androidx.core.util.Consumer;

import app.dialog4.MessageDialog;
import app.dialog4.PayNoticeDialog;
import app.dialogs.DialogFactory;
import image.R;
import app.login.CreditHelper;
import app.order.OrderRouter;
import app.payment.dialog.AiExtraUsageBundleDialog;
import app.payment.dialog.PayResultDialog;
import app.payment.dialog.PaySuccessDialog;
import app.printer3.PrinterManager;
import app.image.TipViews;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.landarix.basiclib.model.entity.CreateOrderEntity;
import com.landarix.basiclib.util.ConfigFlags;
import com.landarix.image.ai.common.view.activity.AITTSettingActivity;
import com.landarix.image.ai.common.vm.AITattooSettingViewModel;
import com.landarix.image.ai.draw.model.entity.AIImageConfig;
import com.landarix.image.ai.iti.model.entity.TitTheme;
import com.landarix.image.ai.iti.vm.BaseITIViewModel;
import com.landarix.image.ai.iti.vm.TattooITIPagePrintViewModel;
import com.landarix.image.ai.iti.vm.TattooITIViewModel;
import com.landarix.imgpanel.model.datasource.LineDraftDataSource;
import com.landarix.payment.model.entity.ProductEntity;
import com.landarix.printer.print.view.fragment.PreviewFragment;
import app.print.ui.BitmapListPreviewFragment;
import android.graphics.Bitmap;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.SensorsClient;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.util.NetworkUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * ARouter opens this screen by this path, so any change must be matched by every caller that
 * builds it.
 */
@Route(path = "/Image/Ai/TattooImageToImage")
@QAPMInstrumented
public class TattooITIActivity extends BaseITIActivity implements ScreenTrackAction {
    /**
     * Prefix for the log lines written in generate and onActivityReenter.
     */
    public final String TAG = "TattooITIActivity====";
    /**
     * Created as a TattooITIViewModel in initParams and handed to the base class through
     * createViewModel, so both share one instance.
     */
    public BaseITIViewModel baseViewModel;
    public TattooITIPagePrintViewModel pagePrintViewModel;
    /**
     * Flagged for image-to-image mode in initParams; it owns the credit checks and the chosen
     * AIImageConfig.
     */
    public AITattooSettingViewModel settingViewModel;

    /**
     * Passed to AITTSettingActivity in onExtraAction; its result handler currently does nothing
     * with the returned data.
     */
    public ActivityResultLauncher<Intent> settingLauncher;
    public BitmapListPreviewFragment previewFragment;

    private void registerLaunchers() {
        // 注册设置页面的启动器
        settingLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // 可处理设置页面返回的结果（如需）
                }
        );
    }

    /**
     * The order matters here: the launcher is registered during creation as the Activity Result
     * API requires, and the preview fragment must exist before bindCallbacks sets its listener.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        registerLaunchers();
        initPreviewFragment();
        bindCallbacks();
        checkNetworkAndGenerate();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    /**
     * The view models are assigned before super.initParams runs, and pagePrintViewModel must be
     * set before initPreviewFragment uses it in onCreate.
     */
    @Override
    public void initParams() {
        baseViewModel = getViewModel(TattooITIViewModel.class);
        pagePrintViewModel = getViewModel(TattooITIPagePrintViewModel.class);
        settingViewModel = getViewModel(AITattooSettingViewModel.class);
        settingViewModel.setITI(true);
        pagePrintViewModel.setItiViewModel(baseViewModel);
        super.initParams();

    }

    private void initPreviewFragment() {
        // Passes loadImages as the bitmap source, so the fragment fetches print bitmaps through
        // pagePrintViewModel when it needs them.
        previewFragment = BitmapListPreviewFragment.getOrCreateBitmapListPreview(this, pagePrintViewModel, this::loadImages);
    }


    private void bindCallbacks() {
        previewFragment.setPreviewListener(new PreviewFragment.PreviewListener() {

            @Override
            public void onPreviewDismissed() {
                // Reapplies the full-screen layout that the preview may have changed.
                SystemBarUtils.setLayoutFullScreen(TattooITIActivity.this);
            }
        });
    }

    private void checkNetworkAndGenerate() {
        // When offline, the network-loss state is shown and retryGenerate is registered to run
        // once connectivity returns. Otherwise the credits are checked right away.
        if (!NetworkUtil.isNetworkConnected()) {
            binding.loadingView.showNetworkLoss();
            NetworkUtil.runOnNetworkCapabilityCallback(TattooITIActivity.this, this, TattooITIActivity.this::retryGenerate);
        } else {
            settingViewModel.checkCredits(isPass -> {
            });
        }

    }

    private void refreshPreview() {
        previewFragment.refreshPreview(true);
    }

    @Override
    public void onPrintAction() {
        previewFragment.showPreview(this);
    }

    @Override
    public BaseITIViewModel createViewModel() {
        return baseViewModel;
    }

    @Override
    public boolean isBackEnabledLocked() {
        // Compares the default credit cost against the user's credits; the second argument is
        // passed as -1 unchanged.
        return settingViewModel.hasEnoughCredits(baseViewModel.getDefaultCredits(), -1);
    }

    @Override
    public boolean isInterceptGenerate() {
        // Blocks generation when the settings model reports too few credits for the default cost.
        return settingViewModel.isCreditShortage(baseViewModel.getDefaultCredits(), -1);
    }

    @Override
    public boolean isPrintVisible() {
        return true;
    }

    @Override
    public String getDefaultTitle() {
        // Creative sticker mode shows the sticker title and every other mode shows the tattoo
        // title.
        return getString(PrinterManager.isCreativeStickerMode() ? R.string.creative_sticker_title : R.string.image_to_tattoo_title);
    }

    @Override
    @Nullable
    public PageData getPageData() {
        // Tracking data for this page; the first-entry flag comes from the generation model.
        PageData data = PageDataFactory.create("ph00134", "image_generate_tattoo", "图片生成纹身");
        data.setFirstEntry(baseViewModel.getFirstEntry());
        return data;
    }

    @Override
    public void onEditAction() {
        // Does nothing when no generated image path exists yet. Otherwise it sends that single
        // path to the tattoo editor as a one-item list.
        String path = getGeneratePath();
        if (TextUtils.isEmpty(path)) return;
        ARouter.getInstance().build("/Tattoo/Note/Home").withStringArrayList("args_pathList", new ArrayList<>(Collections.singletonList(path)))
                .withBoolean("isGoBackSource", true).withBoolean("isTattooEdit", true).
                withString("func_type", "图片生成纹身").withBoolean("args_materialEntry", true).
                navigation(this);
    }

    @Override
    public void onCustomAction() {
        // finish() removes this screen, so Back from the opened page does not return here.
        ARouter.getInstance().build("/Image/AIWelteNo").navigation();
        finish();
    }

    @Override
    public void onImagesSelected(ArrayList<String> imageList) {
        // The shared element name must match the one mapped in onActivityReenter. The AndroidX
        // options are rewrapped through their Bundle into the support-library type that
        // withOptionsCompat takes.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, binding.ivComparison, "transition_item");
        ARouter.getInstance().build("/material/tattoo/preview").withInt("selected_position", baseViewModel.getCurrentIndex())
                .withStringArrayList("image_list", imageList).withString("func_type", "图片生成纹身").
                withOptionsCompat(new android.support.v4.app.ActivityOptionsCompat(options.toBundle())).navigation(this);
    }

    @Override
    public void onExtraAction() {
        AITTSettingActivity.startForTypeResult(this, "iti", settingLauncher);
    }

    @Override
    public void onEntranceAction(String entrance) {
        // Credit members only see a tip. Other members get a dialog: the pay notice in the Russia
        // config, or else the bundle dialog. Non-members are sent to the membership order page.
        if (CreditHelper.isLoginCreditMember()) {
            TipViews.showTipRes(R.string.credit_member_tip);
            return;
        }
        if (CreditHelper.isMember()) {
            if (ConfigFlags.isRussia()) {
                PayNoticeDialog.newInstance(getSupportFragmentManager()).showIfNotShown();
            } else {
                bundleDialog.showDialog();
            }
        } else {
            //开通会员
            CreateOrderEntity orderEntity = new CreateOrderEntity();
            orderEntity.orderSource = 50;
            // Example: in sticker mode with a null entrance, entryType is "创意图贴" and entrance
            // falls back to "图片生成纹身".
            orderEntity.entryType = PrinterManager.isCreativeStickerMode() ? "创意图贴" : "图片生成纹身";
            orderEntity.entrance = TextUtils.isEmpty(entrance) ? "图片生成纹身" : entrance;
            orderEntity.resourceIdList = baseViewModel.getCurrentStyleId();

            String url_vip = "/Advert/WebSubMember";
            String url_entrance = "vipEntrance";
            String vipEntrance = "aidrawing_topup";
            String param = "createOrderParam";
            // The order postcard is opened with request code 1001 so its result can be told apart
            // from other launches.
            OrderRouter.buildOrderPostcard(url_vip, url_entrance, vipEntrance, param, orderEntity)
                    .navigation(this, 1001);
        }
    }

    @Override
    public void onShareAction() {
        // The click is tracked before the path check, so it is recorded even when no image exists.
        SensorsClient.trackClick("button", "transfer", "转线稿");
        String path = getGeneratePath();
        if (TextUtils.isEmpty(path)) return;
        // Same editor route as onEditAction, but it adds the default line-draft id and leaves out
        // the material-entry flag.
        ARouter.getInstance().build("/Tattoo/Note/Home").withStringArrayList("args_pathList", new ArrayList<>(Collections.singletonList(path)))
                .withBoolean("isGoBackSource", true).withBoolean("isTattooEdit", true).
                withString("func_type", "图片生成纹身").withString("linedraw", LineDraftDataSource.getInstance().getDefaultDraft().getLineDraftId()).navigation(this);
    }

    @Override
    public AiExtraUsageBundleDialog createBundleDialog() {
        // The string is the fragment-manager tag the dialog is shown under.
        return AiExtraUsageBundleDialog.newInstanceWithoutHighlight(getSupportFragmentManager(), "purQuaPacksDialog");
    }

    @Override
    public CreateOrderEntity createOrderEntity(@NonNull ProductEntity product) {
        // Used for bundle purchases. It keeps the same order source of 50 as onEntranceAction, but
        // entryType is fixed and does not depend on sticker mode.
        CreateOrderEntity entity = new CreateOrderEntity();
        entity.productId = product.getIdAsLong();
        entity.orderSource = 50;
        entity.resourceIdList = baseViewModel.getCurrentStyleId();
        entity.entryType = "图片生成纹身";
        entity.entrance = "图片生成纹身";
        return entity;
    }

    @Override
    public PayResultDialog createPayResultDialog() {
        return DialogFactory.getInstance().showRePayDialog(getSupportFragmentManager());
    }

    @Override
    public MessageDialog createMessageDialog() {
        return DialogFactory.getInstance().showMemberExpiredDialogDark(getSupportFragmentManager());
    }

    @Override
    public PayResultDialog createPayFailDialog() {
        return DialogFactory.getInstance().showPayFailDialog(getSupportFragmentManager());
    }

    @Override
    public PaySuccessDialog createPaySuccessDialog() {
        return DialogFactory.getInstance().showAltOptionDialog(getSupportFragmentManager());
    }

    public static void onAlbumResult(ActivityResult result) {
    }

    public static void onPurchaseResult(Boolean success) {
    }

    public static void onUnlockResult(Boolean unlocked) {
    }

    @Override
    public void generate(boolean unlock, boolean isStartGenerate) {

        // Nothing below runs unless the credit check reports true; a null result counts as false.
        // The chosen config is copied into the generation model before any unlock or start.
        settingViewModel.checkCredits(aBoolean -> {
            if (aBoolean != null && aBoolean) {
                baseViewModel.setConfigEntity(settingViewModel.getItiConfigLiveData().getValue());
                rt.b_2.t(TAG).a("unlock==" + unlock + ", isStartGenerate==" + isStartGenerate);
                // 处理生成状态变化
                if (thumbAdapter != null && unlock && !isStartGenerate) {
                    AIImageConfig config = settingViewModel.getItiConfigLiveData().getValue();
                    if (config == null || config.getQuantity() == null || config.getQuantity() == 0) {
                        return;
                    }
                    onUnlockSuccess(config.getQuantity());
                }
                // Example: generate(false, true) skips the unlock block and goes straight to
                // startGenerate.
                if (isStartGenerate) {
                    startGenerate();
                }
            }
        });
    }





    private void loadImages(Consumer<List<Bitmap>> callback) {
        // Loads print bitmaps for the current generated path and hands them to onImagesLoaded.
        pagePrintViewModel.loadPrintBitmaps(this, getGeneratePath(), (urls) -> {
            onImagesLoaded(callback, urls);
        });
    }

    private void onImagesLoaded(Consumer<List<Bitmap>> callback, List<Bitmap> urls) {
        // The callback always gets the result first, even when it is null. A null list then shows
        // a load-failure tip and leaves the screen.
        callback.accept(urls);
        if (null == urls) {
            TipViews.showTipText(getString(common.R.string.load_images_failed));
            onBackPressed();
        }
    }

    @Override
    public TitTheme getTitTheme() {
        // Colors, Lottie animations and drawables the base screen uses to style itself for tattoo
        // generation.
        TitTheme theme = new TitTheme();
        theme.setBackground(R.color.iti_background);
        theme.setResGuideLottie(R.raw.iti_guide);
        theme.setResLoadingLottie(R.raw.iti_loading);

        theme.setAddButtonLeftIcon(R.drawable.ic_iti_add_left);
        theme.setGenerateIcon(R.drawable.ic_iti_generate);
        // 设置按钮相关
        theme.setButtonTextColor(R.color.iti_button_text);
        theme.setGenerateButtonBackground(R.drawable.bg_iti_generate_button);
        theme.setRetryTextBackground(R.drawable.bg_iti_generate_button);
        theme.setAddButtonBackground(R.drawable.bg_iti_add_button);
        theme.setRefreshIcon(R.drawable.ic_iti_refresh);
        theme.setLockIcon(R.drawable.ic_iti_lock);
        theme.setUnlockViewIconBackground(R.drawable.bg_iti_unlock_icon);

        return theme;
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);

        // Handles the return from the image preview. A missing "result_itemPosition" reads as -1
        // and is ignored, as is a position equal to the current index.
        if (resultCode == RESULT_OK && data != null) {
            int position = data.getIntExtra("result_itemPosition", -1);
            rt.b_2.t(TAG).a("onActivityReenter: position===%s", position);
            if (position >= 0 && baseViewModel.getCurrentIndex() != position) {
                if (thumbAdapter != null) {
                    thumbAdapter.setSelectedPosition(position);
                    onSwitchAfterImage(position);
                    // The enter transition is held until ivComparison has been laid out with the
                    // newly selected image, then resumed from a post on that view.
                    postponeEnterTransition();
                    binding.ivComparison.post(this::startPostponedEnterTransition);

                    // Maps "transition_item" to ivComparison so the return animation targets the
                    // new image. The callback then removes itself so later transitions use the
                    // default mapping.
                    androidx.core.app.ActivityCompat.setExitSharedElementCallback(this, new SharedElementCallback() {
                        @Override
                        public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                            sharedElements.put("transition_item", TattooITIActivity.this.binding.ivComparison);
                            // 移除监听器
                            androidx.core.app.ActivityCompat.setExitSharedElementCallback(TattooITIActivity.this, null);
                        }
                    });
                }
            }
        }
    }


    public final void retryGenerate() {
        // The network callback can fire after the screen has begun finishing, so no credit check
        // is made then.
        if (isFinishing()) return;
        settingViewModel.checkCredits(aBoolean -> {
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key press to QAPM before normal key handling.
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // Each QAPM begin and end call brackets the matching superclass lifecycle call.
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
        // The start and stop states are reported to QAPM before the superclass runs.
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
