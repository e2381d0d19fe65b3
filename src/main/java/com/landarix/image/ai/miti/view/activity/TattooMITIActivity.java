/*
 * Runs the tattoo variant of the multi-image-to-image entry page, supplying the base activity with
 * its view model, guide dialogs, header and order data. When the base reports a scene, image paths
 * and style, generateImages routes to the tattoo generation page with those values plus the view
 * model's business type code. Purchase results branch on membership state, and the settings screen
 * and a single-image tattoo page are reachable from the more actions. viewModel6 must be assigned
 * in initParams before the base reads it through createViewModel.
 */
package com.landarix.image.ai.miti.view.activity;

import app.dialog.ButtonThemeConfig;
import app.dialog.DialogConfig;
import app.dialog.PageConfig;
import app.dialog.PageThemeConfig;
import app.dialog.TabConfig;
import app.dialog.TitleConfig;
import androidx.activity.result.contract.ActivityResultContracts;
import app.dialog4.PayNoticeDialog;
import ai.styleguide.AiNewGuideDialog;
import ai.styleguide.AiSelectImageGuideDialog;
import app.login.CreditHelper;
import res.AppResources;
import router.AppRouter;
import app.sensors.PageDataFactory;
import app.image.TipViews;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.landarix.basiclib.model.entity.CreateOrderEntity;
import com.landarix.basiclib.util.ConfigFlags;
import com.landarix.image.ai.common.view.activity.AITTSettingActivity;
import com.landarix.image.ai.miti.enums.SceneType;
import com.landarix.image.ai.miti.model.entity.MutilITIStyle;
import com.landarix.image.ai.miti.vm.BaseMITIVewModel;
import com.landarix.image.ai.miti.vm.TattooMITIVewModel;
import com.landarix.payment.model.entity.ProductEntity;
import com.landarix.sensors.model.PageData;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@Route(path = "/Image/Ai/TattooMultiImageToImage")
@QAPMInstrumented
public class TattooMITIActivity extends BaseMITIActivity {

    public TattooMITIVewModel viewModel6;
    /**
     * Passed to the settings screen in onMoreAction; its callback discards the returned result.
     */
    public ActivityResultLauncher<Intent> settingLauncher;

