/*
 * Runs the home screen. It sizes a square top area from the screen width, shows two fixed entry
 * cards, a paged grid of function modules and an ad banner carousel, and sends taps on any of them
 * to feature screens. An activity-scoped MainViewModel supplies the current model, the banners and
 * a workshop flag. A fragment-scoped HomeViewModel supplies the two card modules and the module
 * list, and LiveData observers push all of these into the binding. Card and grid clicks end in
 * navigateToModule, and banner clicks end in banner navigation; both also send analytics reports.
 * Vertical scroll events go on to a listener that outside code can set.
 */
package com.landarix.phomemo.view.fragment;

import com.landarix.image.ai.cutout.view.AICutoutActivity;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landarix.advert.model.entity.AdBanner;
import com.landarix.basiclib.util.LocaleUtils;
import com.landarix.phomemo.R;
import com.landarix.phomemo.databinding.HomeFragmentBinding;
import com.landarix.phomemo.view.activity.MainActivity;
import com.landarix.phomemo.vm.HomeViewModel;
import com.landarix.phomemo.vm.MainViewModel;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.listener.OnPageChangeListener;

import album.picker.AlbumPicker;
import analytics.SensorsTracker;
import app.constants2.OrderConstants;
import app.core.AppContext;
import app.login.LoginBrowseGuard;
import app.navigation.AdBannerNavigator;
import app.pagecategory.PageCategoryHome;
import app.printer3.PrinterManager;
import analytics2.Analytics;
import ui.fragment.BaseBindingFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseBindingFragment<HomeFragmentBinding> implements ScreenTrackAction, PageCategoryHome {

    public MainViewModel mainViewModel;


    public HomeViewModel homeViewModel;

    /**
     * Optional outside receiver of the scroll view's scroll events; while it is null,
     * onScrollChanged drops them.
     */
    public View.OnScrollChangeListener scrollChangeListener;

    @Override
    public void onPreInflate() {
        // MainViewModel comes from the host activity, so its state is shared across that activity,
        // while HomeViewModel belongs to this fragment alone; both must exist before observers and
        // click handlers use them.
        mainViewModel = getViewModelFromActivity(MainViewModel.class);
        homeViewModel = getViewModelFromSelf(HomeViewModel.class);
    }

    @Nullable
    @Override
    public PageData getPageData() {
        // A new PageData with a fixed code, name and title is built on each call, and it is passed
        // along with screen tracking and with every click report on this page.
        PageData pageData = new PageData();
        pageData.setPageCode("ph00007");
        pageData.setPageName("homepage");
        pageData.setPageTitle("主页");
        return pageData;
    }

    private void bindListeners() {
        binding.cv1.setOnClickListener(this::onEditNoteClick);
        binding.cv2.setOnClickListener(this::onPrintImagesClick);
        binding.vHomeFunctionBannerComp.setOnModuleClickListener(this::onModuleClick);
        binding.vg.setOnBannerListener(this::onBannerClick);
        // The page change listener only feeds selection events to performance instrumentation; the
        // scroll callbacks are left empty.
        binding.vg.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                QAPMActionInstrumentation.onPageSelectedEnter(position, this);
                QAPMActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        binding.scrollView.setOnScrollChangeListener(this::onScrollChanged);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void observeViewModels() {

        // A change of the current model, or a true workshop flag, makes HomeViewModel rebuild its
        // module data, which then flows back through the three module observers below.
        mainViewModel.getCurrentModelLive().observe(getViewLifecycleOwner(), this::onHomeDataChanged);
        mainViewModel.getWorkshopLive().observe(getViewLifecycleOwner(), this::onMainVmFlagChanged);

        homeViewModel.getFirstModuleData().observe(getViewLifecycleOwner(), this::bindTopModule);
        homeViewModel.getSecondModuleData().observe(getViewLifecycleOwner(), this::bindBottomModule);
        homeViewModel.getModuleListData().observe(getViewLifecycleOwner(), this::setModuleList);
        // Banners are observed with the view lifecycle as owner, so this stops when the view is
        // destroyed. setBannerList still checks binding first.
        mainViewModel.getHomeBanners().observe(getViewLifecycleOwner(), this::setBannerList);
    }

    private void setupViews() {
        binding.vg.setIndicatorSelectedColor(AppContext.appContext.getColor(R.color.c1F6BFF));
        binding.vg.setIndicatorNormalColor(AppContext.appContext.getColor(R.color.cB1CCFF));
        binding.vHomeFunctionBannerComp.setIndicatorSelectedColor(AppContext.appContext.getColor(R.color.c393D4D));
        binding.vHomeFunctionBannerComp.setIndicatorNormalColor(AppContext.appContext.getColor(R.color.cD2D4DB));
        // These adjustments are posted so they run after layout, when the root has its size and
        // each TextView has a Layout whose line count can be read.
        binding.rootView.post(() -> adjustLayoutHeights());
        binding.tvGoTips.post(() -> adjustTopTextPadding());
        binding.tvGoTutorial.post(() -> adjustBottomTextPadding());
    }

    /**
     * Fills the top card from a module: the name and icon come from resource ids, and badge iv3
     * shows only while the module is flagged as new.
     */
    public final void bindTopModule(com.landarix.phomemo.model.entity.Module module) {
        binding.tvGoTips.setText(module.nameRid);
        binding.iv1.setImageDrawable(AppContext.appContext.getDrawable(module.iconRid));
        binding.iv3.setVisibility(module.isNewHint ? View.VISIBLE : View.GONE);

    }

    public final void bindBottomModule(com.landarix.phomemo.model.entity.Module module) {
        binding.tvGoTutorial.setText(module.nameRid);
        binding.iv6.setImageDrawable(AppContext.appContext.getDrawable(module.iconRid));
    }

    @SensorsDataInstrumented
    private void onEditNoteClick(View v) {
        // Each fixed card navigates with whatever module HomeViewModel currently holds for its
        // slot, then reports the click with a fixed label and slot index.
        ClickUtil.handleClick(v);
        navigateToModule(homeViewModel.getFirstModule());
        SensorsTracker.trackFunc1ClickWithPage("编辑纸条", "notes", 2, getPageData());

        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    @SensorsDataInstrumented
    private void onPrintImagesClick(View v) {
        ClickUtil.handleClick(v);
        navigateToModule(homeViewModel.getSecondModule());
        SensorsTracker.trackFunc1ClickWithPage("图片打印", "print_images", 1, getPageData());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void onModuleClick(com.landarix.phomemo.model.entity.Module module, int position) {
        // A null module is ignored without tracking; otherwise the grid position is reported
        // before navigation.
        if (module != null) {
            SensorsTracker.trackFunc2ClickWithPage(module.nameRid, position, getPageData());
            navigateToModule(module);
        }
    }

    public final void onBannerClick(AdBanner adBanner, int position) {
        if (adBanner == null) {
            return;
        }
        // The banner id goes to HomeViewModel before either navigation branch runs.
        homeViewModel.subscribeData(adBanner.getBannerId());
        // Native page "8" opens in MainActivity's advert tab, which assumes the host activity is
        // MainActivity; any other value, null included, goes through AdBannerNavigator.
        if (!TextUtils.equals(adBanner.getNativePage(), "8")) {
            AdBannerNavigator.loadBannerDelayed(getActivity(), adBanner, "banner");
        } else {
            MainActivity activity = (MainActivity) getActivity();
            if (activity != null) {
                activity.openAdvertTab("banner", adBanner);
            }
        }

        // The order entry source is a static field, so orders started after this tap are
        // attributed to the home banner until the field is set again.
        OrderConstants.entrySource = "首页banner";
        mainViewModel.trackBannerClick(adBanner, "AdClick", position);
    }

    private void onHomeDataChanged(String currentModel) {
        // Switching model reloads the modules and scrolls the page back to the top, animating only
        // when it is not already there.
        homeViewModel.refreshModules();
        if (binding.scrollView.getScrollY() > 0) {
            binding.scrollView.smoothScrollTo(0, 0);
        }
    }


    private void onMainVmFlagChanged(Boolean val) {
        // Only true triggers a reload; false is ignored.
        if (val) {
            homeViewModel.refreshModules();
        }
    }

    public final void onScrollChanged(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (scrollChangeListener != null) {
            scrollChangeListener.onScrollChange(v, scrollX, scrollY, oldScrollX, oldScrollY);
        }
    }

    /**
     * Makes flContent a square as wide as the screen and places the content card and the banner
     * indicator at fixed fractions of that width. For a 1080 px screen, flContent is 1080 px tall,
     * the card's top margin is (int)(1080 × 0.736) = 794 px and the indicator bottom margin is
     * (int)(1080 × 0.2773) = 299 px. It returns early if binding is null when the posted call
     * runs.
     */
    private void adjustLayoutHeights() {
        if (binding == null) return;

        int screenWidth = SystemBarUtils.getScreenWidth();

        if (binding.flContent != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.flContent.getLayoutParams();
            layoutParams.height = screenWidth;
            binding.flContent.setLayoutParams(layoutParams);
        }

        if (binding.layoutContent != null) {
            // The cast assumes that layoutContent's parent is a FrameLayout.
            ViewGroup.MarginLayoutParams marginLayoutParams = (FrameLayout.LayoutParams) binding.layoutContent.getLayoutParams();

            int leftRightMargin = SystemBarUtils.dpToPx(16f);
            int topMargin = (int) (screenWidth * 0.736);
            int bottomMargin = SystemBarUtils.dpToPx(12f);

            marginLayoutParams.setMargins(leftRightMargin, topMargin, leftRightMargin, bottomMargin);
            binding.layoutContent.setLayoutParams(marginLayoutParams);
        }

        int newIndicatorMarginFromBottom = (int) (screenWidth * 0.2773);
        if (binding.vg != null) {
            binding.vg.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, 0, newIndicatorMarginFromBottom));
        }
    }

    /**
     * Needs the laid-out Layout, which is why it is posted. A title that wraps onto two or more
     * lines gets 16 dp of top padding; single-line text, or text with no Layout yet, is left as
     * is.
     */
    private void adjustTopTextPadding() {
        if (binding == null) return;

        Layout layout = binding.tvGoTips.getLayout();
        if (layout != null) {
            int lineCount = layout.getLineCount();
            if (lineCount > 1) {
                int paddingTop = SystemBarUtils.dpToPx(16f);
                binding.tvGoTips.setPadding(0, paddingTop, 0, 0);
            }
        }
    }

    /**
     * Same rule as adjustTopTextPadding, applied to the bottom card title.
     */
    private void adjustBottomTextPadding() {
        if (binding == null) return;

        Layout layout = binding.tvGoTutorial.getLayout();
        if (layout != null) {
            int lineCount = layout.getLineCount();
            if (lineCount > 1) {
                int paddingTop = SystemBarUtils.dpToPx(16f);
                binding.tvGoTutorial.setPadding(0, paddingTop, 0, 0);
            }
        }
    }

    /**
     * Splits the modules into grid pages for the function banner. Fewer than 10 modules stay on
     * one page; otherwise pages hold 9 each, and size is the page count rounded up. For 20
     * modules, 20 % 9 = 2, so size = 2 + 1 = 3, giving pages of 9, 9 and 2.
     */
    public final void setModuleList(List<com.landarix.phomemo.model.entity.Module> moduleData) {
        List<List<com.landarix.phomemo.model.entity.Module>> list = new ArrayList<>();
        if (moduleData.size() < 10) {
            list.add(moduleData);
        } else {
            int i = moduleData.size() % 9;
            int size = moduleData.size() / 9;
            List<com.landarix.phomemo.model.entity.Module> childList = new ArrayList<>();
            if (i > 0) {
                size += 1;
            }
            int count = 1;
            int goalCount = 0;
            // Each page before the last is closed when goalCount reaches 9. The last page is added
            // to the result as soon as its first module arrives; later modules still go into that
            // same list object, and resetting count to 1 keeps the page from being added twice.
            for (int j = 0; j < moduleData.size(); j++) {
                childList.add(moduleData.get(j));
                goalCount += 1;
                if (goalCount == 9 && count < size) {
                    list.add(childList);
                    childList = new ArrayList<>();
                    count++;
                    goalCount = 0;
                } else if (count == size) {
                    list.add(childList);
                    goalCount = 0;
                    count = 1;
                }
            }
        }
        binding.vHomeFunctionBannerComp.setDatas(list);
    }

    public final void setBannerList(List<AdBanner> adBanners) {
        // Binding is checked before use, since this method is public and can be called at any time.
        if (binding == null || binding.vg == null) return;
        binding.vg.setDatas(adBanners);
        // A null or empty list hides the carousel and shows the default banner image in iv2
        // instead.
        if (adBanners != null && !adBanners.isEmpty()) {
            binding.vg.setVisibility(View.VISIBLE);
            binding.iv2.setVisibility(View.GONE);
        } else {
            binding.iv2.setVisibility(View.VISIBLE);
            binding.iv2.setImageDrawable(AppContext.appContext.getDrawable(R.drawable.ic_home_default_banner));
           binding.vg.setVisibility(View.GONE);
        }
    }

    /**
     * Returns with no navigation, badge update or report when the module is null or the login
     * guard requires login.
     */
    public final void navigateToModule(com.landarix.phomemo.model.entity.Module module) {
        if (module == null)
            return;
        if (LoginBrowseGuard.isLoginRequired(requireContext()))
            return;
        //如果点击hot的跳转，不需要标记为小红点点击过的
        if (!module.isHot && module.isNewHint) {
            homeViewModel.updateModule(module);
        }
        // The AI cutout route first opens the album picker for one image, with capture and preview
        // enabled, and hands the chosen path to the cutout screen under "imagePathList". Other
        // non-empty routes go through ARouter, and the image-to-image filter route also gets an
        // entry_type extra. A module with an empty route opens nothing but is still reported.
        if (TextUtils.equals(module.routePath, "/Image/Ai/Cutout")) {
            Analytics.reportAiCutout("main", PrinterManager.getInstance().getCurrentDeviceName(), LocaleUtils.getServerLanguageCode());
            Intent intent = AICutoutActivity.createIntentWithFirstEntry(requireActivity(), "主页");
            AlbumPicker albumPicker = new AlbumPicker(requireActivity(), intent, "imagePathList");
            albumPicker.setCaptureEnableAndPreview(true, true).setMaxSelectCount(1).start();
        } else if (!TextUtils.isEmpty(module.routePath)) {
            if (TextUtils.equals(module.routePath, "/Image/Ai/FilterImageToImage")) {
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build(module.routePath).withString("entry_type", "主页").navigation();
            } else {
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build(module.routePath).navigation();
            }
        }
        // The click is reported with the module's event id and the current model once any
        // navigation has started.
        String currentModel = mainViewModel.getCurrentModel();
        Analytics.reportHomePage(module.clickEventId, currentModel);
    }


    private void refreshHomeData() {
        homeViewModel.checkNewModuleHints();
    }

    @Override
    public void onResume() {
        super.onResume();
        SensorsTracker.trackScreen(this);
        // Banners already held by MainViewModel are set again on every resume, so the carousel
        // gets them even without a new LiveData emission.
        if (mainViewModel.getHomeBanners().getValue() != null && !mainViewModel.getHomeBanners().getValue().isEmpty()) {
            binding.vg.setDatas(mainViewModel.getHomeBanners().getValue());
        }
        // refreshModules runs at once, while the new-hint check is posted and so runs after it on
        // the main thread.
        binding.rootView.post(this::refreshHomeData);
        homeViewModel.refreshModules();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are styled and listeners attached before the observers are registered.
        setupViews();
        bindListeners();
        observeViewModels();
    }

    public void refresh() {
        // homeViewModel stays null until onPreInflate, so an earlier call does nothing.
        if (homeViewModel != null) {
            homeViewModel.refreshModules();
        }
    }

    public void setScrollChangeListener(View.OnScrollChangeListener scrollChangeListener) {
        this.scrollChangeListener = scrollChangeListener;
    }
}
