/*
 * Shows a guide page where the user taps one example image to continue. On creation it sizes the
 * content area from the screen width, attaches the tap handler, and starts copying a bundled
 * drawable into app storage on an IO thread. The resulting path, or null on failure, lands in
 * examplePath. A tap before a path arrives is only tracked. Once the path is set, a tap closes the
 * launch guide and routes a one-path list either to a wide free-edit screen, finishing this page,
 * or to a note home screen when PrinterUtils.isSpecialOrSimulated() is true; a lost printer
 * connection sends the user to the main screen.
 */
package com.landarix.printer.guide.view.activity;

import printer.status.PrinterEventListener;

import app.sensors.PageDataFactory;

import io.reactivex.rxjava3.core.Single;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Consumer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.landarix.basiclib.util.ActivityStack;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.printer.databinding.GuideSelectExampleActivityBinding;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import app.pagecategory.PageCategoryMutual;
import app.core.AppContext;
import router.AppRouter;
import app.printer2.DrawableFileSaver;
import app.printer2.PrinterUtils;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

import printer.sdk.AppResources;

/**
 * 60秒选择图片页
 */
@Route(path = "/Printer/SelectImage")
@QAPMInstrumented
public class GuideSelectExampleActivity extends BaseActivity<GuideSelectExampleActivityBinding> implements PrinterEventListener,
        ScreenTrackAction, PageCategoryMutual {

    /**
     * Written by the load callback on an IO thread and read by the click handler on the main
     * thread. It stays null until loading finishes, and is set to null explicitly when loading
     * fails.
     */
    public String examplePath;

    /**
     * 绑定点击事件
     */
    private void bindClickListeners() {
        binding.flImage.setOnClickListener(this::onNextClick);
    }

    /**
     * layout显示调整
     */
    private void adjustLayout() {
        SystemBarUtils.setStatusBarColor2(this, Color.parseColor("#8004040f"));

        SystemBarUtils.enableLightBars(this);
        binding.toolbar.setEnabled(false);

        ConstraintLayout.LayoutParams containerLp = (ConstraintLayout.LayoutParams) binding.llContent.getLayoutParams();
        int numPerLine = 3;
        // Width of one cell in a three-per-row grid. For example, on a 1080px-wide screen where
        // dpToPx(20) is 60px, (1080 - 60) / 3 = 340px, and the content container is made exactly
        // that tall.
        int containerWidth = (SystemBarUtils.getScreenWidth() - SystemBarUtils.dpToPx(20)) / numPerLine;
        containerLp.height = containerWidth;
        binding.llContent.setLayoutParams(containerLp);
        // tips字体区域修改
        FrameLayout.LayoutParams tipLp = (FrameLayout.LayoutParams) binding.tvTips.getLayoutParams();
        tipLp.setMarginEnd(SystemBarUtils.dpToPx(12));
        // The tips text starts one cell width plus 10dp in, so it sits beside the first cell
        // rather than over it; the corner frame below uses the same cell offset with 26dp.
        tipLp.setMarginStart(SystemBarUtils.dpToPx(10) + containerWidth);
        binding.tvTips.setLayoutParams(tipLp);
        // 边框线区域修改
        FrameLayout.LayoutParams cornerLp = (FrameLayout.LayoutParams) binding.vCorner.getLayoutParams();
        cornerLp.setMarginStart(SystemBarUtils.dpToPx(26) + containerWidth);
        binding.vCorner.setLayoutParams(cornerLp);
    }

    /**
     * 点击事件处理
     *
     * @param view：点击的view
     */
    @SensorsDataInstrumented
    private void onNextClick(View view) {
        // 示例图片尚未就绪时不处理
        if (TextUtils.isEmpty(examplePath)) {
            // The click is still reported to tracking even though nothing else happens.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // The routes take a list of paths, so the single example path is wrapped in one.
        ArrayList<String> paths = new ArrayList<>();
        paths.add(examplePath);
        if (!PrinterUtils.isSpecialOrSimulated()) {
            // 关闭引导页Activity
            ActivityStack.getInstance().finishActivity(LaunchGuideActivity.class);
            // Only this branch reports through ClickUtil and calls finish(); the else branch
            // routes without a navigation context and does not finish this page.
            ClickUtil.trackClick(view);
            AppRouter.getInstance().build("/Image/WideFreeEdit").withStringArrayList("args_pathList", paths)
                    .withBoolean("is_guide_entry", true).navigation(GuideSelectExampleActivity.this);
            finish();
        } else {
            // 关闭引导页Activity
            ActivityStack.getInstance().finishActivity(LaunchGuideActivity.class);
            // 跳转到笔记首页
            AppRouter
                    .getInstance().build("/Tattoo/Note/Home").withStringArrayList("args_pathList", paths)
                    .withBoolean("args_materialEntry", false).withBoolean("is_guide_entry", true)
                    .withBoolean("isTattooEdit", true).navigation();
        }

        // Reached only when examplePath was non-empty and one of the two routes was taken.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void setExamplePath(String examplePath) {
        this.examplePath = examplePath;
    }


    // 启动入口
    public static void start(Context context) {
        Intent intent = new Intent(context, GuideSelectExampleActivity.class);
        // Starting an activity from a non-Activity context such as the application requires
        // FLAG_ACTIVITY_NEW_TASK; an Activity context keeps the page in the caller's task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Runs on the IO thread from loadExampleImage. If the cached file already exists in the app
     * files directory, its absolute path is returned; otherwise the path comes from
     * DrawableFileSaver. Any exception propagates to the Single's error handler.
     */
    public final String getExampleImagePath() throws Exception {
        File file = new File(AppContext.context.getFilesDir(), "guide_img_print_example.png.png");
        // 获取drawable形式的原图
        Drawable drawable = getDrawable(AppResources.drawable.guide_img_print_example);
        // 已缓存过，则直接使用路径
        if (file.exists()) {
            return file.getAbsolutePath();
        }
        // 未缓存过，将drawable转为本地文件，并返回文件路径
        return DrawableFileSaver.saveDrawable(AppContext.context, drawable, "guide_img_print_example.png.png");
    }

    @android.annotation.SuppressLint({"CheckResult", "UseCompatLoadingForDrawables"})
    public final void loadExampleImage(Consumer<String> callback) {
        // No observeOn is applied, so the callback runs on the IO thread. A thrown exception, or a
        // null return that Single rejects, ends in callback.accept(null). The returned Disposable
        // is discarded, which is why CheckResult is suppressed.
        Single.fromCallable(this::getExampleImagePath)
                .subscribeOn(Schedulers.io())
                .subscribe(callback::accept, ex -> callback.accept(null));
    }

    @androidx.annotation.Nullable
    @Override
    public PageData getPageData() {
        // Page identifiers used for screen tracking through ScreenTrackAction.
        return PageDataFactory.create("ph00123", "60s_choose_image", "60s选择图片页");
    }

    @Override
    public boolean onConnectionChange(boolean connected) {
        // 连接断开时跳转到首页
        if (!connected) {
            // A disconnect routes to the main screen with the guide flags set and closes this
            // page. The return value is false whether connected or not.
            AppRouter.getInstance().build("/App/Main").withBoolean("args_launchGuided", true).withBoolean("args_launchPairedGuided", false).navigation(this);
            finish();
        }
        return false;
    }

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so base setup is included; activityCreateEndIns
        // closes it after all setup below.
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);

        adjustLayout();

        bindClickListeners();

        // 加载示例图片
        loadExampleImage(this::setExamplePath);

        // 屏蔽返回键
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            // An enabled callback with an empty handler consumes every back press while this page
            // is alive.
            @Override
            public void handleOnBackPressed() {
            }
        });
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each lifecycle override below wraps the super call with performance-monitor begin/end or
        // state markers and adds no other behaviour.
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
