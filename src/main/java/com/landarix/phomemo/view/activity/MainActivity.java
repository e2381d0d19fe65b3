package com.landarix.phomemo.view.activity;

import com.landarix.label.view.fragment.LabelHistoryFragment;
import com.landarix.phomemo.view.fragment.HomeLabelHistoryFragment;

import Ui.MainPageAdapter;
import adapter.MainTabAdapter;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.textview.MaterialTextView;
import com.talmevia.collection.manager.ConnectLogManager;
import com.landarix.advert.model.entity.AdBanner;
import com.landarix.advert.vm.PopupAdvertViewModel;
import com.landarix.basiclib.manager.IntervalTimer;
import com.landarix.basiclib.model.entity.CreateOrderEntity;
import com.landarix.basiclib.util.ActionThrottle;
import com.landarix.basiclib.util.ActivityStack;
import com.landarix.basiclib.util.ConfigFlags;
import com.landarix.basiclib.util.DateUtils;
import com.landarix.basiclib.util.MarketUtils;
import com.landarix.basiclib.util.NotificationUtils;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.basiclib.util.TaskScheduler;
import com.landarix.basicres.hepler.ThemePermissionHelper;
import com.landarix.basicres.model.entity.MainPage;
import com.landarix.basicres.view.widget.TextPopupWindow;
import com.landarix.component.enums.PageType;
import com.landarix.image.ai.common.view.activity.BasePayActivity;
import com.landarix.image.ai.draw.vm.WelnoTiaGuideViewModel;
import com.landarix.image.tattoo.view.activity.TattooPaperActivity;
import com.landarix.imgpanel.manager.RemoteFilterManager;
import com.landarix.login.model.entity.User;
import com.landarix.payment.model.entity.ProductEntity;
import com.landarix.phomemo.databinding.MainActivityBinding;
import com.landarix.phomemo.model.entity.AppUpdateModel;
import com.landarix.phomemo.view.fragment.DynamicMaterialFragment;
import com.landarix.phomemo.view.fragment.HomeFragment;
import com.landarix.phomemo.view.fragment.MaterialFragment;
import com.landarix.phomemo.view.fragment.NewMaterialFragment;
import com.landarix.phomemo.view.fragment.PremiumHomeFragment;
import com.landarix.phomemo.view.fragment.WelteNoFragment;
import com.landarix.phomemo.view.fragment.WideHomeFragment;
import com.landarix.phomemo.vm.MainViewModel;
import com.landarix.printer.connect.constant.ConnectWay;
import com.landarix.printer.connect.view.activity.SelectPrinterActivity;
import com.landarix.printer.connect.vm.ConnectViewModel;
import com.landarix.printer.guide.vm.ConnectPairedViewModel;
import com.landarix.printer.paper.PaperType;
import com.landarix.printer.paper.view.activity.SelectPaperTypeActivity;
import com.landarix.sensors.SensorsClient;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.ColorUtil;
import com.landarix.yxslib.util.NetworkUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;
import com.youth.banner.util.BannerUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import advert.PopupAdvertDialog;
import analytics2.Analytics;
import attribution2.AttributionSdk;
import bluetooth2.BluetoothPermissionHelper;
import app.component.info.ComponentInfo;
import app.session.AppSession;
import componentapi.ComponentInfoListener;
import app.support.ConfigStore;
import app.dialog4.BaseDialogFragment;
import app.dialog4.UpgradeCreditsDialog;
import app.dialog4.LoginCreditsDialog;
import app.dialog4.MessageDialog;
import app.dialog4.NoticeGuideDialog;
import app.dialog4.UnlockCreditsDialog;
import app.dialog4.UpdateDialog;
import app.firebase2.FirebaseHelper;
import guide.ConnectGuideDialog;
import guide.PairedConnectDialog;
import app.home.HomePageRepository;
import app.login.CreditHelper;
import app.login.LoginBrowseGuard;
import app.login.LoginPrefs;
import app.login.LoginUserStore;
import login.UserState;
import app.navigation.AdBannerNavigator;
import navigation.PageRouter;
import app.constants2.OrderConstants;
import app.pagecategory.PageCategoryMain;
import paper.policy.PaperManager;
import print.paper.PaperTypeUtils;
import performance.PerformanceFlags;
import app.printer3.PrinterManager;
import printer.sdk.PrinterPreferences;
import app.printer2.PrinterUtils;
import printer3.BasePrinter;
import printer3.BluetoothPrintJob;
import printer3.DualModePrinter;
import printer.status.PrinterEventListener;
import printer.status.PrinterStatusHandler;
import update2.FirmwareUpgradeDialog;
import login2.LoginPrompt;
import login2.LoginRewardPushGate;
import app.bootstrap.AppStorageKeys;
import store.StoreSwitch;
import app.image.TipViews;
import tracking.PageTracker;
import app.common.UrlParams;

/**
 * Registers the screen under the ARouter path "/App/Main", so other modules can open it by path
 * instead of by class.
 */
@Route(path = "/App/Main")
@QAPMInstrumented
public class MainActivity extends BasePayActivity<MainActivityBinding> implements PrinterEventListener, PageCategoryMain {

    /** Double-tap-to-exit interval in milliseconds */
    public static final long BACK_EXIT_INTERVAL_MS = 2000L;

    /**
     * Receives the page list in onMainPagesChanged; bindHomeFragments later reads the fragments it
     * has created.
     */
    public MainPageAdapter pageAdapter;
    /**
     * Created in initViews; the annotation allows null, so every use goes through
     * Optional.ofNullable.
     */
    @androidx.annotation.Nullable
    public ConnectGuideDialog connectDialog;
    /**
     * True only when onCreate gets no saved state, so initData and checkToShowDialog run the
     * first-launch flow on a fresh start and not when the activity is recreated.
     */
    public boolean isFirstCreate;
    /**
     * Read from the launch intent in initParams; when true, handleIntentActions opens the paper
     * store, and both checkToShowDialog and addAndExecuteRoutine stop before the start-up dialogs.
     */
    public boolean useMemberCode;
    /**
     * When true, handleIntentActions opens the material tab, either by initialTabId or by the
     * index from the view model, and the start-up dialog chain is skipped.
     */
    public boolean navigateMaterialSquare;
    /**
     * When true, handleIntentActions opens the tattoo tab through openLatestTab, and the start-up
     * dialog chain is skipped.
     */
    public boolean navigateMaterialTattoo;
    /**
     * Unlike the other navigate flags, this one is read again from every intent
     * handleIntentActions gets, together with searchQuery.
     */
    public boolean navigateMaterialSearch;
    /** Tab ID to open when the activity first loads */
    public String initialTabId;
    /**
     * Obtained before mainViewModel.init, which takes it as an argument; its connect-method label
     * is set before each connection attempt.
     */
    public ConnectViewModel connectViewModel;
    /**
     * The bottom navigation's layout manager; its span count is kept equal to the number of main
     * pages, so each tab takes one grid column.
     */
    public GridLayoutManager gridLayoutManager;
    /**
     * Created once in initViews; showPopupAdvert sets its dismiss listener for each queued task
     * before showing it.
     */
    public PopupAdvertDialog advertDialog;
    /**
     * Stays null until showAppUpdateDialog first runs, which is why isUpdateDialogShowing checks
     * for null.
     */
    public UpdateDialog appUpdateDialog;
    /**
     * Set once the update flow ends without an open update dialog; after that, onResume restarts
     * FirebaseHelper listening on every resume.
     */
    public boolean hasCheckedUpdate;
    /**
     * The query from the latest intent; openRequestedSearch passes it to the material fragment.
     */
    public String searchQuery;
    /**
     * Created only on API 33 and above; when it is null, requestNotificationPermission opens the
     * notification settings instead of asking at run time.
     */
    public ThemePermissionHelper notificationPermissionHelper;
    /**
     * Polls once notification settings have been opened; startNotificationCheckTimer replaces it,
     * and onDestroy cancels it.
     */
    public IntervalTimer pollingManager;
    /** Resume counter, incremented on every onResume */
    public int resumeCount;
    /** Whether the notice guide dialog is currently showing */
    public boolean guideDialogShowing;
    /**
     * Supplies the popup banner; onRestart asks it whether a banner exists and whether it was
     * already shown today.
     */
    public PopupAdvertViewModel popupAdvertViewModel;
    /**
     * Its selected index follows the pager position through the page-change callback, and tab
     * selection and clicks come back through its listeners.
     */
    public MainTabAdapter bottomNavAdapter;
    /**
     * Set in initParams when the intent carries both jumpType and jumpUrl; it then keeps
     * checkToShowDialog from starting the first-launch dialogs.
     */
    public boolean isSplashAd;
    /**
     * True while a credits dialog is open; checkAppUpdateOrGuide, runAppUpdateCheckDelayed,
     * showPopupAdvertIfNeeded and onConnectStateChanged all hold back while it is set.
     */
    public boolean creditsDialogShowing;
    /**
     * Set just before the popup advert is shown, so the queued advert task shows it at most once;
     * onRestart can still show it again through showPopupAdvert(null).
     */
    public boolean popupAdvertShown;
    /**
     * Set when the credits check runs without a network. retryCreditsOnNetwork re-runs the check
     * once the network returns, and handleCreditsDialogClosed then shows the advert instead of
     * starting the update check.
     */
    public boolean pendingCreditsDialog;
    public MainViewModel mainViewModel;
    /**
     * The latest paper-switch bubble; showPaperBubbleIfNeeded only re-shows when this exists but
     * has been hidden.
     */
    public TextPopupWindow paperBubble;
    /**
     * Set at the end of onLayoutReady; onPrinterModelChanged opens paper selection only after
     * this, because the first model value can arrive before the first layout.
     */
    public boolean isLayoutReady;
    public ActivityResultLauncher<Void> selectPaperLauncher;
    public ConnectPairedViewModel connectPairedViewModel;
    /**
     * The default Bluetooth adapter, which is null on devices without Bluetooth; it is passed to
     * connectPairedViewModel.init.
     */
    public BluetoothAdapter bluetoothAdapter;
    public PairedConnectDialog pairedGuideDialog;
    /**
     * This and the other fragment references below are set by bindHomeFragments from the pager's
     * fragments and stay null until the matching page exists.
     */
    public WideHomeFragment wideHomeFragment;
    public PremiumHomeFragment premiumHomeFragment;
    public BluetoothPermissionHelper bluetoothPermissionHelper;
    public HomeFragment homeFragment;
    /**
     * Mirrors the stored "isPaperBubbleShowing" value; switchPaper clears both, and onCreate reads
     * the stored value to show the bubble again on the next launch.
     */
    public boolean isPaperBubbleShowing;
    public NewMaterialFragment searchFragment;
    /**
     * Not added to popupWindows, so dismissAllPopups leaves it open; onTabClick and
     * showPrintRecordBubble close it instead.
     */
    public TextPopupWindow printRecordBubble;
    /** Whether the print-record bubble is currently showing */
    public boolean isPrintRecordBubbleShowing;
    public ActivityResultLauncher<Void> selectPrinterLauncher;
    /**
     * The dynamic material page; openAdvertTab gives it its source details, and updateFragmentText
     * uses it when no NewMaterialFragment is present.
     */
    public DynamicMaterialFragment advertFragment;
    public ActivityResultLauncher<Void> tattooPaperLauncher;
    /**
     * The last header colour set by scrolling or tinting; 0 means none has been set. Page 0
     * restores it when it is reselected, and onPrinterModelChanged resets it so an old tint is not
     * applied to a new header.
     */
    public int statusBarColor;
    /** Active bottom-tab index */
    public int currentTabIndex;
    /**
     * Set by onPaperTypeSelected for card paper; while true, onPrinterBindingChecked does not
     * queue the popup advert, and onTattooPaperResult queues it and clears the flag.
     */
    public boolean pendingSelvoLia;
    /**
     * Read from the intent; onLayoutReady then resets PerformanceFlags.enabled so the app update
     * check can run again.
     */
    public boolean isLoginEntry;
    /** Dialog shown when the app is entered from an outside link */
    public MessageDialog nonSupportDialog;
    public final String TAG = "MainActivity==";
    /** Tracked popup windows for easy dismissal */
    public final List<TextPopupWindow> popupWindows = new ArrayList<>();
    /**
     * Kept in a field so onDestroy removes the same listener instance that observeViewModel added;
     * a new method reference would be a different object.
     */
    public final ComponentInfoListener pageTypeListener = this::onPageTypeEventOnUi;
    /** Whether the paired-device guide should be shown on launch */
    public boolean needPairedGuide = true;
    /**
     * Read from the intent; initViews then opens the mine tab, and openSelectPaper skips clearing
     * "Home_First_Visit".
     */
    public boolean isMine = false;
    /**
     * Read from the intent; it makes onResume show nonSupportDialog and keeps checkToShowDialog
     * from starting the first-launch dialogs.
     */
    public boolean isOutsideLinkEntry = false;
    /**
     * When set alongside isOutsideLinkEntry, it keeps onResume from showing the outside-link
     * dialog.
     */
    public boolean isOpenApp = false;
    /**
     * Makes sure the outside-link dialog is shown at most once for each activity instance.
     */
    public boolean nonSupportDialogShown = false;

    // ══════════════════════════════════════════════════════════════════════════
    //  Lifecycle
    // ══════════════════════════════════════════════════════════════════════════

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so the trace includes the base activity's set-up.
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // A non-null bundle means the system is recreating the activity, for example after a
        // configuration change or process death.
        isFirstCreate = savedInstanceState == null;

