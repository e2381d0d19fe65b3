/*
 * Drives the standard image-fusion variant of the multi-image-to-image selection screen on
 * BaseMITIActivity. It supplies fusion-themed guide and picker dialogs, a header, page key,
 * analytics data and a StandardMITIVewModel, and it allows multi-select. generateImages routes the
 * chosen paths and style to "/Image/Ai/StandardMultiGenerate". onPurchaseSuccess checks a single
 * membership condition with no separate credit-member tip. viewModel4 is assigned in initParams,
 * and every method that reads it depends on that having happened first.
 */
package com.landarix.image.ai.miti.view.activity;

import res.AppResources;

import app.dialog.ButtonThemeConfig;
import app.dialog.DialogConfig;
import app.dialog.PageConfig;
import app.dialog.PageThemeConfig;
import app.dialog.TabConfig;
import app.dialog.TitleConfig;

import androidx.activity.result.contract.ActivityResultContracts;

import app.login.CreditHelper;

import app.dialog4.PayNoticeDialog;

import app.sensors.PageDataFactory;

import app.tattoo.callback2.StandardMitiResultCallback;

import router.AppRouter;

import ai.styleguide.AiNewGuideDialog;
import ai.styleguide.AiSelectImageGuideDialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.landarix.basiclib.model.entity.CreateOrderEntity;
import com.landarix.basiclib.util.ConfigFlags;
import com.landarix.image.ai.common.view.activity.AISettingActivity;
import com.landarix.image.ai.miti.enums.SceneType;
import com.landarix.image.ai.miti.model.entity.MutilITIStyle;
import com.landarix.image.ai.miti.vm.BaseMITIVewModel;
import com.landarix.image.ai.miti.vm.StandardMITIVewModel;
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

@Route(path = "/Image/Ai/StandardMultiImageToImage")
@QAPMInstrumented
public class StandardMITIActivity extends BaseMITIActivity
{
    /**
     * Null until initParams; createViewModel, createGuideHelper, createOrderEntity, generateImages
     * and onMoreAction use it.
     */
    public StandardMITIVewModel viewModel4;
    public final String TAG = "StandardMITIActivity=";
    /**
     * Assigned in onCreate after super.onCreate and passed to the settings screen by onMoreAction,
     * so it is null before creation finishes.
     */
    public ActivityResultLauncher<Intent> resultLauncher;

    public static void logResult(ActivityResult result)
    {

    }

    private void initImagePicker()
    {
        // Registered during onCreate, as AndroidX requires launchers to be registered before the
        // activity starts; results go to a StandardMitiResultCallback built with 0.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), getActivityResultRegistry(), new StandardMitiResultCallback(0));
    }

    private static void discardResult(ActivityResult result)
    {

    }


    @Override
    public AiNewGuideDialog createGuideHelper()
    {
        // Guide button theme from fusion resources, with its own text and indicator colors.
        ButtonThemeConfig controlNormalStyle = new ButtonThemeConfig();
        controlNormalStyle.buttonBackground = AppResources.ModuleKeys.fusion_guide_button_bg;
        controlNormalStyle.buttonTextColor = AppResources.ColorIds.fusion_button_text;
        controlNormalStyle.checkedIconDrawable = AppResources.ModuleKeys.fusion_guide_checked_icon;
        controlNormalStyle.indicatorColor = AppResources.ColorIds.fusion_indicator;
        TabConfig tabsConfig = new TabConfig();
        // Tabs come from the view model, so this needs initParams to have run.
        tabsConfig.tabs = viewModel4.getTabs();
        DialogConfig config = new DialogConfig(tabsConfig, controlNormalStyle);
        // Uses the same dialog tag as the tattoo variant, applying the config before returning the
        // helper.
        AiNewGuideDialog helper = AiNewGuideDialog.newInstance(pageHelper(), "AiMultiItiGuideDialog");
        helper.setConfig(config);
        return helper;
    }

    @Override
    public PageConfig createHeaderConfig()
    {
        PageThemeConfig pageTheme = new PageThemeConfig();
        pageTheme.background = AppResources.ModuleKeys.fusion_header_bg;
        TitleConfig titleConfig = new TitleConfig();
        titleConfig.title = getString(AppResources.ErrorMessages.image_fusion_title);
        return new PageConfig(pageTheme, titleConfig);
    }

