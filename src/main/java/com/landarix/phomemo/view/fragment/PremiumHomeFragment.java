/*
 * Builds the premium home tab: print and scan entries, text and AI image tool entries, "new"
 * badges, and an ad banner carousel with a placeholder image. onViewCreated wires click handlers
 * and observes MainViewModel's current model, last serial and home banners. It also posts a layout
 * pass that sizes the banner area from the screen width. Each click handler passes the view to
 * ClickUtil, clears its badge and stored flag when shown, navigates through AppRouter or an
 * intent, and reports analytics. The resumed flag gates the paper-type bubble anchored to
 * MainActivity's VIP text view.
 */
package com.landarix.phomemo.view.fragment;

import com.landarix.image.wide.view.activity.WideImagePrintActivity;
import com.landarix.image.ai.cutout.view.AICutoutActivity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.landarix.advert.model.entity.AdBanner;
import com.landarix.basiclib.util.LocaleUtils;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.basicres.view.widget.TextPopupWindow;
import com.landarix.phomemo.R;
import com.landarix.phomemo.databinding.PremiumHomeFragmentBinding;
import com.landarix.phomemo.view.activity.MainActivity;
import com.landarix.phomemo.vm.PremiumHomeViewModel;
import com.landarix.printer.connect.view.activity.OpenRemotePrintActivity;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.SensorsClient;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.List;

import app.bootstrap.AppStorageKeys;
import app.constants2.OrderConstants;
import app.image.DateFormats;
import app.image.config.ImageConfig;
import app.navigation.AdBannerNavigator;
import app.login.LoginBrowseGuard;
import app.pagecategory.PageCategoryHome;
import app.printer2.PrinterUtils;
import app.printer3.PrinterManager;
import app.sensors.PageDataFactory;
import album.picker.AlbumPicker;
import analytics.SensorsTracker;
import analytics2.Analytics;
import editNoteInsertQrCode.AppRouter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import printer3.DualModePrinter;

public class PremiumHomeFragment extends BaseHomeFragment<PremiumHomeFragmentBinding> implements ScreenTrackAction, PageCategoryHome {

    /**
     * True only between a resume callback and the next onStart, onPause or onDestroy.
     * tryShowPaperBubble shows nothing while it is false.
     */
    public boolean resumed = false;

    /**
     * Scoped to this fragment, unlike the activity-shared mainViewModel. Its isSameModel and
     * isCompatibleModel answers drive the printer label, the bubble text and hasActiveAd.
     */
    public PremiumHomeViewModel viewModel;

    /**
     * Optional receiver for scrollView events, set through setScrollChangeListener. While it is
     * null, onScrollChanged drops each event.
     */
    public View.OnScrollChangeListener scrollChangeListener;

    @android.annotation.SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 设置点击事件
        binding.documentPrintEntry.setOnClickListener(this::onDocumentPrintClick); // 文档打印
        binding.webPrintEntry.setOnClickListener(this::onWebPrintClick);           // 网页打印
        binding.imagePrintEntry.setOnClickListener(this::onImagePrintClick);       // 图片打印
        binding.mellaTorEntry.setOnClickListener(this::onMellaTorClick);         // 智能扫描
        binding.remotePrintEntry.setOnClickListener(this::onRemotePrintClick);     // 远程打印
        binding.fontEntry.setOnClickListener(this::onFontClick);                   // 文字
        binding.aiFilterEntry.setOnClickListener(this::onAiFilterClick);           // AI 滤镜
        binding.aiFusionEntry.setOnClickListener(this::onAiFusionClick);           // AI 融合
        binding.welnoTiaEntry.setOnClickListener(this::onAiCreateClick);             // AI 绘画
        binding.aiCutoutEntry.setOnClickListener(this::onAiCutoutClick);           // AI 抠图
        binding.banner.setOnBannerListener(this::onBannerClick);