        // Android 13 (TIRAMISU) added the runtime notification permission, so the permission
        // helper is only useful from that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            notificationPermissionHelper =
                    new ThemePermissionHelper(this, false,
                            ThemePermissionHelper.Type.NOTIFICATIONS);
        }

        // mainViewModel is assigned in initParams and read here, so initParams must already have
        // run by this point. showHomeBubbles itself still returns early while "Home_First_Visit"
        // is true.
        if (mainViewModel.isFirstLaunch() || SpUtils.get("App", "isPaperBubbleShowing", Boolean.FALSE).booleanValue()) {
            showHomeBubbles();
        }
        // Activity-result launchers must be registered before the activity reaches STARTED, so
        // this has to run inside onCreate.
        registerResultLaunchers();
        // The order of these calls matters: bindClickListeners and observeViewModel use
        // bottomNavAdapter, pageAdapter and the dialogs that initViews creates, and would throw
        // on null if run first.
        initViews();
        bindClickListeners();
        observeViewModel();
        initData();
        // Runs last, because the deep link it posts needs mainViewModel and the views.
        handleNotificationIntent();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        // Runs first so the base class can clean up before the flags below are reset.
        super.onDestroy();
        popupAdvertShown = false;
        // The flag is static and outlives this activity; resetting it lets a new MainActivity run
        // its own app update check in runAppUpdateCheckDelayed.
        PerformanceFlags.enabled = false;
        mainViewModel.release();
        // Removes the exact listener instance added in observeViewModel, so the session does not
        // keep calling into a destroyed activity.
        AppSession.getInstance().removeListener(pageTypeListener);
        // Copied to a local so the null check and the cancel act on the same reference.
        IntervalTimer timer = pollingManager;
        if (timer != null) timer.cancel();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so later getIntent calls see the new extras.
        setIntent(intent);
        // A guided relaunch starts the view model's guided flow again and clears the stored "never
        // launch guide" preference.
        if (intent.getBooleanExtra("args_launchGuided", false)) {
            mainViewModel.init(connectViewModel,
                    intent.getBooleanExtra("args_changLanguage", false), true);
            PrinterPreferences.put(PrinterPreferences.keyNeverLaunchGuide, false);
        }
        boolean switchToHome = intent.getBooleanExtra("args_switchToHome", false);
        boolean isHome = intent.getBooleanExtra("args_backToHome", false);
        // Jumps to the first page without animation, then reloads home data and the header for the
        // current printer.
        if (switchToHome) {
            binding.viewPager.setCurrentItem(0, false);
            mainViewModel.refreshHomeData(this);
            refreshHeaderLayout();
        }
        mainViewModel.setBackToHome(isHome);
        resetTattooFlagIfNeeded();
        mainViewModel.refreshWelteNo();
        // A back-to-home intent stops here, so none of its navigation or search extras are acted
        // on.
        if (isHome) return;
        // Only the search flag and query are read from this new intent; the member-code, square
        // and tattoo flags keep the values initParams read at creation.
        handleIntentActions(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Lets the view model pause whatever it started in onResume.
        mainViewModel.onPause();
    }

    @Override
    public void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        // The paper type may have changed in another screen while this one was stopped, so the
        // icon is refreshed on return.
        updatePaperTypeIcon();
        mainViewModel.refreshConnectState();
        // Shows the advert again after a restart when a banner exists, it has not been shown today
        // and the dialog is not already visible. The null task means no dismiss listener is set
        // here.
        if (popupAdvertViewModel.getBanner() != null
                && !popupAdvertViewModel.isShownToday()
                && !advertDialog.isShowing()) {
            showPopupAdvert(null);
        }
        resetTattooFlagIfNeeded();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Informs the view model first, so the refreshes below see its resumed state.
        mainViewModel.onResume();
        updateSettingRedPointState();
        // The outside-link dialog appears on the first resume that meets the conditions and never
        // again for this instance.
        if (isOutsideLinkEntry && !nonSupportDialogShown && !isOpenApp) {
            nonSupportDialog.show();
            nonSupportDialogShown = true;
        }
        // Restarts Firebase listening only after the update flow has finished, so it does not
        // compete with an update dialog.
        if (hasCheckedUpdate) FirebaseHelper.startListening();
        resetTattooFlagIfNeeded();
        // The first resume comes straight after onCreate, which has already scheduled the credits
        // check or opened paper selection. Only later resumes reset component properties and check
        // credits again; for example, returning from another screen makes the count 2.
        resumeCount++;
        if (resumeCount > 1) {
            rt.b_2.t(TAG).a("resetComponentProperties");
            mainViewModel.resetComponentProperties();
            scheduleCreditsCheck();
        }
        // Refreshes the shared analytics session id on each resume.
        SensorsClient.keySessionId = SensorsClient.getKeySessionId();
        // Re-reads the live connection state, because it can change while the activity is not
        // visible.
        updateConnectState(PrinterManager.isConnected());
        // Bubbles belong to the home page at index 0; on any other tab every tracked popup is
        // closed.
        if (bottomNavAdapter.getSelected() == 0) {
            showPaperBubbleIfNeeded();
        } else {
            dismissAllPopups();
        }
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        // Reports the start to QAPM before super.onStart, matching the stop report in onStop.
        QAPMApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key to QAPM, then leaves handling to the superclass; back presses are
        // handled by the dispatcher callback in bindClickListeners.
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Records the request and result codes before filtering, so cancelled results are seen
        // too.
        rt.b_2.t(TAG).a("onActivityResult requestCode==%s, resultCode==%s", requestCode, resultCode);
        // Only RESULT_OK results are handled. 10010 comes from the model selection opened by
        // the outside-link dialog and closes every activity. 10012 comes from the VIP benefits
        // page and opens the paper store. 100002 comes from the credits-unlock login and checks
        // credits again.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode != 10010) {
            if (requestCode != 10012) {
                if (requestCode == 100002) {
                    scheduleCreditsCheck();
                }
            } else {
                openPaperStore();
            }
        } else {
            ActivityStack.getInstance().finishAll();
        }
    }

    @Override
    public void initParams() {
        // Reads every launch extra into fields before onCreate's body runs, because initViews,
        // handleIntentActions and checkToShowDialog depend on them.
        super.initParams();
        Intent intent = getIntent();
        boolean changeLanguage = intent.getBooleanExtra("args_changLanguage", false);
        boolean launchGuided = intent.getBooleanExtra("args_launchGuided", false);
        useMemberCode = intent.getBooleanExtra("args_useMemberCode", false);
        navigateMaterialSquare = intent.getBooleanExtra("args_navigate_material_square", false);
        navigateMaterialTattoo = intent.getBooleanExtra("args_navigate_material_tattoo", false);
        // Empty or missing means handleIntentActions opens the material tab by the view model's
        // index rather than by id.
        initialTabId = getIntent().getStringExtra("tabId");
        // Defaults to true, so the paired-device guide is considered unless the intent turns it
        // off.
        needPairedGuide = intent.getBooleanExtra("args_launchPairedGuided", true);
        isOutsideLinkEntry = getIntent().getBooleanExtra("is_outside_link_entry", false);
        isOpenApp = getIntent().getBooleanExtra("is_open_app", false);
        isLoginEntry = getIntent().getBooleanExtra("is_login_entry", false);
        // The view models are obtained here; connectViewModel must exist before
        // mainViewModel.init, which takes it as an argument.
        mainViewModel = getViewModel(MainViewModel.class);
        connectViewModel = getViewModel(ConnectViewModel.class);
        mainViewModel.init(connectViewModel, changeLanguage, launchGuided);
        popupAdvertViewModel = getViewModel(PopupAdvertViewModel.class);
        isMine = getIntent().getBooleanExtra("is_mine", false);
        connectPairedViewModel = getViewModel(ConnectPairedViewModel.class);
        // The AI draw guide is loaded until the stored welnoTiaGuide flag becomes true.
        if (!SpUtils.get("Image", "welnoTiaGuide", Boolean.FALSE).booleanValue()) {
            getViewModel(WelnoTiaGuideViewModel.class).fetchGuide(this, null);
        }
        // Splash-ad navigation needs both values; if either is empty the screen opens normally.
        String jumpType = getIntent().getStringExtra("jumpType");
        String jumpUrl = getIntent().getStringExtra("jumpUrl");
        rt.b_2.e("linkType==" + jumpType + " jumpUrl==" + jumpUrl);
        if (!TextUtils.isEmpty(jumpUrl) && !TextUtils.isEmpty(jumpType)) {
            // Marking the splash-ad entry keeps checkToShowDialog from stacking first-launch
            // dialogs on top of the page being opened.
            isSplashAd = true;
            AdBannerNavigator.showJumpPage(this, jumpType, jumpUrl);
        }
        // A language change relaunches this screen, and remote filters are then fetched again for
        // the printer.
        if (changeLanguage) {
            initRemoteFilters();
        }
    }

    // ══════════════════════════════════════════════════════════════════════════
    //  View initialization
    // ══════════════════════════════════════════════════════════════════════════

    /**
     * Registers the activity-result launchers for printer, paper and tattoo-paper selection.
     */
    private void registerResultLaunchers() {
        // The printer picker returns whether the printer changed; only a change refreshes the
        // connection state.
        selectPrinterLauncher = registerForActivityResult(
                new SelectPrinterActivity.SelectPrinterContract(0),
                getActivityResultRegistry(),
                changed -> onPrinterSelected(changed));

        // Paper selection returns no value, and the callback re-reads the chosen type from
        // PaperManager.
        selectPaperLauncher = registerForActivityResult(
                new SelectPaperTypeActivity.PaperTypeSelectContract(0),
                getActivityResultRegistry(),
                this::onPaperTypeSelected);

        // Opened by onPaperTypeSelected for tattoo paper on certain model codes; its result
        // finishes the pendingSelvoLia flow.
        tattooPaperLauncher = registerForActivityResult(
                new TattooPaperActivity.TattooPaperContract(0),
                getActivityResultRegistry(),
                this::onTattooPaperResult);
    }

    /**
     * Sets up the pager, the bottom navigation, the dialogs and the header layout.
     */
    @android.annotation.SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        // ── Status bar / system UI ─────────────────────────────────────
        SystemBarUtils.setStatusBarColor(this, 0);
        // Draws content behind a transparent, light-styled status bar; onLayoutReady later reads
        // the content padding this produces.
        SystemBarUtils.setLightStatusBar(this);
        SystemBarUtils.setLayoutFullScreen(this);

        // Swiping is turned off, so pages change only through the bottom navigation or through
        // code calls to setCurrentItem.
        binding.viewPager.setUserInputEnabled(false);
        // Keeps up to four pages on each side alive, so switching tabs does not recreate the
        // fragments that bindHomeFragments holds.
        binding.viewPager.setOffscreenPageLimit(4);
        // The cast requires the layout to give bottomNav a GridLayoutManager; any other layout
        // manager throws ClassCastException.
        gridLayoutManager = (GridLayoutManager) binding.bottomNav.getLayoutManager();
        pageAdapter = new MainPageAdapter(this);
        binding.viewPager.setAdapter(pageAdapter);
        bottomNavAdapter = new MainTabAdapter();
        binding.bottomNav.setAdapter(bottomNavAdapter);
        // Runs after the adapter is created, because it sets the red point on bottomNavAdapter.
        updateSettingRedPointState();

        // ── Dialogs ────────────────────────────────────────────────────────
        FragmentManager fm = getSupportFragmentManager();
        // The dialogs are created up front, so later code can call show, isShowing and their
        // listener setters without creating them.
        connectDialog = ConnectGuideDialog.newInstance(fm, true);
        advertDialog = PopupAdvertDialog.newInstance(fm);
        pairedGuideDialog = PairedConnectDialog.newInstance(fm, false);

        // Posted so the pager is attached and laid out before the mine tab is chosen.
        if (isMine) {
            binding.viewPager.post(() -> openMineTab());
        }

        // ── Header layout setup ────────────────────────────────────────
        if (PrinterUtils.isTattooPrinter()) {
            binding.headerTattoo.setVisibility(View.VISIBLE);
            binding.headerPremium.setVisibility(View.GONE);
            binding.headerDefault.setVisibility(View.GONE);
            binding.defaultHeaderSpace.setVisibility(View.GONE);
        } else {
            binding.headerTattoo.setVisibility(View.GONE);
            if (PrinterManager.isPremiumPrinter()) {
                binding.headerPremium.setVisibility(View.VISIBLE);
                binding.headerDefault.setVisibility(View.GONE);
                binding.defaultHeaderSpace.setVisibility(View.GONE);
            } else {
                binding.headerPremium.setVisibility(View.GONE);
                binding.headerDefault.setVisibility(View.VISIBLE);
                binding.defaultHeaderSpace.setVisibility(View.VISIBLE);
            }
        }

        updateBottomButtons();
        // Reports the visible header's height to the view model once it has been measured.
        measureHeaderHeight();
        advertDialog.setOnBannerClickListener(banner -> onAdvertBanner(banner));
        // The touch mask takes every touch (onTopBarTouch returns true); its visibility follows
        // the view model's selected-tab value.
        binding.touchMask.setOnTouchListener(
                this::onTopBarTouch);

        // ── Outside-link entry dialog ──────────────────────────────────
        MessageDialog.Builder nonSupportBuilder =
                new MessageDialog.Builder(getSupportFragmentManager(), "mNonsupportDialog");
        // The title, button colour and button text come from app resources; the builder fills the
        // dialog's fields directly.
        nonSupportBuilder.dialog.titleText = getString(2131887031);
        nonSupportBuilder.dialog.rightButtonColor = getColor(2131099714);
        nonSupportBuilder.dialog.rightButtonText = getString(2131887739);
        nonSupportBuilder.dialog.rightButtonBold = false;
        nonSupportDialog = nonSupportBuilder.dialog;
        // Confirming opens model selection with request code 10010, whose OK result closes every
        // activity.
        nonSupportDialog.setResultCallback(
                this::openModelSelectionIfNeeded);
        // Acts on the launch intent's navigation extras now that the adapters exist.
        handleIntentActions(getIntent());
        // A campaign link that launched the app (the link proxy stored its target) is taken up now.
        handleDeferredDeepLink();
        // Each time a tab view is shown, the adapter passes it on as the anchor for the
        // print-record bubble.
        bottomNavAdapter.setOnTabShownListener(this::showPrintRecordBubble);
        // When network capability returns, a credits check that was deferred while offline is
        // retried.
        NetworkUtil.runOnNetworkCapabilityCallback(this, this, () -> retryCreditsOnNetwork());
    }

    /**
     * Binds all click listeners and the pager / dialog callbacks.
     */
    @android.annotation.SuppressLint("BinaryOperationInTimber")
    private void bindClickListeners() {
        // The six printer image and name views, across the three header variants, all lead to
        // printer selection.
        binding.printerImageTattoo.setOnClickListener(this::onPrinterImageTattooClick);
        binding.printerNameTattoo.setOnClickListener(this::onPrinterNameTattooClick);
        binding.printerImagePremium.setOnClickListener(this::onPrinterImagePremiumClick);
        binding.printerNamePremium.setOnClickListener(this::onPrinterNamePremiumClick);
        binding.printerImageDefault.setOnClickListener(this::onPrinterImageDefaultClick);
        binding.printerNameDefault.setOnClickListener(this::onPrinterNameDefaultClick);
        binding.switchPaperDefault.setOnClickListener(this::onSwitchPaperDefaultClick);
        binding.switchPaperTattoo.setOnClickListener(this::onSwitchPaperTattooClick);
        binding.connectDefault.setOnClickListener(this::onConnectDefaultClick);

        // Page selection drives the system bar colours, the header variant, the bubbles and page
        // tracking, because the pager does not change pages by itself.
        binding.viewPager.registerOnPageChangeCallback(
                new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(int position) {
                        QAPMActionInstrumentation.onPageSelectedEnter(position, this);
                        super.onPageSelected(position);
                        // Keeps the bottom navigation's highlight in step when the page changes
                        // through code.
                        bottomNavAdapter.setSelected(position);

                        // The page list must already be loaded when a page is selected; if it is
                        // null, requireNonNull throws.
                        List<MainPage> pages = mainViewModel.getMainPages().getValue();
                        Objects.requireNonNull(pages);

                        if (position == 0) {
                            // Restores the colour the header had from scrolling, or 0 when none
                            // has been set.
                            if (statusBarColor != 0) {
                                SystemBarUtils.setStatusBarColor(MainActivity.this, statusBarColor);
                            } else {
                                SystemBarUtils.setStatusBarColor(MainActivity.this, 0);
                            }

                            // On home, a dark theme turns the navigation area and the status bar
                            // icons dark; otherwise they stay light.
                            if (PrinterManager.isDarkTheme()) {
                                binding.bottomNav.setBackgroundColor(getColor(2131099726));
                                SystemBarUtils.clearLightStatusBar(MainActivity.this);
                                SystemBarUtils.setNavigationBarColor(MainActivity.this, getColor(2131099726));
                            } else {
                                binding.bottomNav.setBackgroundColor(-1);
                                SystemBarUtils.setLightStatusBar(MainActivity.this);
                                SystemBarUtils.setNavigationBarColor(MainActivity.this, -1);
                            }
                            // Shows again the header variant that hideHeaderViews hid when the
                            // user left home.
                            if (PrinterUtils.isTattooPrinter()) {
                                binding.headerTattoo.setVisibility(View.VISIBLE);
                            } else if (PrinterManager.isPremiumPrinter()) {
                                binding.headerPremium.setVisibility(View.VISIBLE);
                            } else {
                                binding.headerDefault.setVisibility(View.VISIBLE);
                            }
                            showPaperBubbleIfNeeded();
                        } else {
                            // Pages other than home always use the light, header-less style, and
                            // their bubbles are closed.
                            SystemBarUtils.setStatusBarColor(MainActivity.this, 0);
                            SystemBarUtils.setLightStatusBar(MainActivity.this);
                            SystemBarUtils.setNavigationBarColor(MainActivity.this, -1);
                            binding.bottomNav.setBackgroundColor(-1);
                            hideHeaderViews();
                            dismissAllPopups();
                        }
                        // The draft-list fragment is looked up among attached fragments, and its
                        // listener is set only once, because it may not exist until its page is
                        // created.
                        getSupportFragmentManager().getFragments().stream()
                                .filter(fragment -> fragment instanceof HomeLabelHistoryFragment)
                                .findFirst()
                                .ifPresent(fragment -> {
                                    LabelHistoryFragment historyFragment = (HomeLabelHistoryFragment) fragment;
                                    if (historyFragment.getManageModeListener() == null) {
                                        // Hide the bottom navigation while the draft list is in edit mode
                                        historyFragment.setManageModeListener(editing ->
                                                binding.bottomNav.setVisibility(editing ? View.GONE : View.VISIBLE));
                                    }
                                });
                        // The selected page's fragment class decides which analytics event is
                        // sent; other classes send none.
                        Class<? extends Fragment> fragmentClass = pages.get(position).fragmentClass;
                        if (fragmentClass.equals(MaterialFragment.class)) {
                            Analytics.trackModelEvent("ac_homePage_material", mainViewModel.getCurrentModel());
                        } else if (fragmentClass.equals(HomeLabelHistoryFragment.class)) {
                            Analytics.track("ac_homePageP1000_draftBox");
                        }
                        // Reports the shown fragment by its pager tag.
                        trackCurrentPage(position);
                        QAPMActionInstrumentation.onPageSelectedExit();
                    }
                }
        );
        // A tab tap moves the pager through onTabSelected; the page-change callback above then
        // updates everything else.
        bottomNavAdapter.setOnTabSelectedListener(this::onTabSelected);

        // Connect dialog callback
        Optional.ofNullable(connectDialog)
                .ifPresent(this::setConnectDialogCallback);

        pairedGuideDialog.setConnectedListener(new PairedConnectDialog.ConnectedListener() {
            @Override
            public void onConnectSucceeded() {
                // A connection from the paired guide refreshes the connect state, which then
                // updates the header.
                refreshMainData();
            }

            @Override
            public void onDismissed() {
                // Closing the paired guide queues the connect-printer guide and runs the next
                // pending task, so the start-up chain continues.
                mainViewModel.enqueueTask(task -> runWhenInitialized(task));
                mainViewModel.runNextPending();
            }

            @Override
            public void onConnectRequested(BasePrinter printer) {
                // The connect-method label records which entry point started the connection.
                connectViewModel.setConnectMethod("蓝牙直连——首页");
                connectPrinter(printer);
            }
        });

        // Back-press double-tap exit
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            // Starts at 0, so the first back press is always more than the interval after it and
            // shows the tip.
            public long lastBackPressTime;

            @Override
            public void handleOnBackPressed() {
                long now = System.currentTimeMillis();
                // For example, presses at 10000 ms and 11500 ms are 1500 ms apart, so the app
                // exits; presses at 10000 ms and 12500 ms are 2500 ms apart, so the tip shows
                // again and the timer restarts.
                if (now - lastBackPressTime > BACK_EXIT_INTERVAL_MS) {
                    lastBackPressTime = now;
                    TipViews.showTipRes(2131886339);
                } else {
                    // Before exiting, the stored "login_register_user" key is removed, every
                    // activity in the stack is finished and the printer manager is told to exit.
                    LoginPrefs.removeKey("login_register_user");
                    ActivityStack.getInstance().finishAll();
                    PrinterManager.exitApp();
                }
            }
        });

        // The upgrade label hands its click to whichever wide or premium home fragment is present.
        binding.upgradeLabel.setOnClickListener(this::onUpgradeLabelClick);
        binding.connectTattoo.setOnClickListener(this::onConnectTattooClick);
        binding.connectPremium.setOnClickListener(this::onConnectPremiumClick);
        // Tab taps, which include reselecting the current tab, arrive here separately from tab
        // selection.
        bottomNavAdapter.setOnTabClickListener(this::onTabClick);
        binding.vipButton.setOnClickListener(this::onVipClick);
        binding.vipButtonTattoo.setOnClickListener(this::onVipTattooClick);
    }

    /**
     * Observes ViewModel LiveData and wires results to UI updates.
     */
    @android.annotation.SuppressLint("NotifyDataSetChanged")
    private void observeViewModel() {
        // The sign-in state has two observers: this static one preloads the browse guard when a
        // user is logged in, and the one below refreshes home data.
        mainViewModel.getSignInState().observe(this, MainActivity::onNotifyCountChanged);

        // Current model change
        mainViewModel.getCurrentModelLive().observe(this,
                this::onPrinterModelChanged);

        mainViewModel.getSignInState().observe(this, this::onSignInStateChanged);

        // Connection state
        mainViewModel.getWorkshopLive().observe(this,
                this::onConnectStateChanged);

        // Main pages list
        mainViewModel.getMainPages().observe(this,
                this::onMainPagesChanged);

        // The emitted value is used directly as a View visibility for the touch mask.
        mainViewModel.getSelectedTab().observe(this, this::setFloatingButtonVisibility);

        // App update check result
        mainViewModel.getAppUpdateData().observe(this,
                this::onAppUpdateLoaded);
        // When the printer status handler publishes update info, the firmware upgrade dialog is
        // shown unless an app update dialog is open.
        PrinterStatusHandler.getInstance().getUpdateInfos().observe(this, this::onBindingListLoaded);

        mainViewModel.getSubscribedState().observe(this,
                this::updateBottomNavMode);
        // Page-type events may arrive off the main thread, so the listener hops to the UI thread.
        AppSession.getInstance().addListener(pageTypeListener);

        // Top bar / status icon tint transition
        mainViewModel.getProgressValue().observe(this,
                this::updateTopBarTint);

        // Member state change
        mainViewModel.loginUserLive.observe(this,
                this::onMemberStateChanged);
    }

    public void updateBottomNavMode(boolean subscribed) {
        // The adapter switches its tabs between subscribed and unsubscribed presentation.
        bottomNavAdapter.setSubscribed(subscribed);
    }

    /**
     * Triggers the first data loading via the ViewModel.
     */
    private void initData() {
        // The helper is created here, after the views exist, because checkToShowDialog and the
        // guide tasks use it.
        this.bluetoothPermissionHelper = new BluetoothPermissionHelper(this);
        this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // The stored "never launch guide" flag is the opposite of whether the view model has
        // launched the guide.
        PrinterPreferences.put(PrinterPreferences.keyNeverLaunchGuide, !mainViewModel.isGuideLaunched());
        // On a fresh first launch, a printer with several paper choices and no stored selection
        // under its paper key opens paper selection first. Every other case schedules the credits
        // check.
        if (this.isFirstCreate && mainViewModel.isFirstLaunch() && PaperManager.hasMultiplePaperChoices()
                && !SpUtils.get("Printer", PrinterPreferences.getSelectedPaperKey(), Boolean.FALSE).booleanValue()) {
            openSelectPaper();
        } else {
            scheduleCreditsCheck();
        }
        // Posted so auto-connect and the padding read run after the first layout pass.
        binding.rootLayout.post(this::onLayoutReady);
        // Loads config, printer info and user info after the first start-up step has been chosen.
        mainViewModel.loadConfig();
        mainViewModel.loadPrinterInfo(this);
        mainViewModel.loadUserInfo();
    }

    public final void onLayoutReady() {
        // Auto-connect runs only once the layout exists, because its callbacks update header
        // views.
        autoConnectPrinter();
        // Reads the top padding the full-screen layout gives the content and passes it to the view
        // model.
        mainViewModel.setStatusBarPadding(binding.contentLayout.getPaddingTop());
        isLayoutReady = true;
        // A login entry resets the shared flag, so runAppUpdateCheckDelayed may request update
        // info again.
        if (isLoginEntry) {
            PerformanceFlags.enabled = false;
        }
    }

    // ══════════════════════════════════════════════════════════════════════════
    //  ViewModel observers
    // ══════════════════════════════════════════════════════════════════════════

    public static void onNotifyCountChanged(Integer count) {
        // Static, because it uses only global user state; it preloads the browse guard for
        // logged-in users.
        if (UserState.isLoggedIn()) {
            LoginBrowseGuard.preloadIfNeeded();
        }
    }

    public final void onConnectStateChanged(Boolean connected) {
        // The button is restyled for every emitted value, before deciding whether to queue the
        // advert.
        updateConnectState(connected);
        rt.b_2.t(TAG).a("\u673a\u5668\u8fde\u63a5\u72b6\u6001: %b", connected);
        rt.b_2.a.H(TAG).a("isCreditsDialogShowing: %b", creditsDialogShowing);
        // The advert is only requested when the printer is connected, no credits dialog is open,
        // the reward gate does not want a push, and the credits dialog has been shown before.
        boolean isRequest = connected && !creditsDialogShowing
                && !LoginRewardPushGate.getInstance().shouldPush()
                && LoginPrefs.getValue(LoginPrefs.SHOWED_CREDITS_KEY, false);
        rt.b_2.a.H(TAG).a("isRequestAdvert: %b", isRequest);
        if (isRequest) {
            // Scheduled under a fixed key with a 1000 ms delay; refreshAfterConnectDelayed then
            // waits another 1000 ms, so the refresh runs about two seconds after the connection.
            TaskScheduler.scheduleOnMain(
                    "refreshConnectStateView",
                    () -> refreshAfterConnectDelayed(),
                    1000L,
                    TimeUnit.MILLISECONDS);
        }
    }

    public final void refreshAfterConnectDelayed() {
        binding.rootLayout.postDelayed(() -> refreshAfterConnect(), 1000L);
    }

    public final void refreshAfterConnect() {
        // Checked because the refresh runs after a delay and the activity may be finishing by
        // then.
        if (isFinishing()) {
            return;
        }
        mainViewModel.refreshUserState();
        // The advert task is queued behind any pending tasks, and runNextPending starts the queue.
        mainViewModel.enqueueTask(task -> showPopupAdvertIfNeeded(task));
        mainViewModel.runNextPending();
    }

    public final void onPrinterModelChanged(String model) {
        rt.b_2.t(TAG).a("\u578b\u53f7\u6539\u53d8: %s", model);
        // Clears the saved scroll tint, so applyHeaderTheme does not colour the new header with
        // the old printer's value.
        statusBarColor = 0;
        refreshHeaderLayout();
        updateBottomNavMode(false);

        // After the first layout, switching to a printer with several paper choices and no stored
        // selection opens paper selection.
        if (isLayoutReady && PaperManager.hasMultiplePaperChoices() && !isDestroyed()
                && !SpUtils.get("Printer", PrinterPreferences.getSelectedPaperKey(), Boolean.FALSE).booleanValue()) {
            openSelectPaper();
        }
        // If the network check fails while offline, it is retried when the network returns.
        checkNetworkStatus();
        mainViewModel.refreshHomeData(this);
        MainViewModel.syncModelOption();
        ConfigStore.putValue("tattoo_printer", PrinterUtils.isTattooPrinter());

        // The previous model is compared before it is overwritten; a real change clears the shared
        // session and reloads home data a second time.
        if (!TextUtils.equals(mainViewModel.getPreviousModel(), model)) {
            AppSession.getInstance().clear();
            mainViewModel.refreshHomeData(this);
        }
        mainViewModel.refreshUserState();
        mainViewModel.setPreviousModel(model);
        // Both dividers are cleared to 0 so their old tint does not carry over to the new header.
        binding.headerDividerTattoo.setBackgroundColor(0);
        binding.headerDividerDefault.setBackgroundColor(0);
        // Tabs may depend on the model, so the whole bottom grid is redrawn.
        bottomNavAdapter.notifyDataSetChanged();
        updateSettingRedPointState();
        // Fetches remote filters again if the new printer supports them.
        initRemoteFilters();
    }

    public final void onMemberStateChanged(String memberType) {
        mainViewModel.refreshUserState();
        // Bottom buttons are only rebuilt when a member type was emitted.
        if (memberType != null) updateBottomButtons();
        // Nothing more happens without a logged-in user who has a member type.
        if (LoginUserStore.loadLoginUser() == null || LoginUserStore.loadLoginUser().getMemberType() == null) {
            return;
        }
        // An unchanged member type returns here without clearing the session. For example, a
        // stored type 1 and a user now at type 2 stores 2, clears the session and reloads home
        // data.
        if (mainViewModel.getMemberType() == LoginUserStore.loadLoginUser().getMemberType().intValue()) {
            return;
        }
        mainViewModel.setMemberType(LoginUserStore.loadLoginUser().getMemberType());
        AppSession.getInstance().clear();
        mainViewModel.refreshHomeData(this);
    }

    public final boolean onTopBarTouch(View view, MotionEvent event) {
        // Only the finger lift posts the event, so one tap gives one signal; returning true takes
        // every event, so views below the mask get no touches.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            mainViewModel.getTopBarTouchLive().postValue(Boolean.TRUE);
        }
        return true;
    }

    public final void onPageTypeEvent(ComponentInfo componentInfo) {
        // Only material page events reload home data, and not while the activity is finishing.
        if (!this.isFinishing() && componentInfo.getPageType() == PageType.MATERIAL) {
            mainViewModel.refreshHomeData(this);
        }
    }

    public final void onPageTypeEventOnUi(ComponentInfo componentInfo) {
        // Moves the event to the UI thread, because the session may call its listeners from
        // another thread.
        runOnUiThread(() -> onPageTypeEvent(componentInfo));
    }

    public final void onAppUpdateLoaded(AppUpdateModel model) {
        // No update info means nothing to show, so the chain moves on to checkToShowDialog and
        // marks the update check as done.
        if (model == null) {
            checkToShowDialog();
            hasCheckedUpdate = true;
            FirebaseHelper.startListening();
            return;
        }

        boolean needShow;

        // A push type of 1 always shows, and the cancel button is hidden. With push type 0,
        // frequency 0 asks isUpdateShown, frequency 1 asks isVersionShown, and frequency 2 always
        // shows. Any other combination never shows. For example, type 0 with frequency 1 for a
        // version already seen goes to the else branch.
        if (model.getPushTyp() == 1) {
            needShow = true;
        } else if (model.getPushTyp() == 0 && model.getPopUpFrequency() == 0) {
            needShow = !mainViewModel.isUpdateShown(
                    model.getVersion(),
                    model.getPopUpFrequency());
        } else if (model.getPushTyp() == 0 && model.getPopUpFrequency() == 1) {
            needShow = !mainViewModel.isVersionShown(model.getVersion());
        } else if (model.getPushTyp() == 0 && model.getPopUpFrequency() == 2) {
            needShow = true;
        } else {
            needShow = false;
        }

        if (needShow) {
            showAppUpdateDialog(model);
            // Reports the popup as displayed with action 0; a confirm reports action 1 in
            // onUpdateConfirmed.
            mainViewModel.reportUpdatePopup(model.getId(), 0);
        } else {
            checkToShowDialog();
            hasCheckedUpdate = true;
            FirebaseHelper.startListening();
        }
    }

    public final void onBindingListLoaded(List<?> devices) {
        // The device list itself is not read; its arrival shows the firmware dialog unless an app
        // update dialog is open, and it closes any visible advert.
        if (!isUpdateDialogShowing()) {
            showPushGuideDialog();
            BaseDialogFragment dialog = advertDialog;
            if (dialog != null && dialog.isShowing()) {
                advertDialog.dismiss();
            }
        }
    }

    public final void showPushGuideDialog() {
        FirmwareUpgradeDialog dialog = FirmwareUpgradeDialog.show(getSupportFragmentManager());
        // The entrance label is given to the dialog before it is shown.
        dialog.setEntrance("推送");
        dialog.show();
    }

    public final boolean isUpdateDialogShowing() {
        BaseDialogFragment dialog = appUpdateDialog;
        // Null before the first update dialog is created, which counts as not showing.
        return dialog != null && dialog.isShowing();
    }

    public final void checkAppUpdateOrGuide() {
        // When the notice guide is needed, it waits for any credits dialog to close; when the
        // guide is not needed, the update check is scheduled instead.
        if (!shouldSkipNoticeGuide()) {
            rt.b_2.t(TAG).a("showNextDialog: isCreditsDialogShowing==%s", creditsDialogShowing);
            if (creditsDialogShowing) {
                return;
            }
            showGuideDialog();
            return;
        }
        runAppUpdateCheckLater();
    }

    public final void onSignInStateChanged(Integer state) {
        // Any sign-in state change reloads home data.
        mainViewModel.refreshHomeData(this);
    }

    public void openLatestTab() {
        int tabIndex = mainViewModel.getTattooTabIndex();
        // An index of 0 or below means no tattoo tab other than the home page, so nothing moves.
        if (tabIndex > 0) {
            bottomNavAdapter.setSelected(tabIndex);
            binding.viewPager.setCurrentItem(tabIndex);
            currentTabIndex = tabIndex;
        }
    }

    public void openSearchPage(String query) {
        // Posted so the search fragment has been bound before it is given the query.
        binding.rootLayout.post(() -> updateFragmentText(query));
    }

    public final void updateBottomButtons() {
        // The VIP entry is hidden entirely when the config flag says so or for premium printers.
        if (ConfigFlags.isVipEntryHidden() || PrinterManager.isPremiumPrinter()) {
            binding.vipButtonTattoo.setVisibility(View.GONE);
            binding.vipButton.setVisibility(View.GONE);
        } else {
            // Non-SVIP users on non-tattoo printers get one drawable; SVIP users and tattoo
            // printers get the other. Tattoo printers then use the tattoo button in place of the
            // default one.
            if (!UserState.isSvip() && !PrinterUtils.isTattooPrinter()) {
                binding.vipButton.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, 2131233118));
            } else {
                binding.vipButton.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, 2131233119));
            }
            if (PrinterUtils.isTattooPrinter()) {
                binding.vipButton.setVisibility(View.GONE);
                binding.vipButtonTattoo.setVisibility(View.VISIBLE);
            } else {
                binding.vipButton.setVisibility(View.VISIBLE);
                binding.vipButtonTattoo.setVisibility(View.GONE);
            }
        }
    }

    public final void onNotificationPermissionResult(boolean granted, boolean noAskAgain) {
        rt.b_2.t(TAG).a("isNoAskAgain==%s", noAskAgain);
        // A refusal stores the current time and a grant stores 0; shouldSkipNoticeGuide and
        // requestNotificationPermission both read this value.
        ConfigStore.putValue("NoticeRefuseTime",
                granted ? 0L : System.currentTimeMillis());
        ConfigStore.putValue("NoticeFirstEnabled", granted);
        // Whatever the answer, the chain continues to the update check.
        scheduleAppUpdateCheck();
    }

    public final void checkNetworkStatus() {
        // The view model reports whether the network check succeeded.
        mainViewModel.checkNetworkState(this::onNetworkCheckResult);
    }

    public final void onNetworkCheckResult(Boolean success) {
        // Only a failed check while offline waits for network capability and then checks again.
        if (!success && !NetworkUtil.isConnected()) {
            NetworkUtil.runOnNetworkCapabilityCallback(this, this, () -> retryNetworkAction());
        }
    }

    public final void scheduleAppUpdateCheck() {
        // After a 1000 ms delay, the notice guide or the update check is chosen.
        TaskScheduler.scheduleOnMain(
                "checkAppUpdate",
                () -> checkAppUpdateOrGuide(),
                1000L,
                TimeUnit.MILLISECONDS
        );
    }

    public final void initRemoteFilters() {
        // Tattoo printers never fetch remote filters, even when the printer supports them.
        if (PrinterUtils.supportsRemoteFilter(PrinterManager.getPrinter()) && !PrinterUtils.isTattooPrinter()) {
            RemoteFilterManager.getInstance().fetchRemoteFilters();
        }
    }

    public final void retryCreditsOnNetwork() {
        // Re-runs the credits check only if an earlier check was deferred for lack of network.
        if (pendingCreditsDialog) scheduleCreditsCheck();
    }

    // ══════════════════════════════════════════════════════════════════════════
    //  Intent handling
    // ══════════════════════════════════════════════════════════════════════════

    public final void handleNotificationIntent() {
        // The try block catches everything, so extras of an unexpected type fail quietly instead
        // of crashing onCreate.
        try {
            Intent intent = getIntent();
            if (intent == null || intent.getExtras() == null) return;
            Bundle extras = intent.getExtras();
            // The casts assume string extras; any other type throws ClassCastException, which the
            // catch swallows.
            String linkType = (String) extras.get("linkType");
            String jumpUrl = (String) extras.get("jumpUrl");
            String messageId = (String) extras.get("google.message_id");
            // A push deep link needs both the link type and the jump URL.
            if (TextUtils.isEmpty(linkType) || TextUtils.isEmpty(jumpUrl)) return;
            // Notification push deep link
            OrderConstants.source = "FCM";
            OrderConstants.messageId = messageId;
            OrderConstants.pushId = messageId;
            // Posted so navigation happens after the activity has been laid out.
            binding.rootLayout.post(
                    () -> openDeepLinkBanner(messageId, extras, linkType, jumpUrl));
        } catch (Exception e) {
            // ignore malformed intents
        }
    }

    public final void openDeepLinkBanner(String messageId, Bundle extras, String linkType, String jumpUrl) {
        // Checked because the call was posted and the activity may be finishing by then.
        if (isFinishing()) {
            return;
        }
        // The click is reported before the link type is parsed, so even a link that cannot be used
        // is counted.
        mainViewModel.reportPushClick(messageId, null, NotificationUtils.bundleToJson(extras));
        AdBanner banner = new AdBanner();
        try {
            // A link type that is not a number stops the navigation.
            banner.setLinkType(Integer.parseInt(linkType));
        } catch (NumberFormatException e) {
            return;
        }
        banner.setJumpUrl(jumpUrl);
        banner.setBannerId(messageId);
        AdBannerNavigator.showBanner(this, banner, null);
    }

    public final void handleDeferredDeepLink() {
        rt.b_2.t(TAG).a("handleDeferredDeepLink: start");
        // Marks the attribution SDK ready before asking it for the deferred link.
        AttributionSdk.setReady(true);
        String deferredTarget = AttributionSdk.getAdjustId();
        rt.b_2.a.H(TAG).a("handleDeferredDeepLink: deferredTarget=%s", deferredTarget);
        // The result says whether the deferred link was taken up; if so, home data and the header
        // are refreshed for it.
        boolean consumed = AttributionSdk.isEnabled(this);
        rt.b_2.a.H(TAG).a("handleDeferredDeepLink: consumed=%b", consumed);
        if (consumed) {
            mainViewModel.refreshHomeData(this);
            refreshHeaderLayout();
        } else {
            rt.b_2.a.H(TAG).a("handleDeferredDeepLink: scheduling retry in 5s");
            // There is exactly one retry, five seconds later, for a link that was not ready yet.
            binding.rootLayout.postDelayed(
                    () -> retryDeferredDeepLink(), 5000L);
        }
    }

    public final void retryDeferredDeepLink() {
        // The delayed retry may arrive after the activity has finished or been destroyed.
        if (isFinishing() || isDestroyed()) return;
        String target = AttributionSdk.getAdjustId();
        if (target != null) {
            rt.b_2.t(TAG).a("Retry: found deferred link target: %s", target);
        }
        // The retry does not schedule further attempts; a failure here is final.
        boolean consumed = AttributionSdk.isEnabled(this);
        rt.b_2.t(TAG).a("Retry consume deferred link result: %b", consumed);
        if (consumed) {
            mainViewModel.refreshHomeData(this);
            refreshHeaderLayout();
        }
    }

    public final void handleIntentActions(Intent intent) {
        // The search flag and query are read from the given intent each time; the other flags come
        // from initParams.
        navigateMaterialSearch = intent.getBooleanExtra("args_navigate_material_search", false);
        searchQuery = intent.getStringExtra("query");
        if (useMemberCode) {
            // Every navigation is posted to rootLayout, so it runs after the pending layout, when
            // adapters and pages exist.
            binding.rootLayout.post(this::openPaperStore);
        }
        if (navigateMaterialSquare) {
            // Without a tab id, the material tab is opened by the view model's index; with one,
            // openInitialTab also passes the id to the view model.
            if (TextUtils.isEmpty(initialTabId)) {
                binding.rootLayout.post(this::openTabFromViewModel);
            } else {
                binding.rootLayout.post(() -> openInitialTab());
            }
        }
        if (navigateMaterialTattoo) {
            binding.rootLayout.post(this::openLatestTab);
        }
        if (navigateMaterialSearch) {
            binding.rootLayout.post(() -> openRequestedSearch());
        }
    }

    public final void openInitialTab() {
        // Forwards the stored tab id from the launch intent.
        openTabById(initialTabId);
    }

    public final void openRequestedSearch() {
        // Forwards the stored query from the latest intent.
        openSearchPage(searchQuery);
    }

    // ══════════════════════════════════════════════════════════════════════════
    //  Printer connection
    // ══════════════════════════════════════════════════════════════════════════

    public final void onPrinterSelected(boolean changed) {
        // An unchanged printer needs no refresh.
        if (changed) refreshMainData();
    }

    public final void refreshMainData() {
        // The view model re-reads the connection, and its LiveData then updates the header.
        mainViewModel.refreshConnectState();
    }

    public final void setConnectDialogCallback(ConnectGuideDialog dialog) {
        // A successful connection from the guide refreshes the connection state.
        dialog.setConnectedListener(() -> refreshMainData());
    }

    /**
     * Attempts to reconnect the last connected printer.
     */
    public final void autoConnectPrinter() {
        // The label marks this attempt as an automatic connection.
        connectViewModel.setConnectMethod("自动连接");
        mainViewModel.autoConnect(this, new ConnectViewModel.ConnectCallback() {
            @Override
            public void onResult(boolean success) {
                // The connect record is closed with the result.
                ConnectLogManager.endLog(success);
                // A success refreshes the state, tracks the connection and refreshes the device
                // flag.
                if (success) {
                    refreshMainData();
                    connectViewModel.trackConnectPrinter();
                    connectViewModel.refreshDeviceFlag();
                }
            }

            @Override
            public void onRefuse() {
                // Runs the interface's default refusal handling before scheduling the failure tip.
                ConnectViewModel.ConnectCallback.super.onRefuse();
                scheduleDelayedTask();
            }
        });
    }

    public final void scheduleDelayedTask() {
        // The failure tip appears 2000 ms after the refusal.
        new Handler().postDelayed(() -> showConnectFailedToast(), 2000L);
    }

    /**
     * A no-op task; handleCreditsDialogClosed passes it as the advert's completion, where nothing
     * has to follow.
     */
    public static void emptyHandler() {
    }

    public static void showConnectFailedToast() {
        TipViews.showTipRes(2131886217);
    }

    public final void connectPrinter(BasePrinter printer) {
        // Connecting from here only happens while the paired guide is open.
        BaseDialogFragment dialog = this.pairedGuideDialog;
        if (dialog != null && dialog.isShowing()) {
            ConnectWay way;
            // Bluetooth print jobs connect over Bluetooth and dual-mode printers over Wi-Fi; any
            // other printer type makes the guide show its failure state.
            if (printer instanceof BluetoothPrintJob) {
                way = ConnectWay.BLUETOOTH;
            } else {
                if (!(printer instanceof DualModePrinter)) {
                    this.pairedGuideDialog.showConnectFailed();
                    return;
                }
                way = ConnectWay.WIFI;
            }
            // The guide shows the connecting state before the request starts.
            this.pairedGuideDialog.setConnectState(ConnectPairedViewModel.ConnectState.CONNECTING);
            connectViewModel.connect(this, printer, way, false, new ConnectViewModel.ConnectCallback() {
                @Override
                public void onResult(boolean success) {
                    // The guide receives the result and updates its own views.
                    pairedGuideDialog.onConnectResult(success);
                }

                @Override
                public void onRefuse() {
                    ConnectViewModel.ConnectCallback.super.onRefuse();
                    // The failure tip is posted to the main looper after 2000 ms, because the
                    // callback thread is not known here.
                    new Handler(Looper.getMainLooper()).postDelayed(
                            () -> TipViews.showTipText(MainActivity.this.getString(2131886217)), 2000L);
                    // The guide is reset to the unconnected state only if it is still open.
                    if (pairedGuideDialog != null && pairedGuideDialog.isShowing()) {
                        pairedGuideDialog.updateViewsForCount();
                        pairedGuideDialog.setConnectState(ConnectPairedViewModel.ConnectState.UNCONNECTED);
                    }
                    // The time tracked runs from the connection start to the refusal.
                    Analytics.trackConnectTime("ac_SystemBT_paired_connecttime", printer.getName(),
                            connectViewModel.getConnectStartTime(), System.currentTimeMillis());
                }
            });
        }
    }

    // ══════════════════════════════════════════════════════════════════════════
    //  UI: Paper bubbles & popups
    // ══════════════════════════════════════════════════════════════════════════

    /**
     * Shows the paper-switch bubble again if it was showing but has been hidden.
     */
    public final void showPaperBubbleIfNeeded() {
        // Nothing is rebuilt when no bubble has been created yet; the bubble is only restored
        // after something hid it.
        if (isPaperBubbleShowing) {
            TextPopupWindow bubble = paperBubble;
            if (bubble != null && !bubble.isShowing()) {
                showHomeBubbles();
            }
        }
    }

    /**
     * Displays the paper-switch bubble attached to the given anchor view.
     */
    public final void showPaperBubble(View anchor) {
        // A new window is built each time, with a resource text and a placement argument, then
        // shown centred on the anchor with an 8 dp offset.
        paperBubble = new TextPopupWindow(this, 2131887742, 80);
        paperBubble.setArrowColor(-872415232);
        paperBubble.showCenteredWithOffset(anchor, SystemBarUtils.dp2px(8.0F));
        isPaperBubbleShowing = true;
        // Stored, so onCreate shows the bubble again on the next launch until switchPaper clears
        // the value.
        AppStorageKeys.putCached("isPaperBubbleShowing", Boolean.TRUE);
        // Tracked so dismissAllPopups can close it.
        popupWindows.add(paperBubble);
    }

    public final void showHomeBubbles() {
        Boolean defaultValue = Boolean.TRUE;
        // Both values default to true, so nothing shows until openSelectPaper has cleared
        // "Home_First_Visit". The bubble also needs several paper choices and
        // "showSwitchPaperBubble" still true.
        if (SpUtils.get("App", "Home_First_Visit", defaultValue).booleanValue()) {
            return;
        }
        if (PaperManager.hasMultiplePaperChoices()
                && SpUtils.get("App", "showSwitchPaperBubble", defaultValue).booleanValue()) {
            // The anchor is the paper control of the visible header variant.
            if (PrinterUtils.isTattooPrinter()) {
                showBubbleAfterLayout(binding.switchPaperTattoo);
            } else if (PrinterManager.isPremiumPrinter()) {
                showBubbleAfterLayout(binding.paperIconPremium);
            } else {
                showBubbleAfterLayout(binding.switchPaperDefault);
            }
        }
    }

    /**
     * Schedules the bubble to show after the next layout pass.
     */
    public final void showBubbleAfterLayout(View anchor) {
        // Posted so the anchor is attached and measured before the popup is placed against it.
        anchor.post(() -> showPaperBubble(anchor));
    }

    /**
     * Shows the print-record bubble above the given tab (tattoo printers only).
     */
    public final void showPrintRecordBubble(View anchor) {
        // The stored value is set when the user taps the code-7 tab, after which the bubble never
        // shows again.
        if (SpUtils.get("App", "isPrintRecordBubbleShowing", Boolean.FALSE).booleanValue()) {
            return;
        }
        if (isPrintRecordBubbleShowing) return;
        if (ConfigFlags.isBubbleDisabled()) return;
        // The print-record bubble is only for tattoo printers; on others an existing one is
        // closed.
        if (!PrinterUtils.isTattooPrinter()) {
            TextPopupWindow bubble = printRecordBubble;
            if (bubble != null) {
                bubble.dismiss();
                isPrintRecordBubbleShowing = false;
            }
            return;
        }
        // Posted so the bottom navigation has laid out the anchor tab.
        binding.bottomNav.post(() -> showPrintRecordPopup(anchor));
    }

    /**
     * Creates and shows the print-record {@link TextPopupWindow}.
     */
    public final void showPrintRecordPopup(View anchor) {
        // Checked because the call was posted and the activity may be finishing by then.
        if (isFinishing()) return;
        // Built with its own resource text and placement argument, and shown centred on the tab
        // with no offset.
        printRecordBubble = new TextPopupWindow(this, 2131887341, 48);
        printRecordBubble.setArrowColor(-872415232);
        printRecordBubble.setTextColor(getColor(2131099767));
        printRecordBubble.showCenteredWithOffset(anchor, 0);
        isPrintRecordBubbleShowing = true;
    }

    /**
     * Dismisses every tracked {@link TextPopupWindow}.
     */
    public final void dismissAllPopups() {
        // Windows stay in the list after being dismissed; only those still showing are dismissed
        // again.
        if (popupWindows.isEmpty()) return;
        for (TextPopupWindow popup : popupWindows) {
            if (popup != null && popup.isShowing()) {
                popup.dismiss();
            }
        }
    }

    /**
     * Hides the home-only header layouts when switching away from the home tab.
     */
    public void hideHeaderViews() {
        // Every variant is hidden, because the page-change callback shows the right one again when
        // home is reselected.
        binding.headerDefault.setVisibility(View.GONE);
        binding.headerTattoo.setVisibility(View.GONE);
        binding.headerPremium.setVisibility(View.GONE);
    }

    // ══════════════════════════════════════════════════════════════════════════
    //  UI: Header / title bar / connection state display
    // ══════════════════════════════════════════════════════════════════════════

    /**
     * Refreshes the header layout for the current printer model: printer image and name,
     * paper-type indicator, connect button state and bottom buttons.
     */
    public final void refreshHeaderLayout() {
        // One model value feeds the printer image of whichever variant is shown.
        String model = mainViewModel.getCurrentModel();

        // The tattoo header also hides the default upgrade label and paper switch; the premium
        // header hides both paper switches.
        if (PrinterUtils.isTattooPrinter()) {
            binding.headerTattoo.setVisibility(View.VISIBLE);
            binding.headerDefault.setVisibility(View.GONE);
            binding.headerPremium.setVisibility(View.GONE);
            binding.defaultHeaderSpace.setVisibility(View.GONE);
            binding.upgradeLabel.setVisibility(View.GONE);
            binding.switchPaperDefault.setVisibility(View.GONE);
            PrinterUtils.loadModelImage(binding.printerImageTattoo, model, false);
        } else if (PrinterManager.isPremiumPrinter()) {
            binding.headerTattoo.setVisibility(View.GONE);
            binding.headerDefault.setVisibility(View.GONE);
            binding.headerPremium.setVisibility(View.VISIBLE);
            binding.defaultHeaderSpace.setVisibility(View.GONE);
            binding.upgradeLabel.setVisibility(View.GONE);
            binding.switchPaperDefault.setVisibility(View.GONE);
            binding.switchPaperTattoo.setVisibility(View.GONE);
            PrinterUtils.loadModelImage(binding.printerImagePremium, model, false);
        } else {
            binding.headerPremium.setVisibility(View.GONE);
            binding.defaultHeaderSpace.setVisibility(View.VISIBLE);
            binding.headerTattoo.setVisibility(View.GONE);
            binding.headerDefault.setVisibility(View.VISIBLE);
            PrinterUtils.loadModelImage(binding.printerImageDefault, model, false);
        }

        // Measured again because the visible variant may have changed.
        measureHeaderHeight();

        // The display name goes only to the visible variant.
        String displayName = PrinterUtils.getPrinterModelName(PrinterManager.getPrinter());
        if (PrinterUtils.isTattooPrinter()) {
            binding.printerNameTattoo.setText(displayName);
        } else if (PrinterManager.isPremiumPrinter()) {
            binding.printerNamePremium.setText(displayName);
        } else {
            binding.printerNameDefault.setText(displayName);
        }

        // Paper type indicator
        if (PaperManager.hasMultiplePaperChoices()) {
            if (PrinterUtils.isTattooPrinter()) {
                binding.switchPaperTattoo.setVisibility(View.VISIBLE);
            } else if (PrinterManager.isPremiumPrinter()) {
                binding.paperIconPremium.setVisibility(View.VISIBLE);
            } else {
                binding.switchPaperDefault.setVisibility(View.VISIBLE);
            }
            updatePaperTypeIcon();
        } else {
            if (PrinterUtils.isTattooPrinter()) {
                binding.switchPaperTattoo.setVisibility(View.GONE);
            } else if (PrinterManager.isPremiumPrinter()) {
                binding.paperIconPremium.setVisibility(View.GONE);
            } else {
                binding.switchPaperDefault.setVisibility(View.GONE);
            }
        }

        // Connect button visual state
        if (PrinterUtils.isTattooPrinter()) {
            updateConnectButtonStyle(PrinterManager.isConnected());
        } else if (PrinterManager.isPremiumPrinter()) {
            binding.connectPremium.setActivated(PrinterManager.isConnected());
        } else {
            updateConnectButtonStyle(PrinterManager.isConnected());
        }

        // Header theme
        applyHeaderTheme();
        updateBottomButtons();
    }

    public final void measureHeaderHeight() {
        // The tattoo header is measured after 1000 ms, the others after the next layout pass; each
        // reports its height to the view model.
        if (PrinterUtils.isTattooPrinter()) {
            binding.headerTattoo.postDelayed(() -> reportWideHeaderHeight(), 1000L);
        } else if (PrinterManager.isPremiumPrinter()) {
            binding.headerPremium.post(() -> reportPremiumHeaderHeight());
        } else {
            binding.headerDefault.post(() -> reportDefaultHeaderHeight());
        }
    }

    public final void reportWideHeaderHeight() {
        mainViewModel.setHeaderHeight(binding.headerTattoo.getHeight());
    }

    public final void reportPremiumHeaderHeight() {
        mainViewModel.setHeaderHeight(binding.headerPremium.getHeight());
    }

    public final void reportDefaultHeaderHeight() {
        mainViewModel.setHeaderHeight(binding.headerDefault.getHeight());
    }

    /**
     * Updates the paper-type icon next to the printer name.
     */
    public final void updatePaperTypeIcon() {
        // The icon resource is chosen from the current paper type and set on the visible variant's
        // icon.
        int iconRes = PaperTypeUtils.getPaperTypeIconRes(PaperManager.getPaperType());
        if (PrinterUtils.isTattooPrinter()) {
            binding.paperIconTattoo.setImageResource(iconRes);
        } else if (PrinterManager.isPremiumPrinter()) {
            binding.paperIconPremium.setImageResource(iconRes);
        } else {
            binding.paperIconDefault.setImageResource(iconRes);
        }
    }

    /**
     * Applies the header background / text colours for the current mode.
     */
    @android.annotation.SuppressLint("UseCompatLoadingForDrawables")
    public final void applyHeaderTheme() {
        // The plain theme only sets the navigation colours and returns early, so the header and
        // status colours below are skipped.
        if (PrinterManager.isPlainTheme()) {
            binding.bottomNav.setBackgroundColor(getColor(2131099746));
            SystemBarUtils.setNavigationBarColor(this, getColor(2131099746));
            return;
        }
        if (PrinterManager.isDarkTheme()) {
            binding.printerNameDefault.setTextColor(-1);
            binding.switchPaperDefault.setBackground(getDrawable(2131231933));
            // In the dark theme the navigation area is dark only while home is selected.
            if (bottomNavAdapter.getSelected() == 0) {
                binding.bottomNav.setBackgroundColor(getColor(2131099726));
                SystemBarUtils.setNavigationBarColor(this, getColor(2131099726));
            } else {
                binding.bottomNav.setBackgroundColor(getColor(2131099746));
                SystemBarUtils.setNavigationBarColor(this, getColor(2131099746));
            }
        } else {
            binding.bottomNav.setBackgroundColor(getColor(2131099746));
            SystemBarUtils.setNavigationBarColor(this, getColor(2131099746));
            binding.printerNameDefault.setTextColor(getColor(2131100915));
            binding.switchPaperDefault.setBackground(getDrawable(2131231934));
        }
        // Applies the saved scroll colour to the status bar and default header; 0 after a model
        // change.
        SystemBarUtils.setStatusBarColor(this, statusBarColor);
        binding.headerDefault.setBackgroundColor(statusBarColor);
    }

    /**
     * Updates the tattoo header, divider and icon colours as the content scrolls.
     */
    public final void updateTopBarTint(Float progress) {
        // Each colour is a blend between two fixed colours by the scroll progress.
        int topBarColor = ColorUtil.blendColors(progress, 16777215, -1);
        int dividerColor = ColorUtil.blendColors(progress, 16053751, -723465);
        int connectTextColor = ColorUtil.blendColors(progress, -1, -13683391);

        binding.headerTattoo.setBackgroundColor(topBarColor);
        binding.headerDividerTattoo.setBackgroundColor(dividerColor);

        SystemBarUtils.setStatusBarColor(this, topBarColor);
        // Saved so page 0 can restore the tint after a tab switch.
        statusBarColor = topBarColor;

        binding.printerNameTattoo.setTextColor(connectTextColor);
        PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(
                connectTextColor, PorterDuff.Mode.SRC_ATOP);
        // The printer image gets the same blended colour as the text through a SRC_ATOP filter.
        binding.printerImageTattoo.setColorFilter(colorFilter);
    }

    /**
     * Updates the connect button and the switch-paper button for the connection state.
     */
    public final void updateConnectState(boolean connected) {
        if (PrinterUtils.isTattooPrinter()) {
            updateConnectButtonStyle(connected);
        } else if (PrinterManager.isPremiumPrinter()) {
            binding.connectPremium.setActivated(connected);
        } else {
            updateConnectButtonStyle(connected);
        }

        // A bubble is closed on connect when the connected printer offers only one paper choice.
        if (connected && isPaperBubbleShowing && !PaperManager.hasMultiplePaperChoices()) {
            dismissAllPopups();
        }

        // The paper control is only shown here, never hidden; refreshHeaderLayout hides it.
        if (PaperManager.hasMultiplePaperChoices()) {
            if (PrinterUtils.isTattooPrinter()) {
                binding.switchPaperTattoo.setVisibility(View.VISIBLE);
            } else if (PrinterManager.isPremiumPrinter()) {
                binding.paperIconPremium.setVisibility(View.VISIBLE);
            } else {
                binding.switchPaperDefault.setVisibility(View.VISIBLE);
            }
            updatePaperTypeIcon();
        }
    }

    /**
     * Sets the connect button text, colour, and icon based on the current state.
     */
    public final void updateConnectButtonStyle(boolean connected) {
        // Both the default and the tattoo buttons are styled whichever header is visible, so
        // switching variants needs no extra restyling.
        if (connected) {
            binding.connectDefault.setText(getString(2131886387));
            binding.connectDefault.setTextColor(getColor(2131099731));
            binding.connectDefault.setCompoundDrawablesWithIntrinsicBounds(2131231907, 0, 0, 0);
            binding.connectTattoo.setText(getString(2131886387));
            binding.connectTattoo.setTextColor(getColor(2131099731));
            binding.connectTattoo.setCompoundDrawablesWithIntrinsicBounds(2131231907, 0, 0, 0);
        } else {
            binding.connectDefault.setText(getString(2131886380));
            binding.connectDefault.setTextColor(getColor(2131099745));
            binding.connectDefault.setCompoundDrawablesWithIntrinsicBounds(2131231908, 0, 2131231883, 0);
            binding.connectTattoo.setText(getString(2131886380));
            binding.connectTattoo.setTextColor(getColor(2131099745));
            binding.connectTattoo.setCompoundDrawablesWithIntrinsicBounds(2131231908, 0, 2131231883, 0);
        }
        // Adjust max-width for connect button text
        if (binding.upgradeLabel.getVisibility() == View.VISIBLE) {
            binding.connectDefault.setMaxWidth(BannerUtils.dp2px(79.0F));
        } else {
            binding.connectDefault.setMaxWidth(BannerUtils.dp2px(200.0F));
        }
        if (binding.upgradeLabelTattoo.getVisibility() == View.VISIBLE) {
            binding.connectTattoo.setMaxWidth(BannerUtils.dp2px(79.0F));
        } else {
            binding.connectTattoo.setMaxWidth(BannerUtils.dp2px(200.0F));
        }
        // The VIP buttons are rebuilt at the end, because they sit in the same row.
        updateBottomButtons();
    }

    public final void updateSettingRedPoint() {
        // The red point is compared against a fixed yyyyMMdd cutoff; a date-read failure gives 0,
        // which counts as before the cutoff.
        int today = getTodayDateNumber();
        boolean isExpired = today > 20260531;
        // Tapping the settings tab clears the red point for good by storing false.
        if (PrinterUtils.isSettingRedPointEnabled() && !isExpired
                && SpUtils.get("App", "isSettingRedPointShowing", Boolean.TRUE).booleanValue()) {
            AppStorageKeys.putCached("isSettingRedPointShowing", Boolean.FALSE);
            bottomNavAdapter.setSettingRedPoint(false);
        }
    }

    public final void updateSettingRedPointState() {
        int today = getTodayDateNumber();
        boolean isExpired = today > 20260531;
        // After the cutoff, false is stored so the red point stays off.
        if (isExpired) {
            AppStorageKeys.putCached("isSettingRedPointShowing", Boolean.FALSE);
        }
        // The red point shows only when the printer enables it, the cutoff has not passed and the
        // user has not cleared it.
        boolean showRedPoint = PrinterUtils.isSettingRedPointEnabled() && !isExpired
                && SpUtils.get("App", "isSettingRedPointShowing", Boolean.TRUE).booleanValue();
        bottomNavAdapter.setSettingRedPoint(showRedPoint);
    }

    /**
     * Passes the search query to the material fragment that is present.
     */
    public final void updateFragmentText(String text) {
        // A search goes to the new material fragment when it exists, and otherwise to the dynamic
        // material fragment; with neither, it is dropped.
        NewMaterialFragment materialFragment = this.searchFragment;
        if (materialFragment != null) {
            materialFragment.openSearch(text);
        } else {
            DynamicMaterialFragment dynamicFragment = this.advertFragment;
            if (dynamicFragment != null) {
                dynamicFragment.openSearchPage(text);
            }
        }
    }

    public final void setFloatingButtonVisibility(Integer visibility) {
        // The value must be one of View's visibility constants.
        binding.touchMask.setVisibility(visibility);
    }

    public void updatePrinterLabel(boolean haveNewFirmware, boolean showPositiveText) {
        // The upgrade label belongs only to the default header.
        if (PrinterUtils.isTattooPrinter() || PrinterManager.isPremiumPrinter()) {
            return;
        }
        // A printer counts as present when it is bound or when a serial-number connection is
        // stored.
        boolean hasPrinter = PrinterManager.getPrinter().isBound()
                || !TextUtils.isEmpty(SpUtils.get("Printer", "isSnConnected", null));
        if (!haveNewFirmware || !hasPrinter) {
            binding.upgradeLabel.setVisibility(View.GONE);
            return;
        }
        binding.upgradeLabel.setVisibility(View.VISIBLE);
        // showPositiveText picks which of two resource texts the label shows.
        binding.upgradeLabel.setText(showPositiveText ? 2131888165 : 2131887952);
    }

    public MaterialTextView getVipTextView() {
        return binding.upgradeLabel;
    }

    // ══════════════════════════════════════════════════════════════════════════
    //  UI: Guide / update / dialog helpers
    // ══════════════════════════════════════════════════════════════════════════

    public final void showGuideDialog() {
        // If the guide is already showing, or paper selection is on top, the flag is reset and
        // nothing is shown.
        if (guideDialogShowing || ActivityStack.getInstance().currentActivity instanceof SelectPaperTypeActivity) {
            guideDialogShowing = false;
            return;
        }

        // The guide uses the dark style on tattoo printers.
        NoticeGuideDialog guideDialog = new NoticeGuideDialog.Builder(getSupportFragmentManager())
                .setTitleRes(2131887076)
                .setDescriptionRes(2131887131)
                .setDark(PrinterUtils.isTattooPrinter())
                .getDialog();
        guideDialog.setOnDismissListener(
                this::onGuideDialogClosed);
        guideDialog.setListener(new NoticeGuideDialog.ToggleListener() {
            @Override
            public void close() {
                // Closing requests the permission only when no refusal has been recorded; opening
                // always requests it.
                if (SpUtils.get("Config", "NoticeRefuseTime", Long.valueOf(0L)).longValue() == 0L) {
                    requestNotificationPermission();
                }
                guideDialog.dismiss();
            }

            @Override
            public void open() {
                requestNotificationPermission();
                guideDialog.dismiss();
            }
        });
        rt.b_2.t(TAG).a("guideDialog.show()===");
        guideDialog.show();
        // Cleared again in onGuideDialogClosed.
        guideDialogShowing = true;
    }

    public final void onGuideDialogClosed(BaseDialogFragment dialog) {
        guideDialogShowing = false;
        // Closing the guide while the essentials channel is off counts as a refusal at the current
        // time.
        if (!NotificationUtils.isAppEssentialsChannelEnabled()) {
            ConfigStore.putValue("NoticeRefuseTime", System.currentTimeMillis());
        }
    }

    public final void requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && notificationPermissionHelper != null) {
            // A recorded refusal time means the system prompt may not appear again, so the
            // settings screen is opened and polled instead.
            boolean notAskAgain = SpUtils.get("Config", "NoticeRefuseTime", 0L).longValue() > 0L;
            rt.b_2.t(TAG).a("isNotAskAgain==%s", notAskAgain);
            if (notAskAgain) {
                NotificationUtils.openNotificationSettings(this);
                startNotificationCheckTimer();
                return;
            }
            // The result goes to onNotificationPermissionResult, which then continues the chain.
            notificationPermissionHelper.request(
                    (granted, noAskAgain) -> onNotificationPermissionResult(granted, noAskAgain));
            return;
        }
        // Below API 33, or without a helper, notifications can only be turned on in settings.
        NotificationUtils.openNotificationSettings(this);
        startNotificationCheckTimer();
    }

    /**
     * Polls until notifications are enabled, then continues with the update check.
     */
    private void startNotificationCheckTimer() {
        // An older timer is cancelled so only one poll runs at a time.
        IntervalTimer timer = pollingManager;
        if (timer != null) {
            timer.cancel();
        }
        pollingManager = new IntervalTimer();
        pollingManager.startSeconds(1L, new IntervalTimer.TickListener() {
            @Override
            public void onFinish() {
                pollingManager.cancel();
            }

            @Override
            public void onTick(Long tick) {
                // As soon as the essentials channel is on, polling stops and the update check is
                // scheduled; otherwise it keeps ticking until onFinish cancels it.
                if (NotificationUtils.isAppEssentialsChannelEnabled()) {
                    pollingManager.cancel();
                    scheduleAppUpdateCheck();
                }
            }
        });
    }

    public final void showCreditsUnlockDialog() {
        PrinterUtils.isTattooPrinter();
        PrinterUtils.isTattooPrinter();
        // The dialog is dark for tattoo printers and SVIP users.
        boolean isDark = PrinterUtils.isTattooPrinter() || UserState.isSvip();
        UnlockCreditsDialog dialog = UnlockCreditsDialog.newInstance(getSupportFragmentManager(), isDark);
        dialog.show();
        // Set right after show, so the update check and the advert hold back while the dialog is
        // open.
        creditsDialogShowing = true;
        // The trigger is recorded so the reward gate can decide later whether to push again.
        LoginRewardPushGate.getInstance().recordTrigger();
        // Dismissing clears the flag and records the user's last action with the gate.
        dialog.setOnDismissListener(this::onCreditsDialogCancelled);
        dialog.setListener(
                new UnlockCreditsDialog.UnlockCreditsListener() {
                    @Override
                    public void onUnlock() {
                    }

                    @Override
                    public void onCancel() {
                        // Cancelling clears the flag and continues with the advert or the update
                        // check.
                        handleCreditsDialogClosed();
                    }

                    @Override
                    public void onResumed() {
                    }

                    @Override
                    public void onDismiss() {
                        // Opens login with the credits-lock flag; an OK result with request code
                        // 100002 runs the credits check again.
                        ARouter.getInstance()
                                .build("/Login/Login")
                                .withBoolean("is_lock_login_credits", true)
                                .navigation(MainActivity.this, 100002);
                    }
                });
    }

    public final void showLoginCreditsOffer(Boolean success) {
        // The Boolean from the view model is not read; the offer is shown once the check calls
        // back.
        BaseDialogFragment dialog;
        boolean isDark = PrinterUtils.isTattooPrinter()
                || UserState.isSvip();

        // The login-credits dialog, with the credit amount cast to int, is used unless UserState
        // selects the upgrade dialog.
        if (!UserState.useLoginCreditsDialog()) {
            dialog = LoginCreditsDialog.newInstance(getSupportFragmentManager(),
                    isDark, (int) UserState.getLoginCredits());
        } else {
            dialog = UpgradeCreditsDialog.newInstance(getSupportFragmentManager(),
                    isDark);
        }

        dialog.show();
        creditsDialogShowing = true;
        dialog.setOnDismissListener(d -> handleCreditsDialogClosed());
        // Storing this value stops showFirstLoginCredits from showing the offer again and lets
        // onConnectStateChanged request the advert.
        LoginPrefs.putValue(LoginPrefs.SHOWED_CREDITS_KEY, true);
    }

    public final void onCreditsDialogCancelled(BaseDialogFragment dialog) {
        // Clears the flag and records the user's last action with the gate.
        creditsDialogShowing = false;
        LoginRewardPushGate.getInstance().recordLastAction();
    }

    public final void handleCreditsDialogClosed() {
        creditsDialogShowing = false;
        // If the credits check had been deferred while offline, the advert follows with a no-op
        // completion; otherwise the update check follows.
        if (pendingCreditsDialog) {
            showPopupAdvertIfNeeded(MainActivity::emptyHandler);
            pendingCreditsDialog = false;
            rt.b_2.t(TAG).a("handleCloseCreditsDialog: \u65ad\u7f51\u8fdb\u6765\u6062\u590d\u7f51\u7edc\u540e\u6267\u884c\u5e7f\u544a");
        } else {
            scheduleAppUpdateCheck();
        }
    }

    public final void showFirstLoginCredits() {
        // An offer already shown skips straight to the update check.
        if (LoginPrefs.getValue(LoginPrefs.SHOWED_CREDITS_KEY, false)) {
            creditsDialogShowing = false;
            scheduleAppUpdateCheck();
            rt.b_2.t(TAG).a("\u5df2\u7ecf\u5f39\u8fc7\u9996\u6b21\u9886\u53d6\u767b\u9646\u79ef\u5206");
            return;
        }
        // The view model checks eligibility and calls showLoginCreditsOffer with its result.
        mainViewModel.checkFirstLoginCredits(this::showLoginCreditsOffer);
    }

    public final void scheduleCreditsCheck() {
        // Runs the credits check after 1000 ms under a fixed task key.
        TaskScheduler.scheduleOnMain("checkShowCreditsDialog", () -> checkShowCreditsDialog(), 1000L, TimeUnit.MILLISECONDS);
    }

    public final void checkShowCreditsDialog() {
        // Offline, the check is deferred; retryCreditsOnNetwork runs it again when the network
        // returns.
        if (!NetworkUtil.isConnected()) {
            pendingCreditsDialog = true;
            return;
        }
        // A first-login flag stored for the current user id skips the server check and counts as a
        // success.
        Boolean firstLoginCredits = SpUtils.get("LoginSP", LoginPrefs.firstLoginCreditsKey(UserState.getUserId()), Boolean.FALSE);
        rt.b_2.t(TAG).a("checkShowCreditsDialog: isFirstLoginCredits=%b", firstLoginCredits);
        if (firstLoginCredits) {
            onCreditsCheckResult(true);
            return;
        }
        mainViewModel.checkCreditsAvailable(success -> onCreditsCheckResult(success));
    }

    public final void onCreditsCheckResult(boolean success) {
        rt.b_2.t(TAG).a("checkShowCreditsDialog: success=%b", success);
        boolean firstLoginCredits = SpUtils.get("LoginSP", LoginPrefs.firstLoginCreditsKey(UserState.getUserId()), Boolean.FALSE).booleanValue();
        if (success) {
            // A logged-in user who has the first-login flag or is new gets the first-login offer.
            // Otherwise, when the reward gate wants a push, the unlock dialog is shown. For
            // example, a success for an old user without the flag while the gate is quiet goes on
            // to the update check.
            if ((firstLoginCredits || UserState.isNewUser()) && UserState.isLoggedIn()) {
                rt.b_2.a.H(TAG).a("\u9996\u6b21\u9886\u53d6\u767b\u9646\u79ef\u5206");
                showFirstLoginCredits();
                return;
            }
            if (LoginRewardPushGate.getInstance().shouldPush()) {
                rt.b_2.a.H(TAG).a("\u767b\u9646\u89e3\u9501\u79ef\u5206\u5f39\u7a97");
                showCreditsUnlockDialog();
                return;
            }
        }
        rt.b_2.a.H(TAG).a("checkShowCreditsDialog: checkAppUpdate");
        // Every path that shows no credits dialog clears the flag and continues to the update
        // check.
        creditsDialogShowing = false;
        scheduleAppUpdateCheck();
    }

    /**
     * Returns true when the notification guide does not need to be shown.
     */
    public final boolean shouldSkipNoticeGuide() {
        // The guide is skipped when no printer has ever been connected, when the essentials
        // channel is already on, or when a refusal was recorded on a different day. It is shown
        // when no refusal exists or when the refusal was on the same day.
        boolean printConnected = SpUtils.get("Printer", "isPrintConnected", Boolean.FALSE).booleanValue();
        if (!printConnected) {
            return true;
        }
        if (NotificationUtils.isAppEssentialsChannelEnabled()) {
            return true;
        }
        long refuseTime = SpUtils.get("Config", "NoticeRefuseTime", 0L).longValue();
        long now = System.currentTimeMillis();
        return refuseTime > 0L && !LoginRewardPushGate.getInstance().isSameDay(refuseTime, now);
    }

    public void openTabFromViewModel() {
        int tabIndex = mainViewModel.getMaterialTabIndex();
        // An index of 0 or below means no material tab, so the pager stays where it is.
        if (tabIndex > 0) {
            bottomNavAdapter.setSelected(tabIndex);
            binding.viewPager.setCurrentItem(tabIndex);
            currentTabIndex = tabIndex;
        }
    }

    public final void openMineTab() {
        int tabIndex = mainViewModel.getMineTabIndex();
        // Opening the mine tab also schedules a credits check.
        if (tabIndex > 0) {
            bottomNavAdapter.setSelected(tabIndex);
            binding.viewPager.setCurrentItem(tabIndex);
            scheduleCreditsCheck();
        }
    }

    public final void retryNetworkAction() {
        // The network callback can arrive after the activity has started finishing.
        if (!isFinishing()) {
            checkNetworkStatus();
        }
    }

    public final void onTabClick(View view, int position) {
        // Tapping the selected tab again asks the home page to scroll to the top
        if (currentTabIndex == position) {
            // A reselected home tab posts TRUE to the view model's network-error LiveData, and
            // wide or premium home tabs set their scroll-to-top flags.
            List<MainPage> pages = mainViewModel.getMainPages().getValue();
            if (pages != null && pages.size() >= position - 1) {
                rt.b_2.t("wideHomeScrollToTopLD").a("mainPage===" + pages.get(position));
                if (pages.get(position).equals(HomePageRepository.PAGE_HOME)) {
                    mainViewModel.getNetworkErrorLive().postValue(Boolean.TRUE);
                } else if (pages.get(position).equals(HomePageRepository.PAGE_WIDE_HOME)) {
                    mainViewModel.setWideHomeScrollTop(true);
                } else if (pages.get(position).equals(HomePageRepository.PAGE_PREMIUM_HOME)) {
                    mainViewModel.setPremiumHomeScrollTop(true);
                }
            }
        }
        List<MainPage> pages = mainViewModel.getMainPages().getValue();
        if (pages == null || position > pages.size()) return;
        MainPage page = pages.get(position);

        // Reselecting the tattoo tab while it shows the WelteNoFragment page refreshes that page's
        // data.
        if (HomePageRepository.PAGE_TATTOO.equals(pages.get(position))
                && position == currentTabIndex) {
            Class<?> tattooFragmentClass =
                    page.fragmentClass;
            if (WelteNoFragment.class == tattooFragmentClass) {
                mainViewModel.refreshWelteNo();
            }
        }
        // Updated only after the reselect checks, which compare against the previous value.
        currentTabIndex = position;

        // The tab with code 7 clears the settings red point, and if a print-record bubble exists,
        // it closes the bubble and stores that it must not return.
        if (page.code == 7) {
            updateSettingRedPoint();
            TextPopupWindow bubble = printRecordBubble;
            if (bubble == null) return;
            bubble.dismiss();
            AppStorageKeys.putCached("isPrintRecordBubbleShowing", Boolean.TRUE);
            isPrintRecordBubbleShowing = false;
        }
    }

    public final void onTabSelected(int tabIndex) {
        // -1 means no tab; any other index moves the pager without animation.
        if (tabIndex != -1) {
            binding.viewPager.setCurrentItem(tabIndex, false);
            // Only the default header is toggled here; the page-change callback handles the other
            // variants.
            binding.headerDefault.setVisibility(tabIndex == 0 ? View.VISIBLE : View.GONE);
            List<MainPage> pages = mainViewModel.getMainPages().getValue();
            Objects.requireNonNull(pages);
            List<MainPage> mainPages = pages;
            MainPage currentPage = mainPages.get(tabIndex);
            // The tapped page is reported for click tracking.
            mainViewModel.trackPageClick(currentPage);
        }
    }

    // ══════════════════════════════════════════════════════════════════════════
    //  UI: Pages & bottom navigation
    // ══════════════════════════════════════════════════════════════════════════

    public final void onMainPagesChanged(List<MainPage> mainPages) {
        // When the pager has no width yet but fragments already exist, as after recreation,
        // setting the pages waits for the next layout pass.
        if (binding.viewPager.getWidth() == 0 && !getSupportFragmentManager().getFragments().isEmpty()) {
            binding.viewPager.post(() -> updateGridAdapter(mainPages));
        } else {
            pageAdapter.setPages(mainPages);
        }
        // With an empty bottom adapter the span count can change at once; otherwise it is posted
        // so the grid changes after the current pass.
        if (gridLayoutManager.getSpanCount() != mainPages.size()) {
            if (bottomNavAdapter.getItemCount() == 0) {
                gridLayoutManager.setSpanCount(mainPages.size());
            } else {
                binding.rootLayout.post(() -> updateGridItemCount(mainPages));
            }
        }
        bottomNavAdapter.setData(mainPages);
        // Posted so the adapter has created the page fragments before they are looked up.
        binding.viewPager.post(() -> bindHomeFragments());
    }

    public final void updateGridAdapter(List<MainPage> mainPages) {
        pageAdapter.setPages(mainPages);
    }

    public final void updateGridItemCount(List<MainPage> mainPages) {
        gridLayoutManager.setSpanCount(mainPages.size());
    }

    /**
     * Picks up the fragments created by the page adapter and binds their scroll listeners.
     */
    public final void bindHomeFragments() {
        // References are only overwritten when a matching fragment is found; earlier references
        // remain otherwise.
        for (Fragment fragment : pageAdapter.getFragments()) {
            if (fragment == null) continue;
            if (fragment instanceof WideHomeFragment) {
                wideHomeFragment = (WideHomeFragment) fragment;
            }
            if (fragment instanceof PremiumHomeFragment) {
                premiumHomeFragment = (PremiumHomeFragment) fragment;
            }
            if (fragment instanceof HomeFragment) {
                homeFragment = (HomeFragment) fragment;
            }
            if (fragment instanceof NewMaterialFragment) {
                searchFragment = (NewMaterialFragment) fragment;
            }
            if (fragment instanceof DynamicMaterialFragment) {
                advertFragment = (DynamicMaterialFragment) fragment;
            }
        }
        HomeFragment home = this.homeFragment;
        if (home != null) {
            // Each home variant reports the scrolled view, whose scroll position drives the
            // default header tint.
            home.setScrollChangeListener(
                    (v, x, y, oX, oY) -> updateTopBarScroll(v));
        }
        WideHomeFragment wide = this.wideHomeFragment;
        if (wide != null) {
            wide.setScrollListener(
                    (v, scX, scY, osX, osY) -> updateTopBarScroll(v));
        }
        PremiumHomeFragment premium = this.premiumHomeFragment;
        if (premium != null) {
            premium.setScrollChangeListener(
                    (v, scX, scY, osX, osY) -> updateTopBarScroll(v));
        }
        // Reports the page that is current once the fragments are bound.
        trackCurrentPage(binding.viewPager.getCurrentItem());
    }

    public final void trackCurrentPage(int position) {
        // ViewPager2's FragmentStateAdapter tags its fragments "f" followed by the item id, which
        // is the position unless item ids are overridden.
        PageTracker.onPageShown(getSupportFragmentManager().findFragmentByTag("f" + position));
    }

    // ══════════════════════════════════════════════════════════════════════════
    //  App update flow
    // ══════════════════════════════════════════════════════════════════════════

    public final void showAppUpdateDialog(AppUpdateModel update) {
        appUpdateDialog = UpdateDialog.newInstance(getSupportFragmentManager());
        // Without a server title, a resource title is used.
        String title = TextUtils.isEmpty(update.getTitle())
                ? getString(2131886127)
                : update.getTitle();
        appUpdateDialog.setTitle(title);
        appUpdateDialog.setContent(update.getDescription());
        appUpdateDialog.setImageUrl(update.getImage());
        appUpdateDialog.setPlaceholder(2131230890);
        // A forced update, push type 1, hides the cancel button.
        appUpdateDialog.setHideCancel(update.getPushTyp() == 1);
        appUpdateDialog.setConfirmListener(
                () -> onUpdateConfirmed(update));
        // Cancelling continues with checkToShowDialog.
        appUpdateDialog.setCancelListener(
                () -> checkToShowDialog());
        appUpdateDialog.show();
    }

    public final void onUpdateConfirmed(AppUpdateModel update) {
        MarketUtils.openMarket(this);
        // A forced update keeps the dialog open after the store opens, so the app cannot be used
        // without updating.
        if (update.getPushTyp() != 1) {
            appUpdateDialog.dismiss();
        }
        mainViewModel.reportUpdatePopup(update.getId(), 1);
    }

    public final void checkToShowDialog() {
        rt.b_2.t(TAG).a("checkToShowDialog: start");
        rt.b_2.a.H(TAG).a("checkToShowDialog: isFirstCreate=%b, isOutsideLinkEntry=%b, isUseMemberCode=%b, isNavigateMaterialSquare=%b, isNavigateMaterialSearch=%b, isNavigateMaterialTattoo=%b, isSplashAd=%b",
                isFirstCreate, isOutsideLinkEntry, useMemberCode, navigateMaterialSquare, navigateMaterialSearch, navigateMaterialTattoo, isSplashAd);
        // The first-launch dialogs start only on a fresh first launch that was not entered by a
        // link, a member code, a navigation flag or a splash ad.
        if (!isFirstCreate || !mainViewModel.isFirstLaunch()
                || isOutsideLinkEntry
                || useMemberCode || navigateMaterialSquare
                || navigateMaterialSearch
                || navigateMaterialTattoo
                || isSplashAd) {
            return;
        }
        // The paired guide check runs whether or not the user grants Bluetooth.
        if (!bluetoothPermissionHelper.isBluetoothReady()) {
            bluetoothPermissionHelper.checkBluetooth(
                    () -> checkPairedGuide(),
                    () -> checkPairedGuide());
        } else {
            checkPairedGuide();
        }
    }

    /**
     * Delays the update check while other start-up checks settle.
     */
    public void runAppUpdateCheckLater() {
        // Waits 1000 ms under the same task key as scheduleAppUpdateCheck.
        TaskScheduler.scheduleOnMain("checkAppUpdate", () -> runAppUpdateCheckDelayed(), 1000L, TimeUnit.MILLISECONDS);
    }

    /**
     * Requests the app update info once, unless a credits dialog is open.
     */
    public final void runAppUpdateCheckDelayed() {
        rt.b_2.t(TAG).a("checkAppUpdate: appUpdateExecuted==%s", PerformanceFlags.enabled);
        rt.b_2.a.H(TAG).a("checkAppUpdate: isCreditsDialogShowing==%s", creditsDialogShowing);
        // The static flag lets the update request run only once until onDestroy or a login entry
        // resets it; an open credits dialog also holds it back.
        if (!PerformanceFlags.enabled && !creditsDialogShowing) {
            PerformanceFlags.enabled = true;
            mainViewModel.checkAppUpdate();
        }
    }

    // ══════════════════════════════════════════════════════════════════════════
    //  Paired guide & popup advert helpers
    // ══════════════════════════════════════════════════════════════════════════

    /**
     * Shows the first-launch paired guide when needed, otherwise runs the routine checks.
     */
    public final void checkPairedGuide() {
        rt.b_2.t(TAG).a("checkPairedGuided: start");
        rt.b_2.a.H(TAG).a("checkPairedGuided: isNeedPaired=%b", needPairedGuide);
        // Without the paired guide, the routine queues the connect guide or the advert.
        if (!needPairedGuide) {
            addAndExecuteRoutine();
            return;
        }
        // The view model reports whether the account has bound printers.
        mainViewModel.getPrinterBindingList(this,
                this::onPrinterBindingChecked);
    }

    /**
     * Callback of the printer-binding check; falls back to the routine when nothing is paired.
     */
    public final void onPrinterBindingChecked(Boolean hasBindings) {
        rt.b_2.t(TAG).a("checkPairedGuided: getPrinterBindingList result=%b", hasBindings);
        // No bindings, or no nearby paired printers after initialising the paired view model,
        // falls back to the routine.
        if (!hasBindings) {
            addAndExecuteRoutine();
            return;
        }

        connectPairedViewModel.init(bluetoothAdapter, this);
        if (connectPairedViewModel.getPrinters().isEmpty()) {
            addAndExecuteRoutine();
            return;
        }

        rt.b_2.a.H(TAG).a("checkPairedGuided: startParedGuid");
        // The paired guide is queued first, then the advert unless card paper set pendingSelvoLia,
        // then the queue starts.
        mainViewModel.enqueueTask(this::runAfterPairedCheckWhenInit);
        if (!pendingSelvoLia) {
            mainViewModel.enqueueTask(this::showPopupAdvertIfNeeded);
        }
        mainViewModel.runNextPending();
    }

    /**
     * Queues the connect guide or the popup advert unless an intent flag takes over.
     */
    public final void addAndExecuteRoutine() {
        rt.b_2.t(TAG).a("addAndExecuteRoutine: start");
        rt.b_2.a.H(TAG).a("addAndExecuteRoutine: isUseMemberCode=%b, isNavigateMaterialSquare=%b, isNavigateMaterialSearch=%b, isNavigateMaterialTattoo=%b, isSplashAd=%b",
                useMemberCode, navigateMaterialSquare, navigateMaterialSearch, navigateMaterialTattoo, isSplashAd);
        // Intent navigation takes over, so no guide or advert is queued; isSplashAd is only
        // recorded here.
        if (useMemberCode || navigateMaterialSquare
                || navigateMaterialSearch
                || navigateMaterialTattoo) {
            return;
        }
        // The connect guide is queued when it has not been launched and the paired guide is
        // enabled; otherwise the advert is queued.
        if (!mainViewModel.isGuideLaunched()
                && mainViewModel.isPairedGuideEnabled()) {
            mainViewModel.enqueueTask(this::runWhenInitialized);
        } else {
            mainViewModel.enqueueTask(this::showPopupAdvertIfNeeded);
        }
        mainViewModel.runNextPending();
    }

    /**
     * Shows the connect guide once the Bluetooth permission has been handled.
     */
    public final void runWhenInitialized(Runnable onComplete) {
        // If Bluetooth is refused, the task completes at once and the connect guide is skipped.
        if (!bluetoothPermissionHelper.isBluetoothReady()) {
            bluetoothPermissionHelper.checkBluetooth(
                    () -> showConnectDialogThenRun(onComplete),
                    onComplete);
        } else {
            showConnectDialogThenRun(onComplete);
        }
    }

    /**
     * Shows the paired guide once the Bluetooth permission has been handled.
     */
    public final void runAfterPairedCheckWhenInit(Runnable onComplete) {
        // If Bluetooth is refused, the task completes at once and the paired guide is skipped.
        if (!bluetoothPermissionHelper.isBluetoothReady()) {
            bluetoothPermissionHelper.checkBluetooth(
                    () -> runAfterPairedCheck(onComplete),
                    onComplete);
        } else {
            runAfterPairedCheck(onComplete);
        }
    }

    /**
     * Shows the paired-guide dialog and runs the task when it is dismissed.
     * Runs the task at once when no paired device is found.
     */
    public final void runAfterPairedCheck(Runnable onComplete) {
        // While a login prompt is showing, this returns without showing the guide or running the
        // task.
        BaseDialogFragment prompt = LoginPrompt.dialog;
        if (prompt != null && prompt.isShowing()) {
            return;
        }
        // Initialised again, because the paired printers may have changed since the check that
        // queued this task.
        connectPairedViewModel.init(bluetoothAdapter, this);
        if (!connectPairedViewModel.getPrinters().isEmpty()) {
            // The guide's dismissal completes the task, so the queue advances.
            pairedGuideDialog.setOnDismissListener(d -> onComplete.run());
            pairedGuideDialog.show();
        } else {
            onComplete.run();
        }
    }

    /**
     * Shows the connect-printer guide dialog and runs the task when it is dismissed.
     */
    public final void showConnectDialogThenRun(Runnable onComplete) {
        // While a login prompt is showing, this returns without showing the guide or running the
        // task.
        BaseDialogFragment prompt = LoginPrompt.dialog;
        if (prompt != null && prompt.isShowing()) {
            return;
        }
        Optional.ofNullable(connectDialog).ifPresent(dialog -> {
            // The guide's dismissal completes the task, so the queue advances.
            dialog.setOnDismissListener(d -> onComplete.run());
            dialog.show();
        });
        // The label is set even when no connect dialog exists.
        connectViewModel.setConnectMethod("首页连接入口");
    }

    /**
     * Loads the popup advert unless it was already shown or a credits dialog is open.
     */
    public final void showPopupAdvertIfNeeded(Runnable onComplete) {
        rt.b_2.t("showPopupAdvertIfNeed==").a("showPopupAdver, isAdvertShown=%b", popupAdvertShown);
        // The banner is loaded asynchronously; if an advert was already shown or a credits dialog
        // is open, the task completes immediately.
        if (!popupAdvertShown && !creditsDialogShowing) {
            popupAdvertViewModel.showPopupIfNeeded(banner -> onPopupAdvertLoaded(onComplete, banner));
            return;
        }
        rt.b_2.a.H("showPopupAdvertIfNeed==")
                .a("\u5e7f\u544a\u5f39\u7a97\u5df2\u7ecf\u663e\u793a\u8fc7\uff0c\u8df3\u8fc7");
        onComplete.run();
    }

    public final void onPopupAdvertLoaded(Runnable onComplete, AdBanner banner) {
        rt.b_2.t("showPopupAdvertIfNeed==").a("advert==%s", banner);
        // Checked again, because an advert may have been shown while the banner was loading.
        if (popupAdvertShown) {
            rt.b_2.a.H("showPopupAdvertIfNeed==")
                    .a("\u5e7f\u544a\u5f39\u7a97\u5df2\u7ecf\u663e\u793a\u8fc7\uff0c\u56de\u8c03\u4e2d\u8df3\u8fc7");
            onComplete.run();
            return;
        }
        // A dialog cannot be committed after onSaveInstanceState, so without a banner or once
        // state is saved the task simply completes.
        if (banner != null && !getSupportFragmentManager().isStateSaved()) {
            showPopupAdvert(onComplete);
        } else {
            onComplete.run();
        }
    }

    /**
     * Shows the popup advert dialog and runs the task when it is dismissed.
     */
    public final void showPopupAdvert(Runnable onComplete) {
        // Set before showing, so a second queued advert task sees it and skips.
        popupAdvertShown = true;
        // A null task leaves the dismiss listener unset here, as when onRestart shows the advert.
        if (onComplete != null) {
            advertDialog.setOnDismissListener(d -> onComplete.run());
        }
        advertDialog.show();
    }

    public final void onAdvertBanner(AdBanner banner) {
        if (banner == null) {
            return;
        }
        // Only native page "8" is handled; it opens the material tab with the banner as its
        // source.
        if (TextUtils.equals(banner.getNativePage(), "8")) {
            openAdvertTab("\u5f39\u7a97", banner);
        }
    }

    public void openAdvertTab(String entrance, AdBanner banner) {
        if (banner == null) {
            return;
        }
        DynamicMaterialFragment fragment = this.advertFragment;
        // Without the dynamic fragment, the tab still opens but without source details.
        if (fragment != null) {
            // The material page tracks its clicks with these as source, source id and tag.
            fragment.setSourceFrom(entrance);
            fragment.setSourceId(banner.getBannerId());
            this.advertFragment.setMaterialTag(banner.getBannerName());
        }
        openTabFromViewModel();
    }

    // ══════════════════════════════════════════════════════════════════════════
    //  Scroll helpers
    // ══════════════════════════════════════════════════════════════════════════

    private static final int SCROLL_MAX_DENSITY = 2368545;
    /**
     * Used with SCROLL_MAX_DENSITY as the starting blend colours in the dark theme.
     */
    private static final int SCROLL_STATUS_BAR_MAX = 3420461;

    public final void updateTopBarScroll(View view) {
        // The scroll position is clamped to [0, maxScroll] and divided as a float. For example,
        // with a range of 200, a scroll of 50 gives 0.25, -10 gives 0 and 300 gives 1.
        int maxScroll = mainViewModel.getHeaderScrollRange();
        int y = view.getScrollY();
        y = Math.max(y, 0);
        y = Math.min(y, maxScroll);
        float progress = (float) y / maxScroll;

        int topBarColor;
        int statusBarColorValue;
        // The dark theme blends from the dark constants; the light theme uses two fixed light
        // pairs.
        if (PrinterManager.isDarkTheme()) {
            topBarColor = ColorUtil.blendColors(progress, SCROLL_MAX_DENSITY, getColor(2131099727));
            statusBarColorValue = ColorUtil.blendColors(progress, SCROLL_STATUS_BAR_MAX, -13356755);
        } else {
            topBarColor = ColorUtil.blendColors(progress, 16777215, -1);
            statusBarColorValue = ColorUtil.blendColors(progress, 16053751, -723465);
        }
        // The header and the status bar get the same colour, saved for restoring page 0; the
        // divider gets the second blend.
        binding.headerDefault.setBackgroundColor(topBarColor);
        SystemBarUtils.setStatusBarColor(this, topBarColor);
        statusBarColor = topBarColor;
        binding.headerDividerDefault.setBackgroundColor(statusBarColorValue);
    }

    // ══════════════════════════════════════════════════════════════════════════
    //  Paper / printer selection
    // ══════════════════════════════════════════════════════════════════════════

    public final void openSelectPaper() {
        // The browse guard may stop the action; otherwise the paper picker opens and popups are
        // closed.
        if (LoginBrowseGuard.interceptIfNeeded(this)) {
            return;
        }
        selectPaperLauncher.launch(null);
        dismissAllPopups();
        // The first paper selection on a first launch clears "Home_First_Visit", which later
        // allows the home bubbles.
        if (mainViewModel.isFirstLaunch() && !isMine
                && SpUtils.get("App", "Home_First_Visit", Boolean.TRUE).booleanValue()
                && PaperManager.hasMultiplePaperChoices()) {
            AppStorageKeys.putCached("Home_First_Visit", Boolean.FALSE);
        }
    }

    public final void openSelectPrinter() {
        // The browse guard may stop the action before the picker opens.
        if (LoginBrowseGuard.interceptIfNeeded(this)) {
            return;
        }
        selectPrinterLauncher.launch(null);
        PageTracker.onSelectPrinter();
    }

    public final void switchPaper() {
        if (LoginBrowseGuard.interceptIfNeeded(this)) {
            return;
        }
        SensorsClient.trackClickElementTypeButton("\u5207\u6362\u7eb8\u5f20", "switch_paper");
        openSelectPaper();
        // Switching paper stops the bubble for good, both in memory and in storage.
        if (isPaperBubbleShowing) {
            isPaperBubbleShowing = false;
            Boolean hidden = Boolean.FALSE;
            AppStorageKeys.putCached("showSwitchPaperBubble", hidden);
            AppStorageKeys.putCached("isPaperBubbleShowing", hidden);
        }
    }

    public final void onPaperTypeSelected(Void result) {
        refreshHeaderLayout();
        mainViewModel.refreshHomeData(this);
        PaperType paperType = PaperManager.getPaperType();
        // When subscription is hidden for this printer, the tabs switch to the unsubscribed
        // presentation.
        if (PrinterUtils.isSubscribeHidden()) {
            updateBottomNavMode(false);
        }
        String modelCode = PrinterManager.getModelCode(mainViewModel.getCurrentModel());
        // A card paper sets pendingSelvoLia, which keeps checkPairedGuide from queuing the
        // advert. Tattoo paper on model codes M03 or TP31 opens the tattoo paper page.
        if (paperType == PaperType.CARD) {
            pendingSelvoLia = true;
        } else if (paperType == PaperType.TATTOO && (TextUtils.equals(modelCode, "M03") || TextUtils.equals(modelCode, "TP31"))) {
            tattooPaperLauncher.launch(null);
        }
        Fragment home = this.homeFragment;
        // The home fragment is refreshed only while it is attached.
        if (home != null && home.isAdded()) {
            this.homeFragment.refresh();
        }
        // Tattoo printers get their tattoo page refreshed for the new paper.
        if (PrinterUtils.isTattooPrinter()) {
            mainViewModel.setTattooRefresh(true);
        }
    }

    public final void onTattooPaperResult(Void result) {
        updatePaperTypeIcon();
        // After the card-paper flow, the advert that onPrinterBindingChecked held back is queued
        // and run.
        if (pendingSelvoLia) {
            mainViewModel.enqueueTask(task -> showPopupAdvertIfNeeded(task));
            mainViewModel.runNextPending();
        }
        pendingSelvoLia = false;
    }

    public final void resetTattooFlagIfNeeded() {
        // The stored one-shot flag refreshes the tattoo page and is then cleared.
        if (PrinterUtils.isTattooPrinter() && PrinterPreferences.get("needResetTattoo", false)) {
            mainViewModel.setTattooRefresh(true);
            PrinterPreferences.put("needResetTattoo", false);
        }
    }

    public final void openModelSelectionIfNeeded(Boolean confirmed) {
        // Only a confirmation opens model selection; its OK result closes every activity.
        if (confirmed) {
            ARouter.getInstance().build("/Setting/SelectModel").withBoolean("is_outside_link_select_model", true)
                    .navigation(this, 10010);
        }
    }

    // ══════════════════════════════════════════════════════════════════════════
    //  Click handlers
    // ══════════════════════════════════════════════════════════════════════════

    @SensorsDataInstrumented
    public final void onPrinterImageTattooClick(View view) {
        // Every click handler ends with the Sensors auto-track call, so each click is recorded
        // whichever action ran.
        openSelectPrinter();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public final void onPrinterNameTattooClick(View view) {
        openSelectPrinter();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public final void onPrinterImagePremiumClick(View view) {
        openSelectPrinter();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public final void onPrinterNamePremiumClick(View view) {
        openSelectPrinter();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public final void onPrinterImageDefaultClick(View view) {
        openSelectPrinter();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public final void onPrinterNameDefaultClick(View view) {
        openSelectPrinter();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public final void onSwitchPaperDefaultClick(View view) {
        // Gives touch feedback, then opens paper selection through the bubble-clearing path.
        ClickUtil.performClickFeedback(view);
        switchPaper();
        // With stats enabled, the language and printer name are sent with the event.
        if (PrinterUtils.isStatsEnabled()) {
            HashMap<String, String> params = new HashMap<>();
            String printerName = PrinterManager.getPrinter().getName();
            params.put("Language", mainViewModel.getLanguage());
            params.put("machine", printerName);
            Analytics.trackParams("ac_SwitchPaperType", params);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public final void onSwitchPaperTattooClick(View view) {
        ClickUtil.performClickFeedback(view);
        switchPaper();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public final void onConnectDefaultClick(View view) {
        ClickUtil.performClickFeedback(view);
        openSelectPrinter();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public final void onUpgradeLabelClick(View view) {
        // A throttled click is still tracked but does nothing else.
        if (ActionThrottle.isThrottled()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // The click goes to both home fragments when both exist.
        WideHomeFragment wide = this.wideHomeFragment;
        if (wide != null) {
            wide.onPrintRemoteClick(view);
        }
        PremiumHomeFragment premium = this.premiumHomeFragment;
        if (premium != null) {
            premium.onRemotePrintClick(view);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public final void onConnectTattooClick(View view) {
        ClickUtil.performClickFeedback(view);
        openSelectPrinter();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public final void onConnectPremiumClick(View view) {
        ClickUtil.performClickFeedback(view);
        openSelectPrinter();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public final void onVipClick(View view) {
        ClickUtil.performClickFeedback(view);
        openMemberCenter();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public final void onVipTattooClick(View view) {
        ClickUtil.performClickFeedback(view);
        openMemberCenter();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void openMemberCenter() {
        // Non-tattoo VIP or SVIP users and tattoo SVIP users open the benefits page; its OK
        // result, request code 10012, opens the paper store. Everyone else, such as a tattoo VIP
        // without SVIP, goes to subscription.
        if (!PrinterUtils.isTattooPrinter() && UserState.isVip()
                || !PrinterUtils.isTattooPrinter() && UserState.isSvip()
                || PrinterUtils.isTattooPrinter() && UserState.isSvip()) {
            ARouter.getInstance().build("/Payment/VIPBenefits").navigation(this, 10012);
        } else {
            openSubscribePage();
        }
        SensorsClient.trackClick("button", "\u8ba2\u9605\u89d2\u6807", "subscription");
    }

    public final void openSubscribePage() {
        // A tattoo printer with a tattoo VIP gets a tip instead of the subscription page.
        if (PrinterUtils.isTattooPrinter() && UserState.isTattooVip()) {
            TipViews.showTipRes(2131887014);
            return;
        }
        // The order entity carries the entrance, entry type and source code 54 to the web
        // subscription page.
        CreateOrderEntity entity = new CreateOrderEntity();
        entity.entrance = "\u8ba2\u9605\u5165\u53e3";
        entity.entryType = "\u9996\u9875";
        entity.orderSource = 54;
        ARouter.getInstance().build("/Advert/WebSubMember").withParcelable("createOrderParam", entity).navigation(this, 1001);
    }

    // ══════════════════════════════════════════════════════════════════════════
    //  Helpers
    // ══════════════════════════════════════════════════════════════════════════

    /**
     * Returns today's date as an integer (yyyyMMdd format), or 0 on failure.
     */
    public final int getTodayDateNumber() {
        int dateNumber;
        try {
            // Locale.US gives ASCII digits, so parseInt works; yyyyMMdd numbers compare in date
            // order.
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
            String dateStr = format.format(new Date());
            dateNumber = Integer.parseInt(dateStr);
        } catch (Exception e) {
            dateNumber = 0;
        }
        return dateNumber;
    }

    public void openStore() {
        PageRouter.open("/App/Store");
    }

    public void openPaperStore() {
        // A non-web store opens the native store route; otherwise a web URL is built.
        if (!StoreSwitch.isWebStore(mainViewModel.getStoreSwitch().getValue())) {
            openStore();
        } else {
            String homeUrl;
            // A fixed fallback URL is used when the view model has none.
            if (TextUtils.isEmpty(mainViewModel.getPaperStoreUrl().getValue())) {
                homeUrl = "https://acme-print.example/collections/paper-for-printer";
            } else {
                homeUrl = mainViewModel.getPaperStoreUrl().getValue();
            }
            HashMap<String, String> params = new HashMap<>();
            // The user id is null when no one is logged in.
            String userId = LoginUserStore.loadLoginUser() == null
                    ? null : LoginUserStore.loadLoginUser().getUserId();
            // The UTM source, medium and term carry a fixed tag, the printer name and the user id.
            params.put("utm_source", "acmeprint");
            params.put("utm_medium", PrinterManager.getPrinter().getName());
            params.put("utm_term", userId);
            AdBannerNavigator.openSimplePage(
                    UrlParams.buildUrl(homeUrl, params, false));
        }
    }

    public void openTabById(String id) {
        int tabIndex = mainViewModel.getMaterialTabIndex();
        // The tab id is passed to the view model only when the material tab exists.
        if (tabIndex > 0) {
            bottomNavAdapter.setSelected(tabIndex);
            binding.viewPager.setCurrentItem(tabIndex);
            mainViewModel.setMaterialTabId(id);
            currentTabIndex = tabIndex;
        }
    }

    public final void syncPrinterInfo() {
        BasePrinter boundPrinter =
                PrinterManager.getPrinter();
        // Only a bound printer is synced.
        if (boundPrinter.isBound()) {
            mainViewModel.syncPrinter(boundPrinter);
        }
    }

    @Override
    @androidx.annotation.NonNull
    public CreateOrderEntity createOrderEntity(ProductEntity productEntity) {
        CreateOrderEntity entity = new CreateOrderEntity();
        // The product id is set only when a product is given; the entry labels are fixed.
        if (productEntity != null)
            entity.productId = productEntity.getIdAsLong();
        entity.entryType = "我的";
        entity.entrance = "充值";
        return entity;
    }

    @Override
    public boolean onConnectionChange(boolean isStatusChange) {
        // A connection change refreshes the state and the upgrade label from each present home
        // fragment; the premium fragment runs last, so its values win when both exist.
        mainViewModel.refreshConnectState();
        WideHomeFragment wide = this.wideHomeFragment;
        if (wide != null) {
            updatePrinterLabel(wide.isWideLayoutEnabled(), this.wideHomeFragment.isCompactMode());
        }
        PremiumHomeFragment premium = this.premiumHomeFragment;
        if (premium != null) {
            updatePrinterLabel(premium.hasNewBanner(), this.premiumHomeFragment.hasActiveAd());
        }
        // A status change while offline syncs printer info once the network returns.
        if (isStatusChange && !NetworkUtil.isConnected()) {
            NetworkUtil.runOnNetworkCapabilityCallback(this, this, () -> syncPrinterInfo());
        }
        return false;
    }

    @Override
    public void onUserUpdated() {
        User user = LoginUserStore.loadLoginUser();
        // Pushes the stored user to the view model when one exists.
        if (user != null) {
            mainViewModel.updateUser(user);
        }
    }

    @Override
    public boolean isDarkTheme() {
        // The same dark rule as the credits dialogs: tattoo printer or SVIP.
        return PrinterUtils.isTattooPrinter() || UserState.isSvip();
    }

    @Override
    public void onPaySuccess() {
        // A payment refreshes user info, so member state and buttons update.
        mainViewModel.refreshUserInfo();
    }
}
