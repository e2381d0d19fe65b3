/*
 * Drives the account ("mine") tab: it picks a header sub-fragment, a top background and which menu
 * rows, dividers and red dots are shown, then re-anchors rows with ConstraintSet so the list
 * closes up around hidden rows. LiveData observers registered in onViewCreated fan out into
 * switchHeadFragment, refreshBadges, updateHeadPadding and updateBackground. refreshBadges ends by
 * asking MineViewModel for a mileage status, and the callback runs updateCollectionVisibility,
 * which calls updateTopConstraint. Each layout method reads current printer, membership and config
 * flags rather than cached values, so calling one again re-derives its result. Row clicks go to
 * router paths, browser intents or MainActivity methods, and most also log an analytics event.
 */
package com.landarix.phomemo.view.fragment;

import com.landarix.image.tattoo.view.activity.TattooRecordManageActivity;
import analytics2.Analytics;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintSet;

import app.lansatro.LansaTroHelper;

import com.landarix.basiclib.manager.LocaleHelper;
import com.landarix.basiclib.util.ConfigFlags;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.phomemo.R;
import com.landarix.phomemo.databinding.MineFragmentBinding;
import ui.fragment.BaseBindingFragment;
import com.landarix.phomemo.view.activity.MainActivity;
import com.landarix.phomemo.view.fragment.mineHead.PremiumMineHeadFragment;
import com.landarix.phomemo.vm.MainViewModel;
import com.landarix.phomemo.vm.MineViewModel;
import com.landarix.sensors.SensorsClient;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.SystemBarUtils;

import app.printer3.PrinterManager;

import log.Logger2;

import app.login.CreditHelper;

import mine.ProMineHeadFragment;

import app.printer2.DeviceInfoBuilder;
import app.printer2.PrinterUtils;

import androidx.appcompat.content.res.AppCompatResources;

import router.AppRouter;

