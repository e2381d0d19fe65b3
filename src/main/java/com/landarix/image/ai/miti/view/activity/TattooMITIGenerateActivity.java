/*
 * Drives a result screen that shows a generated image and branches from it into editing,
 * line-draft conversion, a shared-element style preview, printing, settings and purchase
 * follow-ups, all on top of BaseMITIGenerateActivity. initParams obtains two view models and links
 * the print one to the generate one before the base setup runs. onCreate then builds the print
 * preview fragment, registers the settings launcher and attaches the preview listener, in that
 * order, because the listener is set on the fragment just created. The preview fragment gets its
 * images through loadImages, which reads the current image URL and returns the decoded list
 * through a callback.
 */
package com.landarix.image.ai.miti.view.activity;

import app.sensors.PageDataFactory;

import app.dialog.PageThemeConfig;

import androidx.activity.result.contract.ActivityResultContracts;

import app.dialog4.PayNoticeDialog;

import app.image.TipViews;

import app.login.CreditHelper;

import app.ui.adapter.SingleSelectAdapter;

import navigation.Router;

import logging.Logger;

import androidx.core.app.ActivityOptionsCompat;

import com.landarix.printer.print.view.fragment.PrintPreviewFragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.SharedElementCallback;
import androidx.core.util.Consumer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.landarix.basiclib.model.entity.CreateOrderEntity;
import com.landarix.basiclib.util.ConfigFlags;
import com.landarix.image.ai.common.view.activity.AITTSettingActivity;
import com.landarix.image.ai.miti.vm.BaseMITIGenerateVewModel;
import com.landarix.image.ai.miti.vm.TattooMITIGenerateVewModel;
import com.landarix.image.ai.miti.vm.TattooMutilITIPagePrintViewModel;
import com.landarix.imgpanel.model.datasource.LineDraftDataSource;
import com.landarix.payment.model.entity.ProductEntity;
import com.landarix.printer.print.view.fragment.PreviewFragment;
import com.landarix.sensors.SensorsClient;
import com.landarix.sensors.model.PageData;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@Route(path = "/Image/Ai/TattooMultiGenerate")
@QAPMInstrumented
public class TattooMITIGenerateActivity extends BaseMITIGenerateActivity {
    public static final String TAG = "TattooMITIGenerate=";
    /**
     * Assigned in initParams, so createViewModel returns null until initParams has run.
     */
    public TattooMITIGenerateVewModel tattooViewModel;
    public TattooMutilITIPagePrintViewModel printViewModel;
    /**
     * Created in onCreate, and setupStyleListeners, reloadPreview and onPrint dereference it
     * without a null check, so they rely on onCreate having run.
     */
    public PrintPreviewFragment previewFragment;

    /**
     * Registered in onCreate through initImagePicker and handed to the settings screen in onBack,
     * so results from it are delivered to onSettingResult.
     */
    public ActivityResultLauncher<Intent> settingLauncher;

    public static void onSettingResult(ActivityResult result) {
    }

    public static void onSettingResultIgnored(ActivityResult result) {
    }

    @Override
    public BaseMITIGenerateVewModel createViewModel() {
        return tattooViewModel;
    }

    @Nullable
    @Override
    public PageData getPageData() {
        return PageDataFactory.create(
                "ph00153", "ai_multi_tattoo_fusion_result", "纹身合成效果生成页"
        );
    }

    @Override
    public boolean isEditEnabled2() {
        return true;
    }

    private void initPreviewFragment() {
        // Binds the print preview fragment to printViewModel; the lambda is how the fragment asks
        // this activity for images, which loadImages supplies.
        previewFragment = PrintPreviewFragment.findOrCreatePrintPreview(this, printViewModel,
                (callback) -> loadImages(callback)
        );
        previewFragment.setFunctionName("纹身合成");
    }

