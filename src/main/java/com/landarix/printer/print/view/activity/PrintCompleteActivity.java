/*
 * Full-screen page that shows a preview of the printed image or a guide animation, guide text,
 * support and navigation buttons, and a list of components supplied by the view model. onCreate
 * applies the theme, which also builds the list adapter and the image panel. It then asks the view
 * model to load components, binds the buttons, and observes the component list, so each non-empty
 * update replaces the adapter data and refreshes exposure on the visible rows. Background,
 * colours, guide card, images and tracking labels all switch on
 * PrinterUtils.isSpecialOrSimulated(). Scrolling the content fades the toolbar, status bar,
 * divider and a background view from transparent to opaque.
 */
package com.landarix.printer.print.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.print.callback.PrintRequestCallback;
import app.component3.ComponentClickListener;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.talmevia.bizuikit.common.bean.ComponentBean;
import com.talmevia.bizuikit.common.bean.ComponentItemDetail;
import com.talmevia.bizuikit.component.row.QYFlexRowLayout;
import com.talmevia.bizuikit.page.UIKitPageAdapter;
import com.landarix.basiclib.manager.BitmapManager;
import com.landarix.basiclib.util.BitmapUtils;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.printer.databinding.PrintCompleteActivityBinding;
import com.landarix.printer.print.vm.PrintCompleteViewModel;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.SensorsClient;
import com.landarix.sensors.model.AppElementClickEvent;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.ColorUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import app.dialog.PageConfig;

import app.printer3.PrinterManager;

import printer3.BasePrinter;

import app.ui.layout.ExposureTracker;

import app.image.DrawableFactory;

import app.printer.PrintHintManager;

import paper.policy.PaperManager;

import app.power.ListenerManager;

import app.printer2.PrintImageUtils;
import app.printer2.PrinterUtils;

import placeholder.EmptyImageProvider;

import app.component2.VisibleRowRefresher;

import res.R;

import session.store.SessionHolder;

import java.util.List;

/**
 * 打印完成浮窗页面
 */
@Route(path = "/Printer/PrintComplete")
@QAPMInstrumented
public class PrintCompleteActivity extends BaseActivity<PrintCompleteActivityBinding> implements ScreenTrackAction {

    /**
     * Set only in initParams, and read by refreshData, observeComponents, the adapter's config
     * supplier and the component listener.
     */
    public PrintCompleteViewModel viewModel;
    public UIKitPageAdapter pageAdapter;
    /**
     * Stays null unless setComponentClickListener is called, and while it is null jumpTo does
     * nothing.
     */
    public PrintRequestCallback componentClickListener;
    /**
     * Pixel value of 88 dp, used in updateScrollAlpha as the scroll range over which the toolbar
     * fades in.
     */
    public final int titleBarHeight = SystemBarUtils.dpToPx(88.0F);
    /**
     * Pixel value of 160 dp, a longer fade range, so vBg turns opaque later than the toolbar.
     */
    public final int bannerHeight = SystemBarUtils.dpToPx(160.0F);

    /**
     * 组件点击监听
     */
    public final ComponentClickListener componentListener = new ComponentClickListener() {
        // Display events pass the component, the item and both indexes unchanged to the view
        // model's display tracking.
        @Override
        public void onItemSelected(ComponentBean<? extends ComponentItemDetail> component, ComponentItemDetail item, int outerIndex, int innerIndex) {
            viewModel.trackComponentDisplay(component, item, outerIndex, innerIndex);
        }

        @Override
        public void onItemClicked(ComponentBean<? extends ComponentItemDetail> component, ComponentItemDetail item, int outerIndex, int innerIndex) {
            viewModel.trackComponentClick(component, item, outerIndex, innerIndex);
        }

        @Override
        public void openJumpUrl(String type, String url) {
            // Jump requests from components go through jumpTo, so they take effect only once a
            // PrintRequestCallback has been set.
            jumpTo(type, url);
        }
    };