import app.bootstrap.AppStorageKeys;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public final class MineFragment extends BaseBindingFragment<MineFragmentBinding> {

    /**
     * Mode values compared by switchHeadFragment; only their equality matters, and MODE_SPECIAL
     * and MODE_MEMBER both select the premium header.
     */
    public static final int MODE_DEFAULT = 1024;
    public static final int MODE_MEMBERSHIP = 2048;
    public static final int MODE_SPECIAL = 4096;
    public static final int MODE_MEMBER = 8192;

    public MineViewModel viewModel;
    public MainViewModel mainViewModel;
    /**
     * Last mode passed to switchHeadFragment, with -1 meaning none yet, so the first call always
     * replaces the header and a repeat of the same mode does nothing.
     */
    @NonNull
    public final AtomicInteger lastMode = new AtomicInteger(-1);

    @Override
    public void onPreInflate() {
        super.onPreInflate();
        viewModel = getViewModelFromSelf(MineViewModel.class);
        mainViewModel = getViewModelFromActivity(MainViewModel.class);
    }

    @Override
    public void onResume() {
        // Both calls run on every resume, and the cast requires this fragment to be hosted by
        // MainActivity.
        super.onResume();
        mainViewModel.refreshConnectState();
        ((MainActivity) requireActivity()).updateSettingRedPoint();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are bound before observers, and the scan record row is laid out once here
        // without waiting for any LiveData.
        bindClickListeners();
        observeViewModel();
        updateScanRecordVisibility();
    }

    @Override
    public View getHeaderView() {
        return null;
    }

    private void bindClickListeners() {
        binding.printRecordItem.setOnClickListener(this::onPrintRecordClick);
        binding.mallItem.setOnClickListener(this::onMallClick);
        binding.techSupportItem.setOnClickListener(this::onTechSupportClick);
        binding.tutorialItem.setOnClickListener(MineFragment::onTutorialClick);
        binding.manualItem.setOnClickListener(MineFragment::onManualClick);
        binding.faqItem.setOnClickListener(MineFragment::onFaqClick);
        binding.supportItem.setOnClickListener(MineFragment::onSupportClick);
        binding.feedbackItem.setOnClickListener(MineFragment::onFeedbackClick);
        binding.liveChatItem.setOnClickListener(MineFragment::onLiveChatClick);
        binding.settingItem.setOnClickListener(this::onSettingClick);
        binding.facebookItem.setOnClickListener(this::onFacebookClick);
        binding.instagramItem.setOnClickListener(this::onInstagramClick);
        binding.instagramJpItem.setOnClickListener(this::onInstagramJpClick);
        binding.youtubeItem.setOnClickListener(this::onYoutubeClick);
        binding.scanRecordItem.setOnClickListener(MineFragment::onScanRecordClick);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void observeViewModel() {
        // Every observer uses the view lifecycle owner, so callbacks stop once the view is
        // destroyed, and each handler still re-checks isAdded and getView before touching binding.
        mainViewModel.dpiLiveData.observe(getViewLifecycleOwner(), this::onMemberDpiChanged);
        mainViewModel.getCurrentModelLive().observe(getViewLifecycleOwner(), this::onCurrentModelChanged);
        mainViewModel.getLastSn().observe(getViewLifecycleOwner(), sn -> refreshBadges());
        mainViewModel.initState.observe(getViewLifecycleOwner(), ready -> updateHeadPadding());
        mainViewModel.loginUserLive.observe(getViewLifecycleOwner(), this::onLoginUserChanged);
    }

    /**
     * Forwards the value unchanged as a mode, so the header is only replaced when it differs from
     * lastMode.
     */
    public final void onMemberDpiChanged(Integer dpi) {
        if (!isAdded() || getView() == null) {
            return;
        }

        switchHeadFragment(dpi);
    }

    private void onCurrentModelChanged(String model) {
        // refreshBadges runs before the guard because it has its own isAdded check.
        refreshBadges();
        if (!isAdded() || getView() == null) {
            return;
        }
        // Priority is member, then premium printer, then any membership, then default; a member
        // with a premium printer therefore gets MODE_MEMBER, not MODE_SPECIAL.
        switchHeadFragment(
                CreditHelper.isMember()
                        ? MODE_MEMBER
                        : (PrinterManager.isPremiumPrinter()
                        ? MODE_SPECIAL
                        : (CreditHelper.hasAnyMembership()
                        ? MODE_MEMBERSHIP
                        : MODE_DEFAULT)));
        updateScanRecordVisibility();
        updateBackground();
    }

    public final void switchHeadFragment(int mode) {
        if (binding == null) {
            return;
        }

        // Padding is refreshed before the unchanged-mode early return, so banner spacing tracks
        // config changes even when the header stays the same.
        updateHeadPadding();

        final boolean modeNotChanged = lastMode.get() != -1 && lastMode.get() == mode;
        if (modeNotChanged) {
            return;
        }
        lastMode.set(mode);

        // Premium header gets true only for MODE_MEMBER; the pro header gets true only for
        // MODE_MEMBERSHIP, so MODE_DEFAULT builds the pro header with false.
        boolean special = mode == MODE_SPECIAL || mode == MODE_MEMBER;
        getChildFragmentManager()
                .beginTransaction()
                .replace(binding.headContainer.getId(),
                        special
                                ? PremiumMineHeadFragment.newInstance(mode == MODE_MEMBER)
                                : ProMineHeadFragment.newInstance(mode == MODE_MEMBERSHIP))
                .commitAllowingStateLoss();
    }

    private void onLoginUserChanged(String user) {
        updateBackground();
    }

    public final void updateBackground() {
        if (!isAdded() || getView() == null) {
            return;
        }

        // Same premium-or-member test as the header choice, so the background image and its aspect
        // ratio match the header family.
        boolean special = PrinterManager.isPremiumPrinter() || CreditHelper.isMember();
        Drawable bg = AppCompatResources.getDrawable(
                requireContext(),
                special
                        ? R.drawable.bg_mine_top_premium
                        : R.drawable.bg_mine_top2);
        binding.topBackground.setBackground(bg);
        // Width and height are the drawable's aspect ratio, for example 1500 by 848 for the
        // premium image and 1125 by 1260 otherwise.
        float w = special ? 1500f : 1125f;
        float h = special ? 848f : 1260f;
        binding.topBackground.updateRatio(w, h);
    }

    /**
     * The Boolean is unboxed, so the loader must deliver a non-null value.
     */
    public final void onMileageStatusLoaded(Boolean outOfMileage) {
        final boolean mallVisible = !outOfMileage;
        // Runs before the isAdded guard, so it assumes binding is still set when the callback
        // arrives.
        updateCollectionVisibility(mallVisible);
        if (!outOfMileage) {
            if (!isAdded() || getView() == null) {
                return;
            }
            // refreshBadges hides the social rows before each load; this branch is the only place
            // that shows them again, and the Japan-only Instagram row additionally needs the
            // locale check.
            binding.socialMediaLayout.setVisibility(View.VISIBLE);
            if (LocaleHelper.getLocale() == Locale.JAPAN) {
                binding.instagramJpItem.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void updateCollectionVisibility(boolean visible) {
        binding.mallItem.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.mallIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.mallDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
        {
            // The mall row's top is re-attached to the lowest visible block above it: the print
            // record divider for premium printers, the header banner when all three banner flags
            // allow it, otherwise the header container.
            ConstraintSet set = new ConstraintSet();
            set.clone(binding.contentLayout);
            set.clear(binding.mallItem.getId(), ConstraintSet.TOP);
            int topRef = (PrinterManager.isPremiumPrinter()
                    ? binding.printRecordDivider.getId()
                    : (ConfigFlags.isHeaderBannerEnabled() && !ConfigFlags.isStandardHeaderBannerDisabled() && !ConfigFlags.isHeaderBannerDisabled()
                    ? binding.headerBanner.getId()
                    : binding.headContainer.getId()));
            set.connect(binding.mallItem.getId(), ConstraintSet.TOP, topRef, ConstraintSet.BOTTOM, 0);
            set.applyTo(binding.contentLayout);
        }
        {
            // Premium printers ignore the standard-banner flag, matching the rule in
            // updateHeadPadding.
            boolean gridLayout = false;
            if (PrinterManager.isPremiumPrinter()) {
                gridLayout = ConfigFlags.isHeaderBannerEnabled() && !ConfigFlags.isHeaderBannerDisabled();
            } else {
                gridLayout = ConfigFlags.isHeaderBannerEnabled() && !ConfigFlags.isStandardHeaderBannerDisabled() && !ConfigFlags.isHeaderBannerDisabled();
            }
            // Must run after the mall visibility above, because updateTopConstraint chooses its
            // anchor from the mall row's current visibility.
            updateTopConstraint(gridLayout);
        }
    }

    public final void refreshBadges() {
        if (!isAdded() || getView() == null) {
            return;
        }

        // Print record rows, icon and divider appear only for premium printers.
        final boolean downloaded = PrinterManager.isPremiumPrinter();

        binding.printRecordItem.setVisibility(downloaded ? View.VISIBLE : View.GONE);
        binding.printRecordIcon.setVisibility(downloaded ? View.VISIBLE : View.GONE);
        binding.printRecordDivider.setVisibility(downloaded ? View.VISIBLE : View.GONE);
        // Stored flag defaults to true, so the dot shows until onPrintRecordClick writes false
        // under this key name or the config hides it.
        boolean printRecordRedPointShowing =
                downloaded
                        && SpUtils.getBoolean("App", "isPrintRecordRecordPointShowing", Boolean.TRUE)
                        && !ConfigFlags.isPrintRecordRedPointHidden();
        binding.printRecordRedPoint.setVisibility(printRecordRedPointShowing ? View.VISIBLE : View.GONE);
        final int _20260531 = 20260531;
        final int date = getTodayDate();
        // Both sides use yyyyMMdd digits, so integer order matches calendar order; if getTodayDate
        // fails it returns 0, which always counts as before the cutoff.
        final boolean beforeThat = date <= _20260531;
        boolean support = PrinterUtils.isSettingRedPointEnabled();
        final boolean scanRecordRedDotShowing =
                support
                        && beforeThat
                        && SpUtils.getBoolean("App", "isSettingRedPointShowing", Boolean.TRUE);
        binding.settingRedPoint.setVisibility(scanRecordRedDotShowing ? View.VISIBLE : View.GONE);

        // Social rows start hidden each refresh and are shown again only by onMileageStatusLoaded.
        binding.socialMediaLayout.setVisibility(View.GONE);
        binding.instagramJpItem.setVisibility(View.GONE);

        viewModel.loadMileageStatus(this, ok -> onMileageStatusLoaded(ok));
    }

    private int getTodayDate() {
        try {
            // A fixed locale keeps the digits parseable by Integer.parseInt whatever the device
            // locale is.
            String formatted = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
            return Integer.parseInt(formatted);
        } catch (Exception e) {
            Logger2.printError(e);
        }
        return 0;
    }

    /**
     * Starts a chat session seeded with DeviceInfoBuilder's device details, then logs the event.
     */
    private static void onLiveChatClick(View v) {
        ClickUtil.recordClick(v);

        LansaTroHelper
                .getInstance()
                .initChat(DeviceInfoBuilder.build());
        Analytics.logEvent("ac_LiveChat");
    }

    private static void onFeedbackClick(View v) {
        ClickUtil.recordClick(v);

        AppRouter
                .getInstance()
                .build("/Help/Feedback")
                .navigation();
        Analytics.logEvent("ac_Feedback");
    }

    private static void onFaqClick(View v) {
        ClickUtil.recordClick(v);

        AppRouter
                .getInstance()
                .build("/Help/FAQ")
                .navigation();
    }

    private static void onSupportClick(View v) {
        ClickUtil.recordClick(v);

        AppRouter
                .getInstance()
                .build("/Help/Support")
                .navigation();
        Analytics.logEvent("ac_Support");
    }

    private static void onManualClick(View v) {
        ClickUtil.recordClick(v);

        AppRouter
                .getInstance()
                .build("/Help/Manual")
                .navigation();
        Analytics.logEvent("ac_Instructions");
    }

    private void onMallClick(View v) {
        ClickUtil.recordClick(v);
        ((MainActivity) requireActivity()).openStore();
        // Tracking label is passed as is.
        SensorsClient.trackClick("button", "mall", "商城");
    }

    private void onFacebookClick(View v) {
        ClickUtil.recordClick(v);

        openUrl("https://www.facebook.example/groups/sample-group");
        Analytics.logEvent("ac_Facebook");
    }

    private void onInstagramClick(View v) {
        ClickUtil.recordClick(v);

        openUrl("https://www.instagram.example/sample_official/");
        Analytics.logEvent("ac_Instagram");
    }

    private void onInstagramJpClick(View v) {
        ClickUtil.recordClick(v);

        openUrl("https://www.instagram.example/sample.jp/");
        Analytics.logEvent("ac_Instagram_JP");
    }

    private void onYoutubeClick(View v) {
        ClickUtil.recordClick(v);

        openUrl("https://www.youtube.example/channel/sample-channel");
        Analytics.logEvent("ac_YouTube");
    }

    private static void onTutorialClick(View v) {
        ClickUtil.recordClick(v);

        AppRouter
                .getInstance()
                .build("/Help/Tutorial")
                .navigation();
        Analytics.logEvent("ac_UseTutorial");
    }

    private static void onScanRecordClick(View v) {
        ClickUtil.recordClick(v);

        AppRouter
                .getInstance()
                .build("/Scan/Record")
                .navigation();
    }

    private void onTechSupportClick(View v) {
        ClickUtil.recordClick(v);

        AppRouter
                .getInstance()
                .build("/Help/technicalSupport")
                .navigation();
        // Tracks the click through the view model instead of SensorsClient, with an empty second
        // argument.
        viewModel.trackElementClick("button", "", "tech_support", "支持");
    }

    private void onSettingClick(View v) {
        ClickUtil.recordClick(v);

        // The stored flag is cleared only while the feature is enabled, but the dot is hidden
        // unconditionally for the current view.
        if (PrinterUtils.isSettingRedPointEnabled()) {
            AppStorageKeys.putCached("isSettingRedPointShowing", false);
        }
        binding.settingRedPoint.setVisibility(View.GONE);
        AppRouter
                .getInstance()
                .build("/Setting/Home")
                .navigation();
    }

    private void onPrintRecordClick(View v) {
        ClickUtil.recordClick(v);

        // Clears the key that refreshBadges reads, so the dot stays hidden on later refreshes as
        // well as now.
        AppStorageKeys.putCached("isPrintRecordRecordPointShowing", false);
        binding.printRecordRedPoint.setVisibility(View.GONE);
        final Intent i = TattooRecordManageActivity.newIntent(requireActivity());
        startActivity(i);
        SensorsClient.trackClick("button", "print_history", "打印记录");
    }

    public final void updateTopConstraint(boolean twoColumns) {
        final ConstraintSet set = new ConstraintSet();
        set.clone(binding.contentLayout);
        set.clear(binding.techSupportItem.getId(), ConstraintSet.TOP);

        // Tech support sits under the mall divider when the mall row is visible; otherwise it
        // falls back to the print record divider on premium printers, then the banner in
        // two-column mode, then the header container.
        final int anchorTo =
                (binding.mallItem.getVisibility() == View.VISIBLE
                        ? binding.mallDivider.getId()
                        : (PrinterManager.isPremiumPrinter()
                        ? binding.printRecordDivider.getId()
                        : (twoColumns
                        ? binding.headerBanner.getId()
                        : binding.headContainer.getId())));
        set.connect(binding.techSupportItem.getId(), ConstraintSet.TOP, anchorTo, ConstraintSet.BOTTOM, 0);

        set.applyTo(binding.contentLayout);
    }

    public final void updateHeadPadding() {
        if (!isAdded() || getView() == null) {
            return;
        }

        // Banner mode needs the banner enabled and neither disable flag set; for premium printers
        // the standard-banner flag is ignored.
        boolean twoColumns =
                (ConfigFlags.isHeaderBannerEnabled()
                        && !ConfigFlags.isStandardHeaderBannerDisabled()
                        && !ConfigFlags.isHeaderBannerDisabled());
        if (PrinterManager.isPremiumPrinter()) {
            twoColumns = (ConfigFlags.isHeaderBannerEnabled() && !ConfigFlags.isHeaderBannerDisabled());
        }
        // Constraints are updated even when the banner is off, so tech support re-anchors to the
        // header container.
        updateTopConstraint(twoColumns);
        if (!twoColumns) {
            return;
        }

        final int sw = SystemBarUtils.getScreenWidth();
        // A zero width means the screen size is not yet known, so the padding is left unchanged.
        if (sw == 0) {
            return;
        }
        // Top padding is 34.7% of screen width, for example 1080 px gives 374 px after truncation.
        final int top = (int) (sw * 0.347);
        binding.headerBanner.setPadding(0, top, 0, 0);
    }

    public final void openUrl(String url) {
        // Any failure, such as no app handling the VIEW intent, is logged and swallowed.
        try {
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            Logger2.logError(e);
        }
    }

    public final void updateScanRecordVisibility() {
        // The row shows only when the config flag (default true) is on, the current printer
        // supports scan records and the printer is not premium.
        final boolean ready = SpUtils.getBoolean("Config", "config_show_scan_record", Boolean.TRUE);
        final boolean supported = PrinterUtils.supportsScanRecord(PrinterManager.getCurrentPrinter());
        final int nonPremium = supported && !PrinterManager.isPremiumPrinter() ? 1 : 0;
        final int show = ready ? nonPremium : 0;
        final int visibility = (show != 0) ? View.VISIBLE : View.GONE;

        binding.scanRecordItem.setVisibility(visibility);
        binding.scanRecordIcon.setVisibility(visibility);
        binding.scanRecordDivider.setVisibility(visibility);

        ConstraintSet set = new ConstraintSet();
        set.clone(binding.contentLayout);
        set.clear(binding.tutorialItem.getId(), ConstraintSet.TOP);
        // Tutorial is re-anchored below the scan record divider when the row shows, otherwise
        // below the spacer, so no gap is left for the hidden row.
        int anchorId = (show != 0 ? binding.scanRecordDivider : binding.scanRecordSpace).getId();
        set.connect(binding.tutorialItem.getId(), ConstraintSet.TOP, anchorId, ConstraintSet.BOTTOM, 0);
        set.applyTo(binding.contentLayout);
        final int topMarginDp = show != 0 ? 12 : 2;
        // The spacer is 12 dp tall while the row shows and 2 dp otherwise; the layout params are
        // changed in place after the constraint set is applied.
        binding.scanRecordSpace.getLayoutParams().height = SystemBarUtils.dp2px(topMarginDp);
    }
}