    /**
     * Registered in onCreate, after super.onCreate, which is still before the activity starts, as
     * result registration requires.
     */
    private void initImagePicker() {
        settingLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), getActivityResultRegistry(),
                TattooMITIActivity::onEmptyResult
        );
    }

    public static void onEmptyResult(ActivityResult result) {}

    private static void onIgnoredResult(ActivityResult result) {}

    @Override
    public AiNewGuideDialog createGuideHelper() {
        ButtonThemeConfig buttonThemeConfig = new ButtonThemeConfig();
        buttonThemeConfig.buttonBackground = AppResources.ModuleKeys.GUIDE_BUTTON_BACKGROUND;
        buttonThemeConfig.buttonTextColor = buttonThemeConfig.indicatorColor = AppResources.ResIds.TEXT_COLOR;
        buttonThemeConfig.checkedIconDrawable = AppResources.ModuleKeys.CHECKED_ICON;
        TabConfig tabConfig = new TabConfig();
        tabConfig.tabs = viewModel6.getTabs();
        DialogConfig dialogConfig = new DialogConfig(tabConfig, buttonThemeConfig);
        AiNewGuideDialog dialog = AiNewGuideDialog.newInstance(getSupportFragmentManager(), "AiMultiItiGuideDialog");
        dialog.setConfig(dialogConfig);
        return dialog;
    }

    @Override
    public PageConfig createHeaderConfig() {
        PageThemeConfig themeConfig = new PageThemeConfig();
        themeConfig.background = AppResources.ModuleKeys.PAGE_BACKGROUND;

        TitleConfig titleConfig = new TitleConfig();
        titleConfig.title = getString(AppResources.ErrorMessages.HEADER_TITLE);
        return new PageConfig(themeConfig, titleConfig);
    }

    @Override
    public String getPageKey() {
        // Fixed key identifying this guide page.
        return "aiMutilGuide011";
    }

    @Override
    public AiSelectImageGuideDialog createPageController() {
        ButtonThemeConfig buttonThemeConfig = new ButtonThemeConfig();
        buttonThemeConfig.buttonBackground = AppResources.ModuleKeys.GUIDE_BUTTON_BACKGROUND;
        buttonThemeConfig.buttonTextColor = AppResources.ResIds.TEXT_COLOR;
        buttonThemeConfig.checkedIconDrawable = AppResources.ModuleKeys.CHECKED_ICON;
        buttonThemeConfig.stateButtonBackground = AppResources.ModuleKeys.STATE_BUTTON_BACKGROUND;
        DialogConfig dialogConfig = new DialogConfig(null, buttonThemeConfig);
        AiSelectImageGuideDialog dialog = AiSelectImageGuideDialog.showDialog(getSupportFragmentManager(), "AiSelectImageGuideDialog");
        dialog.setStyleConfig(dialogConfig);
        return dialog;
    }

    @Override
    public BaseMITIVewModel createViewModel() {
        return viewModel6;
    }

    @NonNull
    @Override
    public CreateOrderEntity createOrderEntity(ProductEntity product) {
        CreateOrderEntity entity = new CreateOrderEntity();
        // A null product leaves productId unset, as with createOrderEntity(null) in
        // onPurchaseSuccess.
        if (null != product) {
            entity.productId = product.getIdAsLong();
        }
        entity.resourceIdList = viewModel6.getSelectedStyleId();
        entity.entryType = "纹身合成";
        entity.entrance = "纹身合成";
        return entity;
    }

    @Override
    public void generateImages(SceneType sceneType, List<String> pathList, MutilITIStyle style) {
        AppRouter.getRouter().build("/Image/Ai/TattooMultiGenerate")
                .withStringArrayList("pathList", (ArrayList<String>) pathList)
                .withString("stype_id", style != null ? style.getId() : null)
                .withString("title", sceneType.getTitle())
                .withInt("sceneType", sceneType.getCode())
                .withInt("stylePages", style != null ? style.getStylePages() : 1)
                .withInt("bzType", viewModel6.getBizTypeCode())
                .navigation();
    }

    @Override
    public void onPurchaseSuccess() {
        // The credit-login check comes first, so a user who is also a member gets the members-only
        // tip. Other members see the notice dialog when the region flag is set and the packs
        // dialog otherwise. Non-members go to the subscription page with a top-up entrance tag, an
        // order with no product and request code 1001.
        if (CreditHelper.isLoginCreditMember()) {
            TipViews.showTipRes(AppResources.ErrorMessages.VIP_ONLY);
        } else if (CreditHelper.isMember()) {
            if (ConfigFlags.isRussia()) {
                PayNoticeDialog dialog = PayNoticeDialog.newInstance(getSupportFragmentManager());
                dialog.showIfNotShown();
            } else {
                showPacksDialog();
            }
        } else {
            AppRouter.getRouter().build("/Advert/WebSubMember")
                    .withString("vipEntrance", "aidrawing_topup")
                    .withParcelable("createOrderParam", createOrderEntity(null))
                    .navigation(this, 1001);
        }
    }

    @Override
    public void onMoreAction() {
        // Opens the settings screen for the "iti" function with this page's business type code,
        // through the launcher registered in onCreate.
        AITTSettingActivity.startForType(this, "iti", viewModel6.getBizTypeCode(), settingLauncher);
    }

    @Override
    @Nullable
    public PageData getPageData() {
        return PageDataFactory.create("ph00151", "ai_multi_tattoo_fusion", "纹身合成");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        initImagePicker();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onMorePlayClick() {
        // Finishes after routing, so going back from the single-image tattoo page does not return
        // here.
        AppRouter.getRouter().build("/Image/Ai/TattooImageToImage").navigation();
        finish();
    }

    @Override
    public void initParams() {
        // Assigned before super.initParams so that base setup which calls createViewModel gets a
        // non-null view model.
        viewModel6 = getViewModel(TattooMITIVewModel.class);
        super.initParams();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // The remaining overrides only wrap the superclass lifecycle and key calls in
        // performance-tracing hooks.
        QAPMActionInstrumentation.onKeyDownAction( i, this.getClass().getName() );
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    public void onRestart() {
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
}