        // The only work here is the QAPM enter/exit pair on page selection; scroll callbacks are
        // left empty.
        binding.banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                QAPMActionInstrumentation.onPageSelectedEnter(position, this);
                QAPMActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });

        binding.scrollView.setOnScrollChangeListener(this::onScrollChanged);

        // 初始化banner
        binding.banner.setIndicatorSelectedColor(requireActivity().getColor(R.color.primary));
        binding.banner.setIndicatorNormalColor(requireActivity().getColor(R.color.primary_20));

        // Posted so the sizes are computed once the root layout has been laid out.
        // updateLayoutSizes returns if the binding is already gone.
        binding.rootLayout.post(this::updateLayoutSizes);

        // 观察ViewModel数据
        mainViewModel.getCurrentModelLive().observe(getViewLifecycleOwner(), this::onConfigChanged);
        // The serial value itself is ignored; any new delivery just refreshes the printer label.
        mainViewModel.getLastSn().observe(getViewLifecycleOwner(), snInfo -> {
            updateMainMenu();
        });
        // This observer is registered on the view lifecycle, so it is removed when the view is
        // destroyed.
        getViewLifecycleOwner().getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onResume(@NonNull LifecycleOwner owner) {
                // The binding check keeps this callback from touching views once they are
                // released.
                if (binding != null) {
                    // No code here ever sets remotePrintEntry visible again, so once any path
                    // hides it, it stays GONE for this view.
                    if (PrinterManager.getCurrentPrinter() instanceof DualModePrinter && SpUtils.getBoolean("Printer", "isRemoteEnable")) {
                        binding.remotePrintEntry.setVisibility(View.GONE);
                    }
                    resumed = true;
                    tryShowPaperBubble();

                    // Badges are re-evaluated on every resume, so an entry whose flag and deadline
                    // still allow it can show its badge again.
                    refreshAiEntries();
                }
            }
        });
        // Observed with the view lifecycle as owner, so this stops when the view is destroyed.
        mainViewModel.getHomeBanners().observe(getViewLifecycleOwner(), PremiumHomeFragment.this::showBanners);
    }

    /**
     * Reports the view model's compatible-model check, not the banner list.
     */
    public boolean hasNewBanner() {
        return viewModel.isCompatibleModel();
    }

    /**
     * This fragment-level resume also runs alongside the view-lifecycle observer's onResume; both
     * set resumed and try the bubble.
     */
    @Override
    public void onResume() {
        super.onResume();
        SensorsTracker.trackScreen(this);
        resumed = true;
        tryShowPaperBubble();

        // 角标已读或已过期时隐藏
        if (binding.aiCutoutNewBadge.getVisibility() == View.VISIBLE && (!SpUtils.getBooleanOrDefault("Image", "aiCutoutNew", true) || !DateFormats.isFuture("2024-11-01 23:59:59"))) {
            binding.aiCutoutNewBadge.setVisibility(View.GONE);
        }
        if (binding.welnoTiaNewBadge.getVisibility() == View.VISIBLE && (!SpUtils.getBooleanOrDefault("Image", "aiCreateImageNew", true) || !DateFormats.isFuture("2024-11-01 23:59:59"))) {
            binding.welnoTiaNewBadge.setVisibility(View.GONE);
        }
        if (binding.aiFilterNewBadge.getVisibility() == View.VISIBLE && (!SpUtils.getBooleanOrDefault("Image", "aiFilterNew", true) || !DateFormats.isFuture("2025-10-01 23:59:59"))) {
            binding.aiFilterNewBadge.setVisibility(View.GONE);
        }
        if (binding.aiFusionNewBadge.getVisibility() == View.VISIBLE && (!SpUtils.getBooleanOrDefault("Image", "aiFusionNew", true) || !DateFormats.isFuture("2026-05-31 23:59:59"))) {
            binding.aiFusionNewBadge.setVisibility(View.GONE);
        }
        if (binding.fontNewBadge.getVisibility() == View.VISIBLE && (!SpUtils.getBooleanOrDefault("App", "wideNoteFontNew", true) || !DateFormats.isFuture("2026-07-15 23:59:59"))) {
            binding.fontNewBadge.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Resets the flag on start so the bubble waits for a resume before it can appear.
        resumed = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        resumed = false;
    }

    @Override
    public void onPreInflate() {
        super.onPreInflate();

        // Created after super.onPreInflate, so mainViewModel is already fetched by the base class
        // when this runs.
        viewModel = getViewModelFromSelf(PremiumHomeViewModel.class);
    }

    // ******************************************************** Listeners *********************************************************

    @Override
    @Nullable
    public PageData getPageData() {
        return PageDataFactory.create("ph00007", "homepage", "主页");
    }

    /**
     * 处理点击事件：跳转到文档打印页面并上报
     */
    @SensorsDataInstrumented
    private void onDocumentPrintClick(View view) {
        // Every click handler below starts with ClickUtil.handleClick and ends with the Sensors
        // auto-track call on the same view.
        ClickUtil.handleClick(view);

        AppRouter.getInstance().build("/Document/Home").navigation();

        Analytics.trackModelEvent("ac_homePage_DocumentPrint", mainViewModel.getCurrentModel());
        // The button name and page data go to the fragment's view model, separately from the
        // model-tagged Analytics event above.
        viewModel.trackButtonClick("文档打印", getPageData());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 处理点击事件：跳转到WEB打印页面并上报
     */
    @SensorsDataInstrumented
    private void onWebPrintClick(View view) {
        ClickUtil.handleClick(view);

        AppRouter.getInstance().build("/WEB/Home").navigation();

        Analytics.trackModelEvent("ac_homePage_printWeb", mainViewModel.getCurrentModel());
        viewModel.trackButtonClick("网页打印", getPageData());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 处理点击事件：跳转到图片打印页面并上报
     */
    @SensorsDataInstrumented
    private void onImagePrintClick(View view) {
        ClickUtil.handleClick(view);

        FragmentActivity activity = requireActivity();
        // The intent is handed to LoginBrowseGuard instead of being started directly.
        LoginBrowseGuard.startActivityIfPossible(activity, WideImagePrintActivity.newIntent(activity));

        Analytics.trackModelEvent("ac_A4_imagePrint", mainViewModel.getCurrentModel());
        viewModel.trackButtonClick("图片打印", getPageData());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 处理点击事件：跳转到智能扫描页面并上报
     */
    @SensorsDataInstrumented
    private void onMellaTorClick(View view) {
        ClickUtil.handleClick(view);
        // Unlike the print entries, this reports through SensorsTracker with a fixed event id and
        // the page data.
        AppRouter.getInstance().build("/WideScan/SmartHome").navigation();
        SensorsTracker.trackButtonClickWithPage("smart_scan_A4", "智能扫描A4", getPageData());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 处理点击事件：跳转到远程打印页面并上报
     */
    @SensorsDataInstrumented
    public void onRemotePrintClick(View view) {
        ClickUtil.handleClick(view);

        // Hidden before the remote-print screen opens, and no shown path makes it visible again.
        binding.remotePrintEntry.setVisibility(View.GONE);
        LoginBrowseGuard.startActivityIfPossible(requireContext(), OpenRemotePrintActivity.createIntent(requireContext(), null, false));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 处理点击事件：跳转到文字页面
     */
    @SensorsDataInstrumented
    private void onFontClick(View view) {
        ClickUtil.handleClick(view);

        // Clicking a visible badge clears it and stores the flag as false. refreshAiEntries and
        // onResume show it only while the "App" flag reads true.
        if (binding.fontNewBadge.getVisibility() == View.VISIBLE) {
            binding.fontNewBadge.setVisibility(View.GONE);
            AppStorageKeys.putCached("wideNoteFontNew", false);
        }

        SensorsTracker.trackButtonClickWithPage("font", "文字", getPageData());
        AppRouter.getInstance().build("/Note/Wide/Home").navigation();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 处理点击事件：跳转到AI 滤镜页面并上报
     */
    @SensorsDataInstrumented
    private void onAiFilterClick(View view) {
        ClickUtil.handleClick(view);

        if (binding.aiFilterNewBadge.getVisibility() == View.VISIBLE) {
            binding.aiFilterNewBadge.setVisibility(View.GONE);
            // The badge flags for AI filter, fusion, drawing and cutout are written through
            // ImageConfig, while refreshAiEntries reads them under the "Image" group.
            ImageConfig.setValue("aiFilterNew", false);
        }

        SensorsClient.trackAIFilterClick();

        // The "主页" entry_type tells the target page which entry opened it.
        AppRouter.getInstance().build("/Image/Ai/FilterImageToImage")
                .withString("entry_type", "主页")
                .navigation();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 处理点击事件：跳转到AI 融合页面并上报
     */
    @SensorsDataInstrumented
    private void onAiFusionClick(View view) {
        ClickUtil.handleClick(view);

        if (binding.aiFusionNewBadge.getVisibility() == View.VISIBLE) {
            binding.aiFusionNewBadge.setVisibility(View.GONE);
            ImageConfig.setValue("aiFusionNew", false);
        }

        SensorsTracker.trackButtonClickWithPage("ai_multi_image_fusion", "AI多图融合", getPageData());

        AppRouter.getInstance().build("/Image/Ai/StandardMultiImageToImage")
                .withString("entry_type", "主页")
                .navigation();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 处理点击事件：跳转到AI 绘画页面并上报
     */
    @SensorsDataInstrumented
    private void onAiCreateClick(View view) {
        ClickUtil.handleClick(view);

        if (binding.welnoTiaNewBadge.getVisibility() == View.VISIBLE) {
            binding.welnoTiaNewBadge.setVisibility(View.GONE);
            ImageConfig.setValue("aiCreateImageNew", false);
        }

        // Reports the current printer's model and the server language code before navigating.
        Analytics.reportAiPaint("main", PrinterManager.getCurrentPrinter().getModel(), LocaleUtils.getServerLanguageCode());
        AppRouter.getInstance().build("/Image/Ai/Draw").navigation();
        viewModel.trackButtonClick("AI绘画", getPageData());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 处理点击事件：跳转到AI 抠图页面并上报
     */
    @SensorsDataInstrumented
    private void onAiCutoutClick(View view) {
        ClickUtil.handleClick(view);

        // 1. 创建指向 AICutoutActivity 的 Intent
        Intent targetIntent = AICutoutActivity.createIntentWithFirstEntry(requireActivity(), "主页");

        // 2. 使用链式调用
        new AlbumPicker(requireActivity(), targetIntent, "imagePathList")
                .setCaptureEnableAndPreview(true, true) // 开启拍照
                .setMaxSelectCount(1) // 最多选1张
                .start();

        // The badge is cleared after the picker starts, so it is hidden even if the user backs out
        // of the picker.
        if (binding.aiCutoutNewBadge.getVisibility() == View.VISIBLE) {
            binding.aiCutoutNewBadge.setVisibility(View.GONE);
            ImageConfig.setValue("aiCutoutNew", false);
        }

        Analytics.reportAiCutout("main", PrinterManager.getCurrentPrinter().getModel(), LocaleUtils.getServerLanguageCode());
        viewModel.trackButtonClick("AI抠图", getPageData());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Runs for each current-model delivery. The smooth scroll happens only when the list is not
     * already at the top.
     */
    public final void onConfigChanged(String model) {
        updateMainMenu();
        updateRemoteButton();
        tryShowPaperBubble();
        if (binding.scrollView.getScrollY() > 0) {
            binding.scrollView.smoothScrollTo(0, 0);
        }
    }

    /**
     * A lighter refresh than onConfigChanged that updates only the printer label.
     */
    public final void onLightConfigChanged(String model) {
        updateMainMenu();
    }

    /**
     * 展示banner，无数据时显示占位图
     */
    public final void showBanners(List<AdBanner> bannerList) {
        // Returns early when the view binding is gone, so a late delivery does not touch released
        // views.
        if (binding == null) {
            return;
        }

        // The list is handed to the banner even when null or empty, before deciding between the
        // banner and the placeholder.
        binding.banner.setDatas(bannerList);

        if (bannerList == null || bannerList.isEmpty()) {
            binding.bannerPlaceholder.setVisibility(View.VISIBLE);
            // With no banners, the placeholder image depends on whether the printer is a G100
            // model.
            if (PrinterUtils.isG100Model()) {
                binding.bannerPlaceholder.setImageDrawable(requireActivity().getDrawable(R.drawable.ic_home_banner_placeholder_g100));
            } else {
                binding.bannerPlaceholder.setImageDrawable(requireActivity().getDrawable(R.drawable.ic_home_banner_placeholder));
            }
            binding.banner.setVisibility(View.GONE);
        } else {
            binding.banner.setVisibility(View.VISIBLE);
            binding.bannerPlaceholder.setVisibility(View.GONE);
        }
    }

    public final void onBannerClick(AdBanner banner, int position) {
        // A null banner is ignored entirely: no request, navigation or tracking.
        if (banner == null) {
            return;
        }

        viewModel.submitRequest(banner.getBannerId());
        // Banners whose native page is "8" open MainActivity's advert tab; every other value goes
        // to AdBannerNavigator. The cast assumes the host is MainActivity.
        if (!TextUtils.equals(banner.getNativePage(), "8")) {
            AdBannerNavigator.loadBannerDelayed(getActivity(), banner, "banner");
        } else {
            MainActivity activity = (MainActivity) getActivity();
            if (activity != null) {
                activity.openAdvertTab("banner", banner);
            }
        }

        // A static field, set on each click before the click is tracked with the banner's
        // position.
        OrderConstants.entrySource = "首页banner";
        mainViewModel.trackBannerClick(banner, "AdClick", position);
    }

    /**
     * Forwards each scroll event from scrollView unchanged to the external listener, if one is
     * set.
     */
    public final void onScrollChanged(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (scrollChangeListener != null) {
            scrollChangeListener.onScrollChange(v, scrollX, scrollY, oldScrollX, oldScrollY);
        }
    }

    // ***************************************************************** Other ***************************************************************

    private void updateLayoutSizes() {
        if (binding == null) {
            return;
        }

        // Despite its name, this holds the screen width, so the banner image is made square to it.
        int screenHeight = SystemBarUtils.getScreenWidth();
        FrameLayout.LayoutParams bannerImageParams = (FrameLayout.LayoutParams) binding.bannerImage.getLayoutParams();
        bannerImageParams.height = screenHeight;
        binding.bannerImage.setLayoutParams(bannerImageParams);

        FrameLayout.LayoutParams bannerParams = (FrameLayout.LayoutParams) binding.bannerLayout.getLayoutParams();
        // Example with a 1080 px width: the banner layout's top margin is (int)(1080*0.736)=794
        // and the indicator's bottom margin is (int)(1080*0.2773)=299. The casts require
        // FrameLayout parents.
        bannerParams.setMargins(SystemBarUtils.dpToPx(16), (int) (screenHeight * 0.736), SystemBarUtils.dpToPx(16), SystemBarUtils.dpToPx(4));
        binding.bannerLayout.setLayoutParams(bannerParams);
        binding.banner.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, 0, (int) (screenHeight * 0.2773)));

        FrameLayout.LayoutParams mainParams = (FrameLayout.LayoutParams) binding.remotePrintEntry.getLayoutParams();
        // The remote entry's top margin is 8 dp plus the status bar height plus the view model's
        // paper-width minimum.
        int margin = SystemBarUtils.dpToPx(8) + SystemBarUtils.getStatusBarHeight(requireActivity());
        mainParams.setMargins(SystemBarUtils.dpToPx(16), margin + mainViewModel.getPaperWidthMin(), SystemBarUtils.dpToPx(16), 0);
        binding.remotePrintEntry.setLayoutParams(mainParams);
    }

    public final void tryShowPaperBubble() {
        // All three conditions must hold: resumed, the same-model check, and the stored bubble
        // flag (default true). The flag is written false before showing, so the bubble appears
        // only once.
        if (resumed && viewModel.isSameModel() && SpUtils.getBooleanOrDefault("App", "showPaperTypeBubble", true)) {
            AppStorageKeys.putCached("showPaperTypeBubble", false);
            showPaperTypeBubble();
        }
    }

    // 新功能角标：未读且未过期时显示
    public final void refreshAiEntries() {
        // Each badge has its own stored flag and deadline. For example, with aiFusionNew unset
        // (default true) and the current time before its 2026-05-31 deadline, the fusion badge
        // shows.
        if (SpUtils.getBooleanOrDefault("App", "wideNoteFontNew", true) && DateFormats.isFuture("2026-07-15 23:59:59")) {
            binding.fontNewBadge.setVisibility(View.VISIBLE);
        } else {
            binding.fontNewBadge.setVisibility(View.GONE);
        }

        if (SpUtils.getBooleanOrDefault("Image", "aiFilterNew", true) && DateFormats.isFuture("2025-10-01 23:59:59")) {
            binding.aiFilterNewBadge.setVisibility(View.VISIBLE);
        } else {
            binding.aiFilterNewBadge.setVisibility(View.GONE);
        }

        if (SpUtils.getBooleanOrDefault("Image", "aiCutoutNew", true) && DateFormats.isFuture("2024-11-01 23:59:59")) {
            binding.aiCutoutNewBadge.setVisibility(View.VISIBLE);
        } else {
            binding.aiCutoutNewBadge.setVisibility(View.GONE);
        }

        if (SpUtils.getBooleanOrDefault("Image", "aiCreateImageNew", true) && DateFormats.isFuture("2024-11-01 23:59:59")) {
            binding.welnoTiaNewBadge.setVisibility(View.VISIBLE);
        } else {
            binding.welnoTiaNewBadge.setVisibility(View.GONE);
        }

        if (SpUtils.getBooleanOrDefault("Image", "aiFusionNew", true) && DateFormats.isFuture("2026-05-31 23:59:59")) {
            binding.aiFusionNewBadge.setVisibility(View.VISIBLE);
        } else {
            binding.aiFusionNewBadge.setVisibility(View.GONE);
        }
    }

    /**
     * Only ever hides the entry. A dual-mode printer with the remote flag false removes it; any
     * other case leaves it as it is.
     */
    public final void updateRemoteButton() {
        if (PrinterManager.getCurrentPrinter() instanceof DualModePrinter && !SpUtils.getBoolean("Printer", "isRemoteEnable")) {
            binding.remotePrintEntry.setVisibility(View.GONE);
        }
    }

    public final void updateMainMenu() {
        // The cast assumes the host is MainActivity, which receives both model checks to update
        // its printer label.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).updatePrinterLabel(viewModel.isSameModel(), viewModel.isCompatibleModel());
        }
    }

    // ********************************************************* Api *********************************************************

    public boolean hasActiveAd() {
        // Reports the same-model check from the view model, not any banner or ad state.
        return viewModel.isSameModel();
    }

    public void setScrollChangeListener(View.OnScrollChangeListener scrollChangeListener) {
        this.scrollChangeListener = scrollChangeListener;
    }

    public void showPaperTypeBubble() {
        // The tip text fills linkPrinter_tips4 with one of two strings, chosen by whether the
        // model is compatible.
        String string = getString(R.string.linkPrinter_tips4, getString(viewModel.isCompatibleModel() ? R.string.data_sPB_1711 : R.string.data_sPF_4124));
        TextPopupWindow popupWindow = new TextPopupWindow(requireActivity(), string, Gravity.BOTTOM);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTextGravity(Gravity.LEFT);
        popupWindow.setArrowColor(0xcc000000);
        // The popup dismisses itself after 3000 ms. It is shown only while attached to an
        // activity, centered on MainActivity's VIP text view with an 8 dp offset.
        popupWindow.setDismissDelay(3000L);
        if (getActivity() != null) {
            popupWindow.showCenteredWithOffset(((MainActivity) getActivity()).getVipTextView(), SystemBarUtils.dpToPx(8));
        }
    }

    @Override
    public View getHeaderView() {
        return null;
    }
}
