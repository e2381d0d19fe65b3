/*
 * Drives the tattoo-themed multi-image-to-image selection screen on top of BaseMITIActivity. It
 * supplies the base class with a guide dialog, an image-picker dialog, a header, a page key,
 * analytics page data and its own view model. generateImages hands the chosen paths and style to
 * the "/Image/Ai/DecalMultiGenerate" screen. onPurchaseSuccess chooses between a credit tip, a pay
 * notice or packs dialog, and the subscription page. viewModel2 is assigned in initParams, and the
 * dialog, order and routing methods all read it, so they depend on initParams having run first.
 */
package com.landarix.image.ai.miti.view.activity;

import ai.styleguide.AiNewGuideDialog;
import ai.styleguide.AiSelectImageGuideDialog;

import res.AppResources;

import app.dialog.ButtonThemeConfig;
import app.dialog.DialogConfig;
import app.dialog.PageConfig;
import app.dialog.PageThemeConfig;
import app.dialog.TabConfig;
import app.dialog.TitleConfig;

import androidx.activity.result.contract.ActivityResultContracts;

import app.login.CreditHelper;

import app.image.TipViews;

import app.sensors.PageDataFactory;

import app.tattoo.callback2.DecalMitiResultCallback;

import app.dialog4.PayNoticeDialog;

import router.AppRouter;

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
import com.landarix.image.ai.miti.vm.DecalMITIVewModel;
import com.landarix.payment.model.entity.ProductEntity;
import com.landarix.sensors.model.PageData;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/Image/Ai/DecalMultiImageToImage")
@QAPMInstrumented
public class DecalMITIActivity extends BaseMITIActivity
{
    /**
     * Null until initParams assigns it; createViewModel, createGuideHelper, createOrderEntity,
     * generateImages and onMoreAction all dereference or return it.
     */
    public DecalMITIVewModel viewModel2;
    /**
     * Assigned in onCreate after super.onCreate; onMoreAction passes it to the settings screen, so
     * it is null if that action fires earlier.
     */
    public ActivityResultLauncher<Intent> resultLauncher;

    public static void logResult(ActivityResult result)
    {

    }

    private void initImagePicker()
    {
        // Registration happens in onCreate because AndroidX rejects launcher registration once the
        // activity has reached STARTED; results are delivered to a DecalMitiResultCallback built
        // with 0.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), getActivityResultRegistry(), new DecalMitiResultCallback(0));
    }

    private static void discardResult(ActivityResult result)
    {

    }


    @Override
    public AiNewGuideDialog createGuideHelper()
    {
        // Button theme for the guide dialog, built only from tattoo resources;
        // createPageController builds a similar one with a state background instead of an
        // indicator color.
        ButtonThemeConfig controlNormalStyle = new ButtonThemeConfig();
        controlNormalStyle.buttonBackground = AppResources.ModuleKeys.tattoo_guide_button_bg;
        controlNormalStyle.buttonTextColor = AppResources.ColorIds.tattoo_theme;
        controlNormalStyle.checkedIconDrawable = AppResources.ModuleKeys.tattoo_guide_checked_icon;
        controlNormalStyle.indicatorColor = AppResources.ColorIds.tattoo_theme;
        TabConfig tabsConfig = new TabConfig();
        // Tabs come from the view model, so this throws if viewModel2 has not been assigned yet.
        tabsConfig.tabs = viewModel2.getTabs();
        DialogConfig config = new DialogConfig(tabsConfig, controlNormalStyle);
        // The dialog is created against pageHelper() under a fixed tag, and its config is applied
        // before it is returned to the base class.
        AiNewGuideDialog helper = AiNewGuideDialog.newInstance(pageHelper(), "AiMultiItiGuideDialog");
        helper.setConfig(config);
        return helper;
    }

    @Override
    public PageConfig createHeaderConfig()
    {
        PageThemeConfig pageTheme = new PageThemeConfig();
        pageTheme.background = AppResources.ModuleKeys.tattoo_header_bg;
        TitleConfig titleConfig = new TitleConfig();
        titleConfig.title = getString(AppResources.ErrorMessages.tattoo_fusion_title);
        return new PageConfig(pageTheme, titleConfig);
    }

    @Override
    public String getPageKey()
    {
        // Fixed page key for this variant, distinct from the standard variant's
        // "aiMutilGuideStandard".
        return "aiMutilGuide021";
    }