    private void initImagePicker() {
        settingLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                getActivityResultRegistry(),
                TattooMITIGenerateActivity::onSettingResult
        );
    }

    private void setupStyleListeners() {
        previewFragment.setPreviewListener(new PreviewFragment.PreviewListener() {
            @Override
            public void onPreviewDismissed() {
                // Restores the full-screen layout once the print preview is dismissed.
                SystemBarUtils.setLayoutFullScreen(TattooMITIGenerateActivity.this);
            }
        });
    }

    private void reloadPreview() {
        previewFragment.finishPreview();
    }

    private void loadImages(Consumer callback) {
        // Loads the current image URL through the print view model; the result arrives later in
        // onImagesLoaded together with the fragment's original callback.
        printViewModel.loadImageFromUrl(this, getCurrentImageUrl(),
                loadImageList -> onImagesLoaded(callback, loadImageList));
    }

    private void onImagesLoaded(Consumer callback, List loadImageList) {
        // The callback runs before the null check, so the fragment also receives null on failure;
        // only then is a failure tip shown and the screen closed via onBackPressed.
        callback.accept(loadImageList);
        if (loadImageList == null) {
            TipViews.showTipText(getString(baseres.R.string.image_load_failed));
            onBackPressed();
        }
    }

    @NonNull
    @Override
    public CreateOrderEntity createOrderEntity(ProductEntity product) {
        CreateOrderEntity createOrderEntity = new CreateOrderEntity();
        // product may be null, because onPurchaseSuccess passes null when routing to the
        // subscription page, and productId then keeps its default.
        if (product != null) {
            createOrderEntity.productId = product.getIdAsLong();
        }
        createOrderEntity.resourceIdList = tattooViewModel.getSelectedStyleIdOrNull();
        createOrderEntity.entryType = "纹身合成";
        createOrderEntity.entrance = "纹身合成";
        return createOrderEntity;
    }

    @Override
    public void initParams() {
        tattooViewModel = getViewModel(TattooMITIGenerateVewModel.class);
        printViewModel = getViewModel(TattooMutilITIPagePrintViewModel.class);
        // Both view models are assigned and linked before super.initParams runs, so
        // createViewModel returns tattooViewModel from that point on.
        printViewModel.setGenerateViewModel(tattooViewModel);
        super.initParams();
    }

    @Override
    public void onEdit() {
        String path = getCurrentImageUrl();
        // Without a current image there is nothing to edit, so the editor is not opened.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // The editor takes a path list, so the single current image is wrapped in a one-element
        // mutable list.
        ArrayList<String> picList = new ArrayList<>(Collections.singletonList(path));
        Router.getInstance().build("/Tattoo/Note/Home")
                .withStringArrayList("args_pathList", picList)
                .withBoolean("isGoBackSource", true)
                .withBoolean("isTattooEdit", true)
                .withBoolean("args_materialEntry", true)
                .navigation(this);
    }

    @Override
    public void onImagesSelected(ArrayList<String> imageList) {
        // The transition name "transition_item" must match the name mapped in onActivityReenter,
        // so that the image animates back to the same view.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                binding.imageGenerateView, "transition_item");
        // The preview screen gets the selected position and style id, and the position it reports
        // back is read in onActivityReenter.
        Router.getInstance().build("/material/tattoo/preview")
                .withInt("selected_position", tattooViewModel.getSelectedPositionIndex())
                .withString("resource_id", tattooViewModel.getSelectedStyleIdOrNull())
                .withString("resource_type", "纹身合成")
                .withStringArrayList("image_list", imageList)
                .withOptionsCompat(new android.support.v4.app.ActivityOptionsCompat(options.toBundle()))
                .navigation(this);
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            // -1 marks a missing extra; only a non-negative position that differs from the current
            // selection triggers an update, so returning on the same style changes nothing.
            int itemPosition = data.getIntExtra("result_itemPosition", -1);
            Logger.t(TAG).log("onActivityReenter: position===%s", itemPosition);
            if (itemPosition >= 0 && tattooViewModel.getSelectedPositionIndex() != itemPosition) {
                // If thumbAdapter is still null, the returned position is ignored.
                SingleSelectAdapter singleSelectAdapter = thumbAdapter;
                if (singleSelectAdapter != null) {
                    singleSelectAdapter.updateSelection(itemPosition);
                    // Selection and the displayed image are switched before the transition
                    // resumes, so the returning animation lands on the newly chosen image.
                    switchImage(itemPosition);

                    // The enter transition is held until the image view's queued post runs, which
                    // gives the switched image a chance to be laid out first.
                    postponeEnterTransition();
                    binding.imageGenerateView.post(this::startPostponedEnterTransition);
                    // The callback maps the shared name to the image view once and then removes
                    // itself, so later exits do not reuse this mapping.
                    setExitSharedElementCallback(new SharedElementCallback() {
                        @Override
                        public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                            sharedElements.put("transition_item",
                                    binding.imageGenerateView);
                            TattooMITIGenerateActivity.this.setExitSharedElementCallback((SharedElementCallback) null);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onPrint() {
        previewFragment.showPreview(this);
    }

    @Override
    public void onBack() {
        // Opens the settings screen for type "iti" with the current bzType, using the launcher
        // registered in onCreate.
        AITTSettingActivity.startForType(this, "iti", tattooViewModel.getBzType(), settingLauncher);
    }

    @Override
    public void onTransferLineDraft() {
        // The click is tracked before the empty-path check, so it is recorded even when no image
        // is available.
        SensorsClient.trackClick("button", "transfer", "转线稿");
        String path = getCurrentImageUrl();
        if (TextUtils.isEmpty(path)) {
            return;
        }
        ArrayList<String> picList = new ArrayList<>(Collections.singletonList(path));
        // Uses the same editor route as onEdit, but passes the default line draft id in place of
        // the material entry flag.
        Router.getInstance().build("/Tattoo/Note/Home")
                .withStringArrayList("args_pathList", picList)
                .withBoolean("isGoBackSource", true)
                .withBoolean("isTattooEdit", true)
                .withString("linedraw", LineDraftDataSource.getInstance().getDefaultDraft().getLineDraftId())
                .navigation(this);
    }

    @Override
    public void onPurchaseSuccess() {
        // Credit members only get a tip and return early, so the branches below never run for
        // them.
        if (CreditHelper.isLoginCreditMember()) {
            TipViews.showTipRes(imageres.R.string.credit_member_tip);
            return;
        }
        if (CreditHelper.isMember()) {
            // For members, a region flag chooses between the pay notice dialog and the packs
            // dialog.
            if (ConfigFlags.isRussia()) {
                PayNoticeDialog.newInstance(getSupportFragmentManager()).showIfNotShown();
            } else {
                showPacksDialog();
            }
        } else {
            // Non-members go to the subscription page with an order built from a null product and
            // request code 1001.
            Router.getInstance().build("/Advert/WebSubMember")//会员购买页
                    .withString("vipEntrance", "aidrawing_topup")/** 订阅页面来源*/
                    .withParcelable("createOrderParam", createOrderEntity(null))
                    .navigation(this, 1001);
        }
    }

    @Override
    public PageThemeConfig getStyleConfig() {
        PageThemeConfig config = new PageThemeConfig();
        config.background = imageres.R.color.tattoo_theme;
        config.defaultBackground = imageres.R.drawable.tattoo_generate_bg;
        config.buttonBackground = imageres.R.drawable.tattoo_button_bg;
        config.refreshIcon = imageres.R.drawable.tattoo_icon;
        config.buttonTextColor = imageres.R.color.tattoo_text;
        return config;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and the end marker comes after every init step, so
        // the measurement covers the whole creation.
        QAPMTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // The fragment must exist before setupStyleListeners attaches to it, and
        // registerForActivityResult has to be called during creation, before the activity starts.
        initPreviewFragment();
        initImagePicker();
        setupStyleListeners();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onRestart() {
        // Each lifecycle override wraps super in begin and end instrumentation calls, so the
        // timing includes the base class work.
        QAPMAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key press is reported before normal handling, and the base class result is returned
        // unchanged.
        QAPMActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }
}
