/*
 * Drives a home screen that combines an ad banner, a paged row of function modules, shortcut
 * buttons and a server-driven component list, and turns clicks into navigation plus analytics
 * events. Setup runs in a fixed order in onViewCreated: listeners, views and adapters, the first
 * data request, then LiveData observers, which fill the views as the view models publish banners,
 * modules and page items. The pageActive flag is shared between the lifecycle callbacks and the
 * paper-type bubble, so the bubble can only appear while the view lifecycle is resumed. The host
 * activity is cast to MainActivity in several places, so the fragment only works inside that
 * activity.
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

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import album.picker.AlbumPicker;
import analytics2.Analytics;
import app.core.AppContext;
import app.printer3.PrinterManager;
import app.ui.layout.ExposureTracker;
import app.dialog.PageConfig;
import app.component3.ComponentClickListener;
import log.Logger2;
import app.login.LoginBrowseGuard;
import app.navigation.AdBannerNavigator;
import app.constants2.OrderConstants;
import app.pagecategory.PageCategoryHome;
import app.component.info.ComponentInfo;
import placeholder.EmptyImageProvider;
import printer3.DualModePrinter;
import app.printer2.PrinterUtils;
import app.component2.VisibleRowRefresher;
import router.AppRouter;
import app.session.AppSession;
import componentapi.ComponentInfoListener;
import app.bootstrap.AppStorageKeys;
import analytics.SensorsTracker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talmevia.bizuikit.common.bean.ComponentBean;
import com.talmevia.bizuikit.common.bean.ComponentItemDetail;
import com.talmevia.bizuikit.component.row.QYFlexRowLayout;
import com.talmevia.bizuikit.page.UIKitPageAdapter;
import com.landarix.advert.model.entity.AdBanner;
import com.landarix.basiclib.util.LocaleUtils;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.basicres.view.widget.TextPopupWindow;
import com.landarix.component.enums.PageType;
import com.landarix.phomemo.databinding.WideHomeFragmentBinding;
import com.landarix.phomemo.model.entity.Module;
import com.landarix.phomemo.view.activity.MainActivity;
import com.landarix.phomemo.vm.MainViewModel;
import com.landarix.phomemo.vm.WideHomeViewModel;
import com.landarix.printer.connect.view.activity.OpenRemotePrintActivity;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.SensorsClient;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.NetworkUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

public class WideHomeFragment extends BaseHomeFragment<WideHomeFragmentBinding>
        implements ScreenTrackAction, PageCategoryHome {
    /**
     * Set to true by the view-lifecycle observer on resume and cleared in onStart, onPause and
     * onDestroy; showPaperTypeBubbleIfNeeded refuses to run while it is false.
     */
    public boolean pageActive = false;
    public WideHomeViewModel viewModel;
    public MainViewModel mainViewModel;
    /**
     * Optional outside listener set through setScrollListener; onScrollChanged forwards every
     * scroll event to it before updating the bottom bar.
     */
    public View.OnScrollChangeListener scrollChangeListener;
    public DefaultPager defaultPager;
    public UIKitPageAdapter pageAdapter;
    /**
     * Kept in a final field so that the same listener instance is passed to addPageTypeListener
     * and removeListener; a fresh method reference at each call would not be removed.
     */
    public final ComponentInfoListener pageTypeListener = this::onPageTypeChanged;
    /**
     * Adapter callbacks for the component list: jumps become navigation, and selections and clicks
     * become analytics events carrying this page's PageData.
     */
    public final ComponentClickListener componentListener = new ComponentClickListener() {
        @Override
        public void openJumpUrl(String nativePage, String extra) {
            // The pair native page "0" with extra "8" is handled inside the app by switching the
            // main activity's tab; every other pair goes to the delayed URL loader.
            if (TextUtils.equals(nativePage, "0") &&
                    TextUtils.equals("8", extra)) {
                // Casts the host, so this branch needs the fragment to be attached to a
                // MainActivity.
                MainActivity mainActivity = (MainActivity) requireActivity();
                mainActivity.openTabFromViewModel();
                return;
            }
            AdBannerNavigator.loadUrlDelayed(requireActivity(), nativePage, extra);
        }

        @Override
        public void onItemSelected(ComponentBean<? extends ComponentItemDetail> bean,
                                   ComponentItemDetail itemDetail,
                                   int position, int clickSource) {
            viewModel.trackComponentDisplay(bean, itemDetail, position, clickSource);
        }

        @Override
        public void onItemClicked(ComponentBean<? extends ComponentItemDetail> bean,
                                  ComponentItemDetail itemDetail,
                                  int position, int clickSource) {
            viewModel.trackComponentClick(bean, itemDetail, position, clickSource, getPageData());
        }
    };

    /**
     * Delegates to the view model's model match, the same check that gates the paper-type bubble
     * and feeds the printer label in MainActivity.
     */
    public boolean isWideLayoutEnabled() {
        return viewModel.isMatchingModel();
    }

    @Override
    public void onPreInflate() {
        super.onPreInflate();
        // Both view models are fetched before the view is inflated, so every later callback can
        // rely on them being non-null.
        viewModel = getViewModelFromSelf(WideHomeViewModel.class);
        mainViewModel = getViewModelFromActivity(MainViewModel.class);
    }

    @Override
    public View getHeaderView() {
        return null;
    }

    public boolean isCompactMode() {
        return viewModel.isModelCompatible();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The order matters: initViews creates defaultPager and pageAdapter, which loadInitialData
        // and the observers use; observers come last because LiveData may deliver a stored value
        // as soon as it is observed.
        super.onViewCreated(view, savedInstanceState);
        bindListeners();
        initViews();
        loadInitialData();
        observeViewModels();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports a screen view on every resume of the fragment, using getPageData for the page
        // fields.
        SensorsTracker.trackScreen(this);
    }

    /**
     * Wires clicks for the three shortcut buttons, the banner, the module pager and the remote
     * print tip, plus the scroll listener that controls the bottom bar.
     */
    private void bindListeners() {
        binding.documentPrintButton.setOnClickListener(this::onDocumentPrintClick);
        binding.imagePrintButton.setOnClickListener(this::onImagePrintClick);
        binding.mellaTorButton.setOnClickListener(this::onMellaTorClick);
        binding.banner.setOnBannerListener(this::onBannerClick);
        // The page-change listener only feeds the performance instrumentation; the scroll
        // callbacks are left empty.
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
        binding.functionBanner.setOnModuleClickListener(this::onModuleItemClick);
        // The cast picks the View.OnScrollChangeListener interface for the method reference.
        binding.scrollView.setOnScrollChangeListener((View.OnScrollChangeListener) this::onScrollChanged);
        binding.remotePrintTip.setOnClickListener(this::onPrintRemoteClick);
    }

    private void loadInitialData() {
        // Shows the loading state first; onHomeDataLoaded later replaces it with content, an empty
        // page or a load-failed page.
        defaultPager.showLoading();
        viewModel.refreshItems();
    }

    private void initViews() {
        binding.banner.setIndicatorSelectedColor(requireActivity().getColor(2131099746));
        binding.banner.setIndicatorNormalColor(requireActivity().getColor(2131099748));
        binding.functionBanner.setIndicatorSelectedColor(AppContext.appContext.getColor(2131099714));
        binding.functionBanner.setIndicatorNormalColor(AppContext.appContext.getColor(2131099904));

        // Posted so the sizes are computed after the root view is attached, rather than during
        // view creation.
        binding.rootView.post(this::adjustLayoutSizes);

        defaultPager = new DefaultPager(binding.recyclerView);
        // The adapter pulls the page tracker lazily from the view model each time it asks, instead
        // of holding a copy.
        pageAdapter = new UIKitPageAdapter(() -> {
            return viewModel.getPageTracker();
        }, componentListener); // 页面上的组件点击监听器
        pageAdapter.setProvider(new EmptyImageProvider(2131232104));
        binding.recyclerView.setAdapter(pageAdapter);

        // Exposure events from the scrolling list are routed to refreshFlexRow, where only
        // flex-row items react.
        ExposureTracker exposureTracker = new ExposureTracker(0.7f, 0L);
        exposureTracker.setExposureListener(WideHomeFragment::refreshFlexRow);
        binding.recyclerView.addOnScrollListener(exposureTracker);
    }

    @SensorsDataInstrumented
    private void onDocumentPrintClick(View view) {
        // Each click handler records the click first and hands the view to the auto-track helper
        // last, around the navigation and the analytics calls.
        ClickUtil.recordClick(view);

        AppRouter.getInstance()
                .build("/Document/Home")
                .navigation();

        Analytics.reportHomePage("ac_homePage_DocumentPrint", mainViewModel.getCurrentModel());
        viewModel.trackButtonClick("文档打印", getPageData());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onImagePrintClick(View view) {
        ClickUtil.recordClick(view);
        startActivity(WideImagePrintActivity.newIntent(requireActivity()));

        Analytics.reportHomePage("ac_A4_imagePrint", mainViewModel.getCurrentModel());
        viewModel.trackButtonClick("图片打印", getPageData());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onMellaTorClick(View view) {
        ClickUtil.recordClick(view);
        // Wraps the scan shortcut in a Module so it goes through handleModuleClick, including the
        // login guard and the route navigation.
        Module mellaTorModule = new Module(
                2131886547, 2131231913
                , "/WideScan/SmartHome", null);

        SensorsClient.trackClickElementTypeButton("智能扫描A4", "smart_scan_A4");
        handleModuleClick(mellaTorModule);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The tip shows only when the current printer is a DualModePrinter and the stored
     * remote-enable flag is false; any other printer hides it.
     */
    private void updateRemotePrintVisibility() {
        if (PrinterManager.getCurrentPrinter() instanceof DualModePrinter &&
                !SpUtils.getBoolean("Printer", "isRemoteEnable")) {
            binding.remotePrintTip.setVisibility(View.VISIBLE);
        } else {
            binding.remotePrintTip.setVisibility(View.GONE);
        }
    }

    public void setBottomBarVisible(boolean showBottomBar) {
        mainViewModel.setBottomBarVisible(showBottomBar);
    }

    /**
     * Pushes the two model checks to the host's printer label; skipped when the fragment is
     * detached.
     */
    private void refreshMainActivityState() {
        if (getActivity() != null) {
            ((MainActivity) getActivity()).updatePrinterLabel(viewModel.isMatchingModel(), viewModel.isModelCompatible());
        }
    }

    private void showPaperTypeBubbleIfNeeded() {
        // Needs both an active page and a matching printer model, so calls made while paused or
        // for other models do nothing.
        if (!pageActive || !viewModel.isMatchingModel()) {
            return;
        }
        // The stored flag defaults to true, so a first run shows the bubble once; the next line
        // writes false under the same key name before the bubble is shown.
        if (!SpUtils.getBooleanWithDefault("App", "showPaperTypeBubble", Boolean.TRUE).booleanValue()) {
            return;
        }
        AppStorageKeys.putCached("showPaperTypeBubble", Boolean.FALSE);
        showPaperTypeBubble();
    }

    @android.annotation.SuppressLint({"UseCompatLoadingForDrawables", "NotifyDataSetChanged"})
    private void observeViewModels() {
        // All observers use the view lifecycle owner, so they stop when the view is destroyed and
        // are added again with the next view.
        mainViewModel.getCurrentModelLive().observe(getViewLifecycleOwner(), this::onRefreshSuccess);
        mainViewModel.upgradeShown.observe(getViewLifecycleOwner(), o -> {
            refreshMainActivityState();
        });
        // 监听视图生命周期，根据连接模式更新界面
        getViewLifecycleOwner().getLifecycle().addObserver(new DefaultLifecycleObserver() {
            // This observer is on the view lifecycle, so it is removed when the view is destroyed.
            // It is the only place that sets pageActive to true. It
            // only ever hides the remote print tip and never shows it.
            @Override
            public void onResume(@NonNull LifecycleOwner owner) {
                // binding is checked because the view lifecycle can outlive the binding reference
                // in edge cases of teardown.
                if (binding != null) {
                    if (PrinterManager.getCurrentPrinter()
                            instanceof DualModePrinter &&
                            SpUtils.getBoolean("Printer", "isRemoteEnable")) {
                        //远距离打印已开启成功
                        binding.remotePrintTip.setVisibility(View.GONE);
                    }

                    pageActive = true;
                    showPaperTypeBubbleIfNeeded();

                    // Modules are reloaded on each view resume, so onModulesChanged runs again
                    // with fresh data.
                    viewModel.reloadModules();
                }
            }
        });

        // banner数据更新
        mainViewModel.getHomeBanners().observe(getViewLifecycleOwner(), this::onBannerDataChanged);

        // 模块数据更新
        viewModel.getModules().observe(getViewLifecycleOwner(), this::onModulesChanged);

        // 主页数据更新
        viewModel.getItems().observe(getViewLifecycleOwner(), this::onHomeDataLoaded);

        // reset scroll
        mainViewModel.wideHomeScrollTop.observe(getViewLifecycleOwner(), this::resetScrollPosition);

        // 页面类型改变时刷新数据
        AppSession.getInstance().addPageTypeListener(pageTypeListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with addPageTypeListener in observeViewModels; each new view adds the listener
        // again, so removal here keeps it from piling up.
        AppSession.getInstance().removeListener(pageTypeListener);
    }

    /**
     * Runs each time the current model LiveData changes: refreshes the host label, the remote tip,
     * the bubble, hides the bottom bar and scrolls back to the top.
     */
    public final void onRefreshSuccess(String deviceName) {
        if (binding == null || getView() == null || !isAdded()) {
            return;
        }

        refreshMainActivityState();
        updateRemotePrintVisibility();
        showPaperTypeBubbleIfNeeded();
        setBottomBarVisible(false);

        // Scrolls only when the view is not already at the top, avoiding a no-op animation.
        if (binding.scrollView.getScrollY() > 0) {
            binding.scrollView.smoothScrollTo(0, 0);
        }
    }

    /**
     * Refreshes only the toolbar label, without the other updates that onRefreshSuccess does.
     */
    public final void onToolbarRefresh(String deviceName) {
        refreshMainActivityState();
    }

    // banner数据刷新
    public final void onBannerDataChanged(List<AdBanner> adBanners) {
        if (binding == null) {
            return;
        }
        // Data is passed to the banner even when null or empty; visibility then decides whether
        // the banner or the fallback image is seen.
        binding.banner.setDatas(adBanners);

        if (adBanners == null || adBanners.isEmpty()) {
            binding.defaultBannerImage.setVisibility(View.VISIBLE);
            // The fallback image depends on whether the current printer is a scan printer.
            if (PrinterUtils.isScanPrinter()) {
                binding.defaultBannerImage.setImageDrawable(requireActivity().getDrawable(2131233035));
            } else {
                binding.defaultBannerImage.setImageDrawable(requireActivity().getDrawable(2131233034));
            }
            binding.banner.setVisibility(View.GONE);
        } else {
            binding.defaultBannerImage.setVisibility(View.GONE);
            binding.banner.setVisibility(View.VISIBLE);
        }
    }

    // 模块数据刷新
    public final void onModulesChanged(List<Module> modules) {
        if (binding == null || getView() == null || !isAdded()) {
            return;
        }

        List<List<Module>> moduleList = new ArrayList<>();
        // Up to five modules fit on a single page, so the whole list becomes one page; an empty
        // list gives one empty page.
        if (modules.size() < 6) {
            moduleList.add(modules);
        } else {
            // Splits into pages of five, with an extra page for any remainder; for 12 modules,
            // remainder 2 and 2 full pages raise pageSize to 3.
            int moduleRemainSize = modules.size() % 5;
            int pageSize = modules.size() / 5;

            Module module;
            int index = 0;
            int pageCount = 1;
            List<Module> moduleGroup = new ArrayList<>();

            if (moduleRemainSize > 0) {
                pageSize++;
            }

            for (int i = 0; i < modules.size(); i++) {
                module = modules.get(i);

                moduleGroup.add(module);
                index += 1;

                // A full group of five closes a page while more pages remain; for 12 modules this
                // closes pages at items 5 and 10.
                if (index == 5 && pageCount < pageSize) {
                    moduleList.add(moduleGroup);
                    moduleGroup = new ArrayList<>();
                    pageCount += 1;
                    index = 0;

                } else if (pageCount == pageSize) {
                    moduleList.add(moduleGroup);
                    index = 0;
                    pageCount = 1;
                }
            }
        }

        binding.functionBanner.setDatas(moduleList);
    }

    // 主页数据加载完成
    private void onHomeDataLoaded(List data) {
        if (binding == null || getView() == null || !isAdded()) {
            return;
        }

        // A null result while online counts as a load failure; null while offline, or an empty
        // list, falls through to the empty-data page.
        if (data == null && NetworkUtil.isNetworkConnected()) {
            defaultPager.showLoadFailed();
            return;
        }
        if (data == null || data.isEmpty()) {
            defaultPager.showEmptyData();
            return;
        }

        Logger2.e("data===%s", data);
        defaultPager.showDefault();
        // The whole list is replaced and fully redrawn on each update.
        pageAdapter.setData(data);
        pageAdapter.notifyDataSetChanged();

        // Posted so the visible rows are refreshed after the RecyclerView has laid out the new
        // data.
        binding.rootView.post(this::refreshBannerLayout);
    }

    // reset scroll
    public final void resetScrollPosition(Boolean event) {
        if (binding == null || getView() == null || !isAdded()) {
            return;
        }
        // Triggered by the shared scroll-to-top event; unlike onRefreshSuccess it scrolls even
        // when already at the top.
        binding.scrollView.smoothScrollTo(0, 0);
        setBottomBarVisible(false);
    }

    // 页面类型为首页时刷新数据
    public final void onPageTypeChanged(ComponentInfo type) {
        // Only changes to the HOME page type reload the component list; other page types and
        // detached fragments are ignored.
        if (getView() == null || !isAdded() || type.getPageType() != PageType.HOME) {
            return;
        }

        viewModel.refreshItems();
    }

    private void onScrollChanged(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The outside listener gets every event, even those that do not change the bottom bar.
        if (scrollChangeListener != null) {
            scrollChangeListener.onScrollChange(v, scrollX, scrollY, oldScrollX, oldScrollY);
        }
        // The bar is updated only when its state differs: scrolling to y=120 with the bar hidden
        // shows it, and returning to y=0 hides it.
        if ((scrollY > 0) != mainViewModel.isBottomBarVisible().booleanValue()) {
            setBottomBarVisible(scrollY > 0);
        }
    }

    @SensorsDataInstrumented
    public void onPrintRemoteClick(View view) {
        ClickUtil.recordClick(view);
        // The tip is hidden at once on click, before the remote print screen opens.
        binding.remotePrintTip.setVisibility(View.GONE);
        startActivity(OpenRemotePrintActivity.createIntent(requireContext(), null, false));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void onBannerClick(AdBanner adBanner, int position) {
        if (adBanner == null) {
            return;
        }
        // The banner id is sent to the view model before navigating.
        viewModel.loadItems(adBanner.getBannerId());
        // Native page "8" opens an advert tab in MainActivity; every other value goes to the
        // delayed banner loader.
        if (!TextUtils.equals(adBanner.getNativePage(), "8")) {
            AdBannerNavigator.loadBannerDelayed(getActivity(), adBanner, "banner");
        } else {
            MainActivity mainActivity = (MainActivity) getActivity();
            if (mainActivity != null) {
                mainActivity.openAdvertTab("banner", adBanner);
            }
        }

        // Sets the shared entry source before the click is tracked, so later order events see a
        // banner entry.
        OrderConstants.entrySource = "首页banner";
        mainViewModel.trackBannerClick(adBanner, "AdClick", position);
    }

    public final void onModuleItemClick(Module item, int position) {
        if (item == null) {
            return;
        }
        // Tracks the module click with its position on the module pager before the shared handling
        // runs.
        SensorsTracker.trackFunc2ClickWithPage(item.nameRid, position, getPageData());
        handleModuleClick(item);
    }

    private void handleModuleClick(Module item) {
        if (item == null) {
            return;
        }
        // When the guard asks for login, the method stops here, so no navigation and no home-page
        // analytics event happen.
        if (LoginBrowseGuard.isLoginRequired(requireContext())) {
            return;
        }

        if (item.isNewHint) {
            viewModel.dismissNewHint(item);
        }

        // The cutout route is not opened by the router: its intent is handed to the album picker,
        // limited to one image with capture and preview on.
        if (TextUtils.equals(item.routePath, "/Image/Ai/Cutout")) {
            Analytics.reportAiCutout("main", PrinterManager.getCurrentPrinter().getModelName(), LocaleUtils.getServerLanguageCode());
            Intent intent = AICutoutActivity.createIntentWithFirstEntry(requireActivity(), "主页");
            new AlbumPicker(requireActivity(), intent, "imagePathList")
                    .setCaptureEnableAndPreview(true, true)
                    .setMaxSelectCount(1)
                    .start();
        } else if (!TextUtils.isEmpty(item.routePath)) {
            // The filter route also gets an entry_type extra; other non-empty routes navigate
            // plainly, and an empty route navigates nowhere.
            if (TextUtils.equals(item.routePath, "/Image/Ai/FilterImageToImage")) {
                AppRouter.getInstance().build(item.routePath).withString("entry_type", "主页").navigation();
            } else {
                AppRouter.getInstance().build(item.routePath).navigation();
            }
        }

        // The home-page event is sent for every module that passes the login guard, even one with
        // an empty route.
        String source = mainViewModel.getCurrentModel();
        Analytics.reportHomePage(item.clickEventId, source);
    }

    public final void refreshBannerLayout() {
        if (binding == null || getView() == null || !isAdded()) {
            return;
        }
        // Asks the visible rows of the list to refresh; skipped if the view is gone by the time
        // the posted call runs.
        VisibleRowRefresher.refreshVisibleRows(binding.recyclerView);
    }

    // 按头部高度调整 banner、顶部布局和远程打印提示的位置
    private void adjustLayoutSizes() {
        if (binding == null) {
            return;
        }
        // The screen width is used as the banner height, giving a square banner; a width of 1080
        // makes it 1080 pixels tall.
        int height = SystemBarUtils.getScreenWidth();
        // 计算 banner 高度
        FrameLayout.LayoutParams bannerParams = (FrameLayout.LayoutParams) binding.bannerContainer.getLayoutParams();
        bannerParams.height = height;
        binding.bannerContainer.setLayoutParams(bannerParams);                 // 设置高度

        // 计算 topLayout 上边距
        FrameLayout.LayoutParams topLayoutParams = (FrameLayout.LayoutParams) binding.topLayout.getLayoutParams();
        // The top layout starts at 0.736 of that height, so it overlaps the lower part of the
        // banner; for 1080 the margin is 794 pixels after truncation.
        topLayoutParams.setMargins(0, (int) (0.736 * height), 0, 0);
        binding.topLayout.setLayoutParams(topLayoutParams);

        // Lifts the banner indicator by 0.2773 of the height, 299 pixels for 1080, placing it
        // above the overlapping top layout.
        binding.banner.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, 0, (int) (0.2773 * height)));

        FrameLayout.LayoutParams tipParams = (FrameLayout.LayoutParams) binding.remotePrintTip.getLayoutParams();
        // The tip sits 8dp below the status bar plus the header scroll range from MainViewModel,
        // with 16dp side margins.
        int top = SystemBarUtils.dp2px(8.0F) + SystemBarUtils.getStatusBarHeight(requireActivity())
                + mainViewModel.getHeaderScrollRange();
        tipParams.setMargins(SystemBarUtils.dp2px(16.0F), top, SystemBarUtils.dp2px(16.0F), 0);
        binding.remotePrintTip.setLayoutParams(tipParams);
    }

    @Override
    @Nullable
    public PageData getPageData() {
        // A new PageData is built on each call, with fixed page code, name and titles shared by
        // all analytics events from this screen.
        PageData data = new PageData();
        data.setPageCode("ph00007");
        data.setPageName("homepage");
        data.setTitle("主页");
        data.setPageTitle("主页");
        return data;
    }

    public final PageConfig getHomeData() {
        return viewModel.getPageTracker();
    }

    /**
     * Static accessors for the binding and state; getBinding and getBindingCopy return the same
     * binding object.
     */
    public static androidx.viewbinding.ViewBinding getBinding(WideHomeFragment fragment) {
        return fragment.binding;
    }

    public static androidx.viewbinding.ViewBinding getBindingCopy(WideHomeFragment fragment) {
        return fragment.binding;
    }

    /**
     * Returns the value it stores, so callers can use the assignment in an expression.
     */
    public static boolean setPageActive(WideHomeFragment fragment, boolean active) {
        fragment.pageActive = active;
        return active;
    }

    public static void triggerPaperTypeBubble(WideHomeFragment fragment) {
        fragment.showPaperTypeBubbleIfNeeded();
    }

    public static WideHomeViewModel getViewModel(WideHomeFragment fragment) {
        return fragment.viewModel;
    }

    // 显示纸张类型提示气泡
    public void showPaperTypeBubble() {
        // The message is a format string that takes the paper name; that name comes from one of
        // two strings, chosen by isModelCompatible.
        int messageResId = 2131886975;
        String receiptText = getString(2131887952);
        if (viewModel.isModelCompatible()) {
            receiptText = getString(2131888165);
        }
        String paperText = getString(messageResId, receiptText);

        TextPopupWindow textPopup = new
                TextPopupWindow(requireActivity(), paperText, Gravity.BOTTOM);
                textPopup.setFocusable(true);
        textPopup.setOutsideTouchable(true);
        textPopup.setTextGravity(Gravity.LEFT);
        textPopup.setArrowColor(0xCC000000);
        // The popup closes by itself after a delay of 3000, and a touch outside it also dismisses
        // it.
        textPopup.dismissDelay = 3000;

        if (getActivity() != null) {
            // Anchored below the host's VIP text view with an 8dp offset; nothing is shown when
            // the fragment is detached.
            textPopup.showCenteredWithOffset(((MainActivity) getActivity()).getVipTextView(), SystemBarUtils.dp2px(8.0F));
        }
    }

    public static void refreshFlexRowItem(int position, View view) {
        refreshFlexRow(position, view);
    }

    public static void refreshFlexRow(int position, View itemView) {
        // Items that are not QYFlexRowLayout are ignored, so plain rows get no exposure refresh.
        if (itemView instanceof QYFlexRowLayout) {
            ((QYFlexRowLayout) itemView).refreshExposure();
        }
    }

    /**
     * pageActive is cleared in onStart, onPause and onDestroy. The paper type bubble can only show
     * after the view lifecycle observer has run again.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Clearing here means a restart never shows the bubble until the view observer runs again
        // on resume.
        pageActive = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        pageActive = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        pageActive = false;
    }

    /**
     * Replaces any earlier listener; passing null stops forwarding.
     */
    public void setScrollListener(View.OnScrollChangeListener listener) {
        this.scrollChangeListener = listener;
    }

}