    @Override
    public AiSelectImageGuideDialog createPageController()
    {
        ButtonThemeConfig controlNormalStyle = new ButtonThemeConfig();
        controlNormalStyle.buttonBackground = AppResources.ModuleKeys.tattoo_guide_button_bg;
        controlNormalStyle.buttonTextColor = AppResources.ColorIds.tattoo_theme;
        controlNormalStyle.checkedIconDrawable = AppResources.ModuleKeys.tattoo_guide_checked_icon;
        controlNormalStyle.stateButtonBackground = AppResources.ModuleKeys.tattoo_guide_state_button_bg;
        // Passing null for tabs means the image-picker dialog gets only button styling, unlike the
        // guide dialog, which receives the view model's tabs.
        DialogConfig config = new DialogConfig(null, controlNormalStyle);
        AiSelectImageGuideDialog helper = AiSelectImageGuideDialog.showDialog(pageHelper(), "AiSelectImageGuideDialog");
        helper.setStyleConfig(config);
        return helper;
    }

    @Override
    public BaseMITIVewModel createViewModel()
    {
        // Returns the field directly, so the result is null if the base class asks before
        // initParams runs.
        return viewModel2;
    }

    @NonNull
    @Override
    public CreateOrderEntity createOrderEntity(ProductEntity data)
    {
        CreateOrderEntity entity = new CreateOrderEntity();
        // When data is null, as in the createOrderEntity(null) call from onPurchaseSuccess,
        // productId keeps its default and only the style and entry fields are filled.
        if (data != null) {
            entity.productId = data.getIdAsLong();
        }
        entity.resourceIdList = viewModel2.getSelectedStyleId();
        entity.entryType = "纹身合成";
        entity.entrance = "纹身合成";
        return entity;
    }

    @Override
    public void generateImages(SceneType sceneType, List<String> pathList, MutilITIStyle selectedStyle)
    {
        // pathList is cast to ArrayList, so callers must pass an ArrayList at runtime or the cast
        // throws. sceneType must be non-null because its title and code are read. Without a style,
        // stype_id is null and stylePages falls back to 1.
        AppRouter.getInstance().build("/Image/Ai/DecalMultiGenerate")
                .withStringArrayList("pathList", (ArrayList<String>) pathList)
                .withString("stype_id", selectedStyle != null ? selectedStyle.getId() : null)
                .withString("title", sceneType.getTitle())
                .withInt("sceneType", sceneType.getCode())
                .withInt("stylePages", selectedStyle != null ? selectedStyle.getStylePages() : 1)
                .withInt("bzType", viewModel2.getBizTypeCode())
                .navigation();
    }

    @Override
    public void onMoreAction()
    {
        // Opens the settings screen for the "iti" type with the current business type code; its
        // result comes back through resultLauncher.
        AITTSettingActivity.startForType(this, "iti", viewModel2.getBizTypeCode(), resultLauncher);
    }

    @Override
    public void onPurchaseSuccess()
    {
        // Credit members only see a tip; the early return skips the membership branch entirely.
        if (CreditHelper.isLoginCreditMember()) {
            TipViews.showTipRes(AppResources.ErrorMessages.credit_member_tip);
            return;
        }
        // For members, a Russia config shows the pay notice at most once through showIfNotShown,
        // and other configs show the packs dialog. Non-members are routed to the subscription page
        // with request code 1001 and an order built with no product.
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
    public void onMorePlayClick()
    {
        // Finishing after navigation removes this screen from the back stack, so back from the
        // tattoo image-to-image screen does not return here.
        AppRouter.getInstance().build("/Image/Ai/TattooImageToImage").navigation();
        finish();
    }

    @Nullable
    @Override
    public PageData getPageData()
    {
        return PageDataFactory.create("ph00151", "ai_multi_tattoo_fusion", "纹身合成");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        // Tracing starts before super.onCreate so the measured creation time includes the base
        // setup; the end marker comes after the launcher is registered.
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        initImagePicker();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void initParams()
    {
        // The view model is assigned before delegating, so it is already available if
        // super.initParams reaches it through createViewModel.
        viewModel2 = getViewModel(DecalMITIVewModel.class);
        super.initParams();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The key press is recorded for the monitor before normal handling; the return value is
        // the base class's.
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart()
    {
        // The restart, resume and start overrides each wrap the super call between begin and end
        // instrumentation markers.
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
        // The stop is reported to the state monitor before the super call; there is no end marker
        // here.
        QAPMApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
