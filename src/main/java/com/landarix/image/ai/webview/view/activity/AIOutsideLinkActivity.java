/*
 * Handles an incoming link: it reads the URI path and the imgUrl query parameter, shows the
 * privacy-policy dialog if it is still pending, and then routes the link to the home screen, the
 * AI image page, image editing, printing or downloading. onCreate must run initState before
 * showPrivacyDialog and handleIntent, because both use the dialog and the launch intent that
 * initState stores. handleIntent runs once from onCreate and again from each dialog callback,
 * after the stored flag has been set to false, so the second pass dispatches the link instead of
 * showing the dialog. Printing goes through ImageLoader into showFilePreview, which picks one of
 * the two print view models.
 */
package com.landarix.image.ai.webview.view.activity;

import app.support.ConfigStore;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.landarix.basiclib.util.ActivityStack;
import com.landarix.basiclib.util.ConfigFlags;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.basicres.hepler.ThemePermissionHelper;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.image.ai.webview.vm.AIWebViewPagePrintViewModel;
import com.landarix.image.ai.webview.vm.AIWebViewPrintViewModel;
import com.landarix.image.databinding.AiOutsideLinkActivityBinding;
import com.landarix.sensors.SensorsClient;
import com.landarix.sensors.model.AppElementClickEvent;
import com.landarix.yxslib.util.SystemBarUtils;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import java.io.File;

import app.print.PrintFlowHelper;
import app.image.ImageLoader;
import app.image.TipViews;
import app.config4.AppResources;
import app.dialog3.PrivacyPolicyDialog;
import app.pagecategory.PageCategoryMutual;
import app.printer2.PrinterUtils;
import app.printer3.PrinterManager;
import analytics2.Analytics;
import paper.policy.PaperManager;
import printer3.BasePrinter;
import printer3.CenteredPrinter;
import router.AppRouter;

/**
 * Class: AiOutsideLinkActivity
 * Description: 外链启动页面，处理外链打印链接、隐私协议
 */
@QAPMInstrumented
public class AIOutsideLinkActivity extends BaseActivity<AiOutsideLinkActivityBinding> implements PageCategoryMutual {

    /**
     * Created in initState and given its listener in showPrivacyDialog; handleIntent shows it only
     * while the stored show flag is true.
     */
    public PrivacyPolicyDialog privacyDialog;
    // 启动页启动的使用intent
    public Intent launchIntent;
    // 动作分发调度绑定的生命周期
    public final io.reactivex.rxjava3.disposables.CompositeDisposable disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();
    //存储权限
    public ThemePermissionHelper permissionHelper;
    /**
     * Both view models are assigned in initParams and read only by showFilePreview when it chooses
     * the print preview.
     */
    public AIWebViewPrintViewModel printViewModel;
    public AIWebViewPagePrintViewModel pagePrintViewModel;