    @Override
    public void initParams() {
        viewModel = getViewModel(PrintCompleteViewModel.class);
    }

    private void refreshData() {
        // Results arrive through getComponentList, which observeComponents subscribes to.
        viewModel.loadComponents();
    }

    private void bindClickListeners() {
        binding.btnHome.setOnClickListener(this::onHomeClick);
        binding.btnBack.setOnClickListener(this::onCloseClick);
        binding.tvQuestion.setOnClickListener(this::onSupportClick);
        binding.btnStartOver.setOnClickListener(this::onExitClick);
        // The cast selects the View.OnScrollChangeListener overload for the method reference.
        binding.nsvContent.setOnScrollChangeListener((View.OnScrollChangeListener) this::onContentScrollChange);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void observeComponents() {
        // Each emission goes to updateList, which ignores null or empty lists.
        viewModel.getComponentList().observe(this, this::updateList);
    }

    /**
     * 根据当前是否为纹身模式，显示对应的引导卡片、主题色和图片
     */
    private void applyTheme() {
        // Content is drawn under transparent status and navigation bars with dark icons, and
        // updateScrollAlpha later recolours the status bar as the user scrolls.
        SystemBarUtils.setLayoutFullScreen(this);
        SystemBarUtils.setStatusBarColor2(this, 0);
        SystemBarUtils.enableLightBars(this);
        SystemBarUtils.setNavigationBarColor2(this, 0);

        binding.btnBack.setImageTintList(ColorStateList.valueOf(Color.BLACK));

        // 根据纹身模式设置背景
        Drawable rootViewBg = androidx.appcompat.content.res.AppCompatResources.getDrawable(this, PrinterUtils.isSpecialOrSimulated() ? R.drawable.bg_print_complete_tattoo : R.drawable.bg_print_complete);
        binding.rootView.setBackground(rootViewBg);

        // 根据纹身模式设置按钮样式
        binding.btnStartOver.setTextColor(getColor(PrinterUtils.isSpecialOrSimulated() ? R.color.print_complete_button_text_tattoo : R.color.print_complete_button_text));
        // The tattoo variant gets a plain black button background, and the other variant uses a
        // colour resource.
        binding.btnStartOver.setBackgroundTintList(ColorStateList.valueOf(PrinterUtils.isSpecialOrSimulated() ? Color.BLACK : getColor(R.color.print_complete_button_bg)));

        // 显示/隐藏 引导卡片
        binding.tvGuide.setVisibility(PrinterUtils.isSpecialOrSimulated() ? View.VISIBLE : View.GONE);

        // 设置技术支持按钮的 drawableStart
        Drawable startDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this, PrinterUtils.isSpecialOrSimulated() ? R.drawable.ic_technical_support_tattoo : R.drawable.ic_technical_support);
        if (startDrawable != null) {
            // setCompoundDrawables draws the icon at the bounds it already has, so the bounds are
            // set to the intrinsic size first, or the icon would be drawn with zero size.
            startDrawable.setBounds(0, 0, startDrawable.getIntrinsicWidth(), startDrawable.getIntrinsicHeight());
        }
        binding.tvQuestion.setCompoundDrawables(startDrawable, null, null, null);
        binding.tvQuestion.setCompoundDrawablePadding(SystemBarUtils.dpToPx(4f));

        // setupRecyclerView creates pageAdapter, which updateList needs before any component list
        // arrives, and updateImagePanel replaces the guide text whose visibility was chosen above.
        setupRecyclerView();
        updateImagePanel();
    }

