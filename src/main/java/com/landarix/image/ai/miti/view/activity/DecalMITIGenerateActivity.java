/*
 * Drives the tattoo-fusion result screen that DecalMITIActivity reaches through the
 * "/Image/Ai/DecalMultiGenerate" route. initParams first obtains the generation view model and a
 * print view model and links them. onCreate then creates the print preview fragment, registers the
 * settings launcher and attaches the preview listener, in that order, because the listener setup
 * dereferences printFragment. Edit, line-draft transfer and full-screen preview all act on the
 * currently shown image URL. The print fragment pulls images through loadPrintList, which forwards
 * them to dispatchLoadedList. onActivityReenter restores the selected thumbnail and the
 * shared-element transition when the preview screen returns a different position.
 */
package com.landarix.image.ai.miti.view.activity;

import res.AppResources;

import print.R;

import app.login.CreditHelper;

import app.image.TipViews;

import app.sensors.PageDataFactory;

import app.tattoo.callback2.DecalMitiGenerateResultCallback;

import app.dialog4.PayNoticeDialog;

import app.dialog.PageThemeConfig;

import androidx.activity.result.contract.ActivityResultContracts;

import router.AppRouter;

import logging.Logger;

import androidx.core.app.ActivityOptionsCompat;

import android.app.Activity;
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
import com.landarix.image.ai.miti.vm.DecalMITIGenerateVewModel;
import com.landarix.image.ai.miti.vm.TattooMutilITIPagePrintViewModel;
import com.landarix.imgpanel.model.datasource.LineDraftDataSource;
import com.landarix.payment.model.entity.ProductEntity;
import com.landarix.printer.print.view.fragment.PreviewFragment;
import com.landarix.printer.print.view.fragment.PrintPreviewFragment;
import com.landarix.sensors.SensorsClient;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.util.SystemBarUtils;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@Route(path = "/Image/Ai/DecalMultiGenerate")
@QAPMInstrumented
public class DecalMITIGenerateActivity extends BaseMITIGenerateActivity
{
    /**
     * Tag for the Logger call in onActivityReenter.
     */
    public final String TAG =  "DecalMITIGenerateActivity=";
    public DecalMITIGenerateVewModel viewModel13;
    /**
     * Linked to viewModel13 in initParams before super.initParams; it loads bitmaps for the print
     * preview.
     */
    public TattooMutilITIPagePrintViewModel printViewModel;
    public ActivityResultLauncher<Intent> resultLauncher;
    /**
     * Created in initViews3 during onCreate; refreshPrintPreview, setupStyleListeners and onPrint
     * all dereference it without a null check.
     */
    public PrintPreviewFragment printFragment;

    public static void onPrintResult(ActivityResult result)
    {

    }

    public static void discardPrintResult(ActivityResult result)
    {

    }

    private void initImagePicker()
    {
        // Registered during onCreate, before the activity starts, as AndroidX requires; onBack
        // launches the settings screen through it.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), getActivityResultRegistry(), new DecalMitiGenerateResultCallback(0));
    }

    private void refreshPrintPreview()
    {
        // Ends the print preview through the fragment; it needs initViews3 to have run first.
        printFragment.finishPreview();
    }

    private void setupStyleListeners() {
        printFragment.setPreviewListener(new PreviewFragment.PreviewListener() {
            @Override
            public void onPreviewDismissed()
            {
                // Dismissing the preview puts the window back into the full-screen layout.
                SystemBarUtils.setLayoutFullScreen(DecalMITIGenerateActivity.this);
            }
        });
    }

    private void dispatchLoadedList(Consumer callback, List bitmaps)
    {
        // The callback runs first even when bitmaps is null, so the fragment is always answered
        // before the failure path closes the screen.
        callback.accept(bitmaps);

        // A null list means loading failed: the user sees the load-failed tip and the screen is
        // backed out of.
        if (bitmaps == null) {
            TipViews.showTipText(getString(R.string.load_image_failed));
            onBackPressed();
        }
    }