    //状态处理
    private void initState() {
        SystemBarUtils.setStatusBarColor2(this, Color.WHITE);
        SystemBarUtils.setLightStatusBar(this);
        //小于13的版本申请本地存储权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // On API 33 and above the helper stays null and is passed to the download flow as
            // null.
            permissionHelper = new ThemePermissionHelper(this, false, ThemePermissionHelper.Type.STORAGE);
        }
        // Kept so that handleIntent can read the same URI again when a dialog callback calls it.
        launchIntent = getIntent();
        privacyDialog = PrivacyPolicyDialog.newInstance(getSupportFragmentManager(), false);
    }
    private void showPrivacyDialog() {
        privacyDialog.setListener(new PrivacyPolicyDialog.PrivacyPolicyListener() {
            @Override
            public void onDisagree() {
                // Both flags are written before handleIntent runs below, so it reads
                // showPrivacyPolicyDialog as false and goes straight to dispatchAction instead of
                // reopening the dialog.
                ConfigStore.putValue("agreePrivacyAgreement", false);
                ConfigStore.putValue("showPrivacyPolicyDialog", false);
                // If privacy has not passed before, tracking is disabled and the rejection is only
                // stored for later. Otherwise tracking stays enabled so the rejection click can be
                // sent now.
                if (!ConfigFlags.isPrivacyPassed()) {
                    SensorsClient.disableSDK(true);
                    ConfigStore.putValue("trackDisagreePrivacyAgreement", true);
                } else {
                    SensorsClient.disableSDK(false);
                    //用户拒绝隐私协议神策埋点点击
                    trackPrivacyClick("\u7528\u6237\u9690\u79c1\u534f\u8bae\u4e0d\u540c\u610f");
                }
                handleIntent();
            }

            @Override
            public void onAgree() {
                // Analytics is initialised and tracking is re-enabled before the click event below
                // is sent.
                Analytics.initUmeng(getApplicationContext());
                ConfigStore.putValue("showPrivacyPolicyDialog", false);
                ConfigStore.putValue("agreePrivacyAgreement", true);
                SensorsClient.disableSDK(false);
                handleIntent();
                //用户同意隐私协议神策埋点
                trackPrivacyClick("\u7528\u6237\u9690\u79c1\u534f\u8bae\u540c\u610f");
            }
        });
    }
    // 通用行为分发
    public final void dispatchAction(String path, String imgUrl) {
        // Example: path /printAIGCImg with no imgUrl shows the failure tip and closes this page.
        // /openApp or /openAIGCActivity with no imgUrl carry on to the switch.
        if (!TextUtils.equals(path, "/openAIGCActivity") && !TextUtils.equals(path, "/openApp") && TextUtils.isEmpty(imgUrl)) {
            // 除了跳转AI生图页面和首页，其他所有的操作都需要处理imgurl参数不能为空，如果为空走错误弹窗
            TipViews.showTipRes(AppResources.ErrorMessages.operationFailed);
            ActivityStack.getInstance().finishCurrent();
            return;
        }
        // The path is non-null here because handleIntent returns early on an empty path. An
        // unknown path with an imgUrl falls to default and leaves this page open.
        switch (path) {
            case "/openApp":
                //跳转首页
                openMainApp(true);
                break;
            case "/openAIGCActivity":
                // 跳转AI生图
                PrintFlowHelper.openWelnoTia(true);
                break;
            case "/editAIGCImg":
                // 编辑AI生成的图片
                PrintFlowHelper.prepareFile(this, imgUrl, true);
                break;
            case "/printAIGCImg":
                // 打印AI生成的图片
                printImage(imgUrl);
                break;
            case "/downAIGCImg":
                // 下载AI生成的图片
                PrintFlowHelper.requestStoragePermission(this, imgUrl, disposables, permissionHelper);
                break;
            default:
                break;
        }
    }
    //回到首页
    public final void openMainApp(boolean isOpenApp) {
        // Closes every other activity first so the main screen opens on a cleared stack. This page
        // then finishes itself after the route is launched.
        ActivityStack.getInstance().finishAllExcept(AIOutsideLinkActivity.class);
        AppRouter.getInstance()
                .build("/App/Main")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .withBoolean("args_switchToHome", true)
                .withBoolean("is_outside_link_entry", true)
                .withBoolean("is_open_app", isOpenApp)
                .navigation();
        finish();
    }
    //处理外链intent，隐私协议同意以及不同意之后也会调用
    public final void handleIntent() {
        // A link without data or without a path also stops here, and the page is not closed.
        if (launchIntent == null) {
            return;
        }
        final Uri uri = launchIntent.getData();
        if (uri == null || TextUtils.isEmpty(uri.getPath())) return;
        //link路径
        final String path = uri.getPath();
        //链接的附加参数
        final String imgUrl = uri.getQueryParameter("imgUrl");
        // 满足条件时，除打开首页外的链接统一重定向到首页
        BasePrinter printer = PrinterManager.getCurrentPrinter();
        // Example: a /printAIGCImg link while the current printer is a CenteredPrinter goes to
        // home with is_open_app false. The check runs before the privacy dialog, so these links
        // never show it here.
        if ((PrinterUtils.isSpecialOrSimulated() || printer instanceof CenteredPrinter)
                && !TextUtils.equals(path, "/openApp")) {
            openMainApp(false);
            return;
        }
        // Defaults to true, so on a first run with no stored value the dialog is shown. Despite
        // the variable's name, true means the dialog is still pending.
        final boolean isAgree = SpUtils.getBoolean("Config", "showPrivacyPolicyDialog", Boolean.TRUE);
        // 需要显示隐私协议弹窗时先弹窗，否则直接分发
        if (isAgree) {
            // The background image is visible only behind the dialog and is hidden once the link
            // is dispatched.
            binding.backgroundImage.setVisibility(View.VISIBLE);
            privacyDialog.showDialog();
        } else {
            binding.backgroundImage.setVisibility(View.GONE);
            dispatchAction(path, imgUrl);
        }
    }
    // 图片预览
    public final void showFilePreview(File file) {
        // A null file ends in the failure tip and closes this page.
        if (file == null || TextUtils.isEmpty(file.getAbsolutePath())) {
            TipViews.showTipRes(AppResources.ErrorMessages.operationFailed);
            ActivityStack.getInstance().finishCurrent();
            return;
        }
        // Passes true here, as the other PrintFlowHelper calls in this class do.
        if (PaperManager.isTypeAllowed()) {
            PrintFlowHelper.showPrintPreview(this, pagePrintViewModel, true, file.getAbsolutePath(), null);
        } else {
            PrintFlowHelper.showPrintPreview(this, printViewModel, true, file.getAbsolutePath(), null);
        }
    }
    // 图片打印
    public final void printImage(String imgUrl) {
        // The result goes to showFilePreview, which also handles a missing file.
        ImageLoader.loadFile(AIOutsideLinkActivity.this, imgUrl, this::showFilePreview);
    }
    //隐私协议的事件打点
    public void trackPrivacyClick(String elementTitle) {
        // Sends one click event whose title is the string that the dialog listener passes in.
        AppElementClickEvent event = new AppElementClickEvent();
        event.setElementTitle(elementTitle);
        AppElementClickEvent.trackEvent(event);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Starts the performance trace that activityCreateEndIns closes at the end of onCreate.
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // initState must come first: showPrivacyDialog sets a listener on the dialog it creates,
        // and handleIntent reads the intent it stores.
        initState();
        showPrivacyDialog();
        // May show the dialog, whose callbacks call handleIntent a second time.
        handleIntent();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposed after super.onDestroy, which ends anything the download flow added.
        disposables.dispose();
    }
    @Override
    public void initParams() {
        pagePrintViewModel=getViewModel(AIWebViewPagePrintViewModel.class);
        printViewModel=getViewModel(AIWebViewPrintViewModel.class);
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