    @SensorsDataInstrumented
    private void onHomeClick(View view) {
        ClickUtil.onClick(view);
        // CLEAR_TOP together with SINGLE_TOP reuses an existing main screen and removes the
        // activities above it instead of stacking a new instance, and two boolean extras go with
        // the request.
        ARouter.getInstance()
                .build("/App/Main")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .withBoolean("args_switchToHome", true)
                .withBoolean("args_backToHome", true)
                .navigation();
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        ClickUtil.onClick(view);
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onSupportClick(View view) {
        ClickUtil.onClick(view);
        openTechnicalSupport();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onExitClick(View view) {
        ClickUtil.onClick(view);
        // Every listener registered with ListenerManager is notified before this screen closes.
        ListenerManager.getInstance().notifyListeners();
        // 关闭当前页面
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that the base setup is measured too, and
        // activityCreateEndIns closes it at the end.
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);

        // applyTheme runs first so that pageAdapter exists before observeComponents can deliver
        // data to updateList.
        applyTheme();
        refreshData();
        bindClickListeners();
        observeComponents();
        PrintHintManager.getInstance().checkFirstPrint();
        // Posting to the root view shows the tattoo icon dialog on a later main-thread message,
        // after onCreate has returned.
        binding.rootView.post(this::registerBus);

        resetBrightness();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // This and the other lifecycle overrides only wrap the super call with performance
        // instrumentation calls and add no page behaviour.
        QAPMAppInstrumentation.activityRestartBeginIns(getClass().getName());super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }


    @Override
    public void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(getClass().getName());super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(getClass().getName());super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(getClass().getName());super.onStop();
    }

    private void registerBus() {
        PrintHintManager.getInstance().showTattooIconDialog(this);
    }