    @Override
    public String getPageKey()
    {
        // Page key for the standard variant, distinct from the tattoo variant's "aiMutilGuide021".
        return "aiMutilGuideStandard";
    }

    @Override
    public AiSelectImageGuideDialog createPageController()
    {
        // Unlike the tattoo variant, no buttonBackground is set here, so that field keeps the
        // ButtonThemeConfig default.
        ButtonThemeConfig controlNormalStyle = new ButtonThemeConfig();
        controlNormalStyle.buttonTextColor = AppResources.ColorIds.fusion_button_text;
        controlNormalStyle.checkedIconDrawable = AppResources.ModuleKeys.fusion_guide_checked_icon;
        controlNormalStyle.stateButtonBackground = AppResources.ModuleKeys.fusion_guide_state_button_bg;
        // Null tabs: the picker dialog gets only button styling.
        DialogConfig config = new DialogConfig(null, controlNormalStyle);
        AiSelectImageGuideDialog helper = AiSelectImageGuideDialog.showDialog(pageHelper(), "AiSelectImageGuideDialog");
        helper.setStyleConfig(config);
        return helper;
    }

    @Override
    public BaseMITIVewModel createViewModel()
    {
        // Returned as is, so the result is null if requested before initParams.
        return viewModel4;
    }

    @NonNull
    @Override
    public CreateOrderEntity createOrderEntity(ProductEntity data)
    {
        CreateOrderEntity entity = new CreateOrderEntity();
        // With null data, as in onPurchaseSuccess, productId keeps its default while the style ids
        // and entry fields are still filled.
        if (data != null) {
            entity.productId = data.getIdAsLong();
        }
        entity.resourceIdList = viewModel4.getSelectedStyleId();
        entity.entryType = "AI融图";
        entity.entrance = "AI融图";
        return entity;
    }

    @Override
    public boolean supportsMultiSelect()
    {
        // Enables multi-select in the base screen, which the tattoo variant does not override.
        return true;
    }

    @Override
    public void generateImages(SceneType sceneType, List<String> pathList, MutilITIStyle selectedStyle)
    {
        // pathList must be an ArrayList at runtime for the cast, and sceneType must be non-null. A
        // missing style sends a null stype_id and stylePages 1.
        AppRouter.getInstance().build("/Image/Ai/StandardMultiGenerate")
                .withStringArrayList("pathList", (ArrayList<String>) pathList)
                .withString("stype_id", selectedStyle != null ? selectedStyle.getId() : null)
                .withString("title", sceneType.getTitle())
                .withInt("sceneType", sceneType.getCode())
                .withInt("stylePages", selectedStyle != null ? selectedStyle.getStylePages() : 1)
                .withInt("bzType", viewModel4.getBizTypeCode())
                .navigation();
    }

    @Override
    public void onMoreAction()
    {
        // Opens the "iti" settings screen through AISettingActivity with the current business
        // type; the result returns via resultLauncher.
        AISettingActivity.launchWithBzType(this, "iti", viewModel4.getBizTypeCode(), resultLauncher);
    }

    @Override
    public void onPurchaseSuccess()
    {
        // A single membership check decides the branch: members get the pay notice under a Russia
        // config or the packs dialog otherwise, and everyone else is routed to the subscription
        // page with request code 1001.
        if (CreditHelper.hasAnyMembership()) {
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
        // Finishing after navigation keeps this screen off the back stack behind the filter
        // image-to-image screen.
        AppRouter.getInstance().build("/Image/Ai/FilterImageToImage").navigation();
        finish();
    }

    @Nullable
    @Override
    public PageData getPageData()
    {
        return PageDataFactory.create("ph00150", "ai_multi_image_fusion", "AI多图融合");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        // Tracing begins before super.onCreate so base setup is timed; the end marker follows
        // launcher registration.
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        initImagePicker();
        QAPMAppInstrumentation.activityCreateEndIns();
    }


    @Override
    public void initParams()
    {
        // The view model is assigned before delegating, so it is available if super.initParams
        // reaches it through createViewModel.
        viewModel4 = getViewModel(StandardMITIVewModel.class);
        super.initParams();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Records the key press for the monitor before normal handling.
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart()
    {
        // Restart, resume and start each wrap the super call between instrumentation begin and end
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
        // The stop is reported to the state monitor before delegating, with no end marker.
        QAPMApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