    private void loadPrintList(Consumer callback)
    {
        // Loads the image at the current URL through the print view model; the asynchronous result
        // is passed to dispatchLoadedList together with the fragment's callback.
        printViewModel.loadImageFromUrl(DecalMITIGenerateActivity.this, getCurrentImageUrl(),
                imgList -> dispatchLoadedList(callback, imgList)
        );
    }

    private void initViews3()
    {
        // Binds the print preview fragment to printViewModel and gives it loadPrintList as its
        // image source, so images are fetched only when the fragment asks for them.
        printFragment = PrintPreviewFragment.findOrCreatePrintPreview(this, printViewModel, this::loadPrintList);
        printFragment.setFunctionName("纹身合成");
    }


    @NonNull
    @Override
    public CreateOrderEntity createOrderEntity(ProductEntity data)
    {
        CreateOrderEntity entity = new CreateOrderEntity();
        if (data != null) {
            entity.productId = data.getIdAsLong();
        }
        // Unlike the selection screen, this uses the OrNull getter, so resourceIdList may be null
        // when no style is selected.
        entity.resourceIdList = viewModel13.getSelectedStyleIdOrNull();
        entity.entryType = "纹身合成";
        entity.entrance = "纹身合成";
        return entity;
    }

    @Override
    public void onEdit()
    {
        String imgUrl = getCurrentImageUrl();
        // TextUtils.isEmpty covers both null and "", so the method does nothing when no image is
        // shown.
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }
        // Opens the tattoo editor with a one-element list holding the current image; the flags
        // mark it as a tattoo edit started from material that should return to its source.
        AppRouter.getInstance().build("/Tattoo/Note/Home")
                .withStringArrayList("args_pathList", new ArrayList<>(Collections.singletonList(imgUrl)))
                .withBoolean("isGoBackSource", true)
                .withBoolean("isTattooEdit", true)
                .withBoolean("args_materialEntry", true)
                .navigation(this);
    }

    @Override
    public void onImagesSelected(ArrayList<String> imageList)
    {
        // The transition name "transition_item" on imageGenerateView must match the name remapped
        // in onActivityReenter, or the return animation has no target.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, binding.imageGenerateView, "transition_item");
        // The AndroidX options bundle is rewrapped in the support-library ActivityOptionsCompat
        // type that withOptionsCompat accepts; the preview opens at the selected position with the
        // style id.
        AppRouter.getInstance().build("/material/tattoo/preview")
                .withInt("selected_position", viewModel13.getSelectedPositionIndex())
                .withString("resource_id", viewModel13.getSelectedStyleIdOrNull())
                .withString("resource_type", "纹身合成")
                .withStringArrayList("image_list", imageList)
                .withOptionsCompat(new android.support.v4.app.ActivityOptionsCompat(options.toBundle()))
                .navigation(this);
    }

    @Override
    public boolean isEditEnabled2()
    {
        return true;
    }

    @Override
    public void onTransferLineDraft()
    {
        // The click is tracked before the URL check, so it is counted even when there is no image
        // to transfer.
        SensorsClient.trackClick("button", "transfer","转线稿");
        String imgUrl = getCurrentImageUrl();
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }
        AppRouter.getInstance().build("/Tattoo/Note/Home")
                .withStringArrayList("args_pathList", new ArrayList<>(Collections.singletonList(imgUrl)))
                .withBoolean("isGoBackSource", true)
                .withBoolean("isTattooEdit", true)
                .withString("linedraw", LineDraftDataSource.getInstance().getDefaultDraft().getLineDraftId())
                .navigation(this);
    }

    @Override
    public void onPrint()
    {
        // Shows the preview fragment created in initViews3; its images arrive later through
        // loadPrintList.
        printFragment.showPreview(this);
    }

    @Override
    public void onPurchaseSuccess()
    {
        // Credit members get a tip and return before the membership check.
        if (CreditHelper.isLoginCreditMember()) {
            TipViews.showTipRes(AppResources.ErrorMessages.credit_member_tip);
            return;
        }
        // Members under a Russia config see the pay notice at most once, other members see the
        // packs dialog, and non-members go to the subscription page with request code 1001 and a
        // product-less order.
        if (CreditHelper.isMember()) {
            if (ConfigFlags.isRussia()) {
                PayNoticeDialog.newInstance(pageHelper()).showIfNotShown();
            } else {
                showPacksDialog();
            }
        } else {
            AppRouter.getInstance().build("/Advert/WebSubMember")
                    .withParcelable("createOrderParam", createOrderEntity(null))
                    .navigation(this, 1001);
        }
    }

    @Override
    public PageThemeConfig getStyleConfig()
    {
        // Theme for the result page built from tattoo resources: background, loading animation,
        // refresh icon, button background and text color, and the default image background.
        PageThemeConfig styleConfig = new PageThemeConfig();
        styleConfig.background = AppResources.ColorIds.tattoo_generate_bg;
        styleConfig.resLoadingLottie = AppResources.ResIds.loading_lottie;
        styleConfig.refreshIcon = AppResources.ModuleKeys.tattoo_refresh_icon;
        styleConfig.buttonBackground = AppResources.ModuleKeys.tattoo_generate_button_bg;
        styleConfig.defaultBackground = AppResources.ModuleKeys.tattoo_default_bg;
        styleConfig.buttonTextColor = AppResources.ColorIds.tattoo_theme;
        return styleConfig;
    }

    @Override
    public BaseMITIGenerateVewModel createViewModel()
    {
        return viewModel13;
    }

    @Nullable
    @Override
    public PageData getPageData()
    {
        return PageDataFactory.create("ph00153", "ai_multi_tattoo_fusion_result", "纹身合成效果生成页");
    }

    @Override
    public void onBack()
    {
        // The back action opens the "iti" settings screen with the view model's business type; any
        // result returns through resultLauncher.
        AITTSettingActivity.startForType(this, "iti", viewModel13.getBzType(), resultLauncher);
    }


    @Override
    public void onActivityReenter(int resultCode, Intent data)
    {
        super.onActivityReenter(resultCode, data);
        // Non-OK results and missing data leave the current selection unchanged.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // -1 is the default when no position is returned, and the check below skips it. For
        // example, a returned 2 while index 0 is selected switches the view to image 2.
        int itemPosition = data.getIntExtra("result_itemPosition", -1);
        Logger.tag(TAG).log("onActivityReenter: position===%s", itemPosition);

        if (itemPosition >= 0) {
            // If the returned position is already selected, the selection, image and transition
            // are left untouched.
            if (viewModel13.getSelectedPositionIndex() != itemPosition) {
                if (thumbAdapter != null) {
                    thumbAdapter.updateSelection(itemPosition);
                    switchImage(itemPosition);
                    // The enter transition is postponed until imageGenerateView has run its next
                    // posted task, so the animation targets the newly switched image.
                    postponeEnterTransition();
                    binding.imageGenerateView.post(this::startPostponedEnterTransition);
                    // The one-shot exit callback maps "transition_item" to the current image view
                    // and then clears itself, so later transitions use default mapping.
                    setExitSharedElementCallback(new SharedElementCallback() {
                        @Override
                        public void onMapSharedElements(List<String> names, Map<String, View> sharedElements)
                        {
                            sharedElements.put("transition_item", binding.imageGenerateView);
                            setExitSharedElementCallback((SharedElementCallback) null);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        QAPMTraceEngine.startTracing(getClass().getName());
        // super.onCreate runs before initViews3, and initViews3 must run before
        // setupStyleListeners because the listener setup uses printFragment.
        super.onCreate(savedInstanceState);
        initViews3();
        initImagePicker();
        setupStyleListeners();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void initParams()
    {
        // Both view models are obtained and linked before super.initParams, so the print model can
        // already reach the generation state.
        viewModel13 = getViewModel(DecalMITIGenerateVewModel.class);
        printViewModel = getViewModel(TattooMutilITIPagePrintViewModel.class);
        printViewModel.setGenerateViewModel(viewModel13);
        super.initParams();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Records the key press for the monitor and then returns the base class's handling.
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart()
    {
        // Restart, resume and start each wrap the super call between begin and end instrumentation
        // markers.
        QAPMAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume()
    {
        QAPMAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart()
    {
        QAPMApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop()
    {
        // The stop is reported to the state monitor before delegating; no end marker follows.
        QAPMApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