    /**
     * 根据打印机和耗材显示动画或打印图片
     */
    public final void updateImagePanel() {
        // Animation branch: it is taken only when the printer uses a Lottie guide and small roll
        // paper is off, and then the static image is hidden and the panel is sized to a fixed
        // 343:210 ratio.
        if (PrinterManager.isLottieGuidePrinter() && !PaperManager.isSmallRollEnabled()) {
            binding.ivPrintImage.setVisibility(View.GONE);
            applyRatio(binding.clPrintImage, binding.lottieAnimation, "343:210");

            binding.tvGuide.setText(getString(R.string.print_complete_lottie_guide));
        } else {
            // Image branch: the animation is stopped and hidden, then either a bundled tattoo
            // image or a grey copy of the stored bitmap is chosen.
            binding.lottieAnimation.pauseAnimation();
            binding.lottieAnimation.setVisibility(View.GONE);
            Drawable drawable;
            // The isLottieGuidePrinter check matters because a Lottie printer with small roll
            // enabled also reaches this branch, and it then falls through to the stored bitmap
            // instead.
            if (PrinterUtils.isSpecialOrSimulated() && !PrinterUtils.isCurrentModel("TA81") && !PrinterManager.isLottieGuidePrinter()) {
                binding.tvGuide.setText(getString(R.string.print_complete_tattoo_guide));

                int drawableRes = R.drawable.img_print_complete_tattoo;
                if (PaperManager.isTattooRoll()) {
                    drawableRes = R.drawable.img_print_complete_tattoo_roll;
                }

                drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this, drawableRes);
            } else {
                binding.tvGuide.setText("");

                // If no bitmap is stored under this key, drawable stays null, so the image view
                // keeps its earlier content and no ratio is applied.
                Bitmap sourceBitmap = BitmapManager.getBitmap("args_key_bitmap");
                drawable = null;
                if (sourceBitmap != null) {
                    Bitmap bitmap = PrintImageUtils.toGrayCanvas(sourceBitmap);
                    drawable = DrawableFactory.toDrawable(bitmap);
                }
            }
            if (drawable != null) {
                binding.ivPrintImage.setImageDrawable(drawable);
                // The ratio string from BitmapUtils is used by applyRatio as a ConstraintLayout
                // dimensionRatio.
                String drawableAspectRatio = BitmapUtils.getDrawableAspectRatio(drawable);
                // 限制ImageView的最大高度
                applyRatio(binding.clPrintImage, binding.ivPrintImage, drawableAspectRatio);
            }
        }
    }

    /**
     * 设置 RecyclerView 适配器及滚动曝光监听
     */
    public final void setupRecyclerView() {
        // Top background passed to the adapter's EmptyImageProvider, either the tattoo or the
        // normal variant.
        int topHalfStyle = PrinterUtils.isSpecialOrSimulated() ? R.drawable.bg_page_top_tattoo : R.drawable.bg_page_top;

        // The config supplier is a lambda, so the adapter gets the view model's current page
        // config each time it calls it, not a copy taken at setup.
        pageAdapter = new UIKitPageAdapter(() -> viewModel.getPageConfig(), componentListener);
        pageAdapter.setProvider(new EmptyImageProvider(topHalfStyle));

        binding.rvList.setAdapter(pageAdapter);

        // 添加滚动监听器
        ExposureTracker scrollListener = new ExposureTracker(0.7f, 0L);
        // Rows reported by the tracker, created with 0.7f and 0L, are passed to onItemExposed with
        // their position and view.
        scrollListener.setListener(PrintCompleteActivity::onItemExposed);
        binding.rvList.addOnScrollListener(scrollListener);
    }

    /**
     * 曝光行时通知横向组件上报曝光
     */
    public static void onItemExposed(int position, View view) {
        // Only QYFlexRowLayout rows refresh their own item exposure, and other row views are
        // ignored.
        if (view instanceof QYFlexRowLayout) {
            ((QYFlexRowLayout) view).refreshExposure();
        }
    }

    /**
     * 跳转到技术支持子页面
     */
    public final void openTechnicalSupport() {
        // Navigation is started before the click event is tracked, and the event records the
        // session id as its func type and which theme variant was showing.
        ARouter.getInstance()
                .build("/Help/technicalSupport")
                .navigation();

        // 功能点击埋点：打印完成浮窗点击技术支持
        AppElementClickEvent event = new AppElementClickEvent();
        event.setFuncType(SessionHolder.sessionId);
        event.setElementName("技术支持");
        event.setEntryType(PrinterUtils.isSpecialOrSimulated() ? "打印完成浮窗（纹身）" : "打印完成浮窗（非纹身）");
        SensorsClient.trackAppElementClickEvent(event);
    }

    public final void onContentScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        updateScrollAlpha(v);
    }

    /**
     * 刷新列表中可见行的曝光状态
     */
    public final void scrollListToTop() {
        // This runs from a post in updateList and may fire after the activity has started
        // finishing, so it returns early rather than touch the list.
        if (isFinishing() || isDestroyed()) return;

        VisibleRowRefresher.refreshVisibleRows(binding.rvList);
    }

    /**
     * 刷新 RecyclerView 数据源
     */
    public final void updateList(List value) {
        if (value != null && !value.isEmpty()) {
            // A null or empty emission leaves the current rows in place, and a non-empty one
            // replaces the data and rebinds every row.
            pageAdapter.setData(value);
            pageAdapter.notifyDataSetChanged();
            // The exposure refresh is posted so that it runs on a later main-thread message, not
            // in the middle of the data change.
            binding.rootView.post(this::scrollListToTop);
        }
    }

    public final PageConfig getDataSource() {
        return viewModel.getPageConfig();
    }

    public final void jumpTo(String type, String url) {
        if (componentClickListener != null) {
            // onResult receives this activity together with the type and url unchanged.
            componentClickListener.onResult(this, type, url);
        }
    }

    @Nullable
    @Override
    public PageData getPageData() {
        // Fixed identifiers reported as this page for screen tracking, with a new object built on
        // each call.
        PageData pageData = new PageData();
        pageData.setPageCode("ph00140");
        pageData.setPageName("print_complete");
        pageData.setTitle("打印完成页");
        pageData.setPageTitle("打印完成页");
        return pageData;
    }

    /**
     * 更新标题栏背景透明度的方法
     */
    public final void updateScrollAlpha(View scrollView) {
        // 获取当前Y轴滚动位置
        int scrollY = scrollView.getScrollY();
        // 滚动距离阈值，这里假设是标题栏高度
        int threshold = titleBarHeight;
        // 计算透明度，通过滚动距离与阈值的比例计算出一个0.0到1.0之间的值
        float offset = (float) Math.min(Math.max(scrollY, 0), threshold) / threshold;

        // 颜色由透明过渡到不透明
        int toolbarBg = ColorUtil.blendColors(offset, 0x00FFFFFF, Color.WHITE);
        // Example: if titleBarHeight were 176 px and scrollY were 88, offset would be 0.5 and both
        // colours would be halfway from transparent to opaque, while negative scroll clamps to 0
        // and anything past 176 clamps to 1.
        int vNormalLineBg = ColorUtil.blendColors(offset, 0x00F4F5F7, 0xFFF4F5F7);
        binding.toolbar.setBackgroundColor(toolbarBg);
        // The status bar gets the toolbar's colour so that the two fade together.
        SystemBarUtils.setStatusBarColor2(this, toolbarBg);
        binding.vNormalLine.setBackgroundColor(vNormalLineBg);

        int scrollY2 = scrollView.getScrollY();
        // This uses the same clamp with the longer bannerHeight, so when the toolbar has just
        // become opaque, vBg is only about 88/160, roughly 0.55, of the way.
        float offset2 = (float) Math.min(Math.max(scrollY2, 0), bannerHeight) / bannerHeight;
        int vBgColor = ColorUtil.blendColors(offset2, 0x00FFFFFF, Color.WHITE);
        binding.vBg.setBackgroundColor(vBgColor);
    }

    /**
     * 支持二级模式且当前未处于该模式时，切换打印模式
     */
    public final void resetBrightness() {
        BasePrinter printer = PrinterManager.getCurrentPrinter();
        // switchMode(0) is called only when the printer has a secondary mode and is not already in
        // it, and otherwise nothing changes.
        if (printer.hasSecondaryMode() && !printer.isSecondaryMode()) {
            printer.switchMode(0);
        }
    }

    /**
     * 设置组件跳转监听
     */
    public void setComponentClickListener(PrintRequestCallback callback) {
        // Replaces any earlier callback, and passing null turns off component jumps.
        this.componentClickListener = callback;
    }

    /**
     * 根据比例调整布局高度
     *
     * @param parent   父布局
     * @param child    子图片容器
     * @param drawableAspectRatio 图片真实宽高比
     */
    public final void applyRatio(
            @NonNull View parent,
            @NonNull View child,
            String drawableAspectRatio
    ) {
        // 1. 限制父布局的尺寸
        ConstraintLayout.LayoutParams parentParams =
                (ConstraintLayout.LayoutParams) parent.getLayoutParams();

        // The parent box is capped at 200 dp tall and at the screen width less 32 dp, and kept at
        // least 120 dp tall.
        parentParams.matchConstraintMaxHeight = SystemBarUtils.dpToPx(200.0F);
        parentParams.matchConstraintMaxWidth = SystemBarUtils.getScreenWidth() - SystemBarUtils.dpToPx(32.0F);
        // 高度最低为120
        parentParams.matchConstraintMinHeight = SystemBarUtils.dpToPx(120.0F);
        // With the "H," prefix, height is derived from width, so "343:210" with a width of 343 px
        // gives 210 px before the height limits apply.
        parentParams.dimensionRatio = "H," + drawableAspectRatio;
        parent.setLayoutParams(parentParams);

        // 2. 设置子容器比例
        ConstraintLayout.LayoutParams childParams =
                (ConstraintLayout.LayoutParams) child.getLayoutParams();

        // 设置比例
        childParams.dimensionRatio = "H," + drawableAspectRatio;
        // The child gets the same ratio so that the image or animation fills the parent box
        // without being stretched.
        child.setLayoutParams(childParams);
    }
}
