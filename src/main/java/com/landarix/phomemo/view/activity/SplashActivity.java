/*
 * Runs the launch screen, which shows either a server-fetched advertisement or a local animation
 * and then routes to the guide, login or MainActivity. onCreate decides the path in
 * initSplashFlow. The ad path configures the ad service, shows the ad and starts a one-second
 * fallback timer. Ad results arrive in showResult. The animation path plays the animation, and
 * when it ends showPrivacyOrNext either opens the privacy dialog or navigates on. The dialog's
 * agree or disagree choice goes through handlePrivacyChoice, which stores the choice and
 * navigates. Every navigation method finishes this activity, except the login branch taken when
 * needLogin is true.
 */
package com.landarix.phomemo.view.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.ads.AdvertisementService;
import app.api4.ApiManager;
import app.common.ContinuationFactory;
import app.constants2.OrderConstants;
import app.dialog3.PrivacyPolicyDialog;
import app.login.CreditHelper;
import app.login.LoginBrowseGuard;
import app.login.LoginUserStore;
import app.navigation.NavigationHelper;
import app.pagecategory.PageCategoryMutual;
import app.printer2.PrinterUtils;
import app.printer3.PrinterManager;
import app.settings2.LegacyMigrator;
import app.support.ConfigStore;
import logs.AppLogManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.talmevia.bizuikit.splash.advertisement.renderer.AdvertisementRenderer;
import com.talmevia.bizuikit.splash.advertisement.renderer.AdvertisementResult;
import com.talmevia.bizuikit.splash.advertisement.service.internal.AdvertisementServiceImpl;
import com.talmevia.bizuikit.splash.advertisement.view.AdvertisementView;
import com.talmevia.collection.manager.ConnectLogManager;
import com.talmevia.collection.manager.PrintLogManager;
import com.landarix.basiclib.manager.IntervalTimer;
import com.landarix.basiclib.util.AccountUtils;
import com.landarix.basiclib.util.ConfigFlags;
import com.landarix.basiclib.util.LocaleUtils;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.phomemo.databinding.SplashActivityBinding;
import com.landarix.phomemo.vm.SplashViewModel;
import com.landarix.printer.guide.view.activity.LaunchGuideActivity;
import com.landarix.sensors.SensorsClient;
import com.landarix.yxslib.util.SystemBarUtils;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import advertisement.Advertisement;
import advertisement.AdvertisementConfig;
import advertisement.AdvertisementEventListener;
import advertisement.model.AdvertisementRequestConfig;

import analytics2.Analytics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import okhttp3.OkHttpClient;

import printer.sdk.PrinterPreferences;

import logging.Logger2;

import android.annotation.SuppressLint;

@Route(path = "/App/Splash")
@QAPMInstrumented
@SuppressLint("CustomSplashScreen")
public class SplashActivity extends BaseActivity<SplashActivityBinding> implements PageCategoryMutual {
    /**
     * Tag passed to every Logger2 call in this class.
     */
    public final String logTag = "SplashActivity==";

    /**
     * Extras of the launching intent, kept only when present and copied into the MainActivity
     * intent by both navigateToMain variants.
     */
    public Bundle pendingExtras;

    public SplashViewModel viewModel;
    public PrivacyPolicyDialog privacyDialog;
    public IntervalTimer timer;
    /**
     * Sum of the values passed to onTimerTick while the fallback timer runs; stopTimer resets it
     * to 0.
     */
    public long elapsedSeconds;

    public AdvertisementRenderer advertisementRenderer;
    /**
     * Overwritten in initSplashFlow before use; onResume plays the animation only when this is
     * false.
     */
    public boolean isSplashAd = true;

    /**
     * Shared service instance; initAdvertisement configures it and takes its renderer.
     */
    public final AdvertisementService advertisementService = AdvertisementServiceImpl.INSTANCE;
    /**
     * Passed into AdvertisementConfig. Three callbacks stop the fallback timer so it cannot switch
     * to the plain splash while the ad is active; onAdClosed only records an exposure.
     */
    public final AdvertisementEventListener adEventListener = new AdvertisementEventListener() {

        @Override
        public void onAdFailed(@NonNull Advertisement advertisement) {
            Logger2.tag(logTag).log("event：广告自动跳过事件（倒计时结束）：advertisement==%s", advertisement);
            stopTimer();
        }

        @Override
        public void onAdShown(@NonNull Advertisement advertisement) {
            // This callback records a skip click, not a display.
            viewModel.trackSkipClick(advertisement.getId(), advertisement.getAdName());
            Logger2.tag(logTag).log("event：广告手动跳过事件（用户点击跳过按钮）：advertisement==%s", advertisement);
            stopTimer();
        }

        @Override
        public void onAdLoaded(@NonNull Advertisement advertisement) {
            Logger2.tag(logTag).log("event：点击了广告：jumpUrlType=" + advertisement.getJumpUrlType() + ", jumpUrl=" + advertisement.getJumpUrl());
            viewModel.trackAdClick(advertisement.getId(), advertisement.getAdName());

            // Writes static OrderConstants fields, so the entrance name and ad id stay set after
            // this activity finishes.
            OrderConstants.entranceName = "开屏广告";
            OrderConstants.entranceId = advertisement.getId();
            stopTimer();
        }

        @Override
        public void onAdClosed(@NonNull Advertisement advertisement) {
            Logger2.tag(logTag).log("event：广告曝光：advertisement==%s", advertisement);
            viewModel.trackAdExpose(advertisement.getId(), advertisement.getAdName());
        }
    };

    @NonNull
    public static AdvertisementRequestConfig buildRequestConfig() {
        // A logged-in user gives its user id; with no stored login user the anonymous id is used
        // instead.
        String userId = LoginUserStore.loadLoginUser() == null ? AccountUtils.getAnonymousId() : LoginUserStore.loadLoginUser().getUserId();
        String printerModel = PrinterManager.getInstance().getPrinterModel();
        String version = AccountUtils.getAppVersion();
        String sn = PrinterPreferences.getLastSn();
        return new AdvertisementRequestConfig("phomemo", LocaleUtils.getLocaleTag().toLowerCase(), printerModel, userId, version, sn);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // QAPM tracing starts before super.onCreate so the whole creation is timed.
        QAPMTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        LegacyMigrator.startMigration();
        // initSplashFlow creates privacyDialog, so it must run before setupListeners, which sets
        // the dialog's listener.
        initSplashFlow();
        setupListeners();
        observeCountdown();
        Analytics.reportEvent("pg_Start");
        // The log managers start on a plain background thread so onCreate does not wait on them:
        // print and connect logs kept from earlier runs are uploaded.
        new Thread() {
            public void run() {
                AppLogManager.init();
                PrintLogManager.uploadSavedLogs();
                ConnectLogManager.uploadSavedLogs();
            }
        }.start();
        // Extras are saved here but read only later, when a callback or timer navigates to
        // MainActivity.
        saveIntentExtras(getIntent());
        observeBrowseMode();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    private void setupListeners() {
        // End of the plain splash animation is the point where the privacy dialog or the next
        // screen is chosen.
        binding.animationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                SplashActivity.this.showPrivacyOrNext();
            }
        });
        privacyDialog.setListener(new PrivacyPolicyDialog.PrivacyPolicyListener() {
            @Override
            public void onAgree() {
                // handlePrivacyChoice stores the choice and navigates before the analytics SDK
                // state is set here.
                handlePrivacyChoice(true);
                SensorsClient.disableSDK(false);
                viewModel.trackElementClick("用户隐私协议同意");
            }

            @Override
            public void onDisagree() {
                handlePrivacyChoice(false);
                // If privacy was never passed, the analytics SDK is disabled and the disagreement
                // is only stored. Otherwise the SDK stays enabled and the disagree click is
                // tracked.
                if (!ConfigFlags.isPrivacyPassed()) {
                    SensorsClient.disableSDK(true);
                    ConfigStore.putValue("trackDisagreePrivacyAgreement", Boolean.TRUE);
                } else {
                    SensorsClient.disableSDK(false);
                    viewModel.trackElementClick("用户隐私协议不同意");
                }
            }
        });
    }

    private void observeCountdown() {
        // Countdown values from the view model drive the skip label and the timed move to
        // MainActivity.
        viewModel.getCountdown().observe(this, val -> onCountdownTick(val));
    }

    public final void playAnimation() {
        binding.animationView.playAnimation();
    }

    public final void navigateToGuide() {
        // Closes the splash so back from the guide does not return here.
        startActivity(LaunchGuideActivity.createIntent(this));
        finish();
        Analytics.reportEvent("pg_Welcome");
    }

    public final void navigateToMain() {
        // In login-required state the login route opens and MainActivity is not started, though
        // the splash still finishes.
        if (needLogin()) {
            navigateToLogin();
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            if (pendingExtras != null) {
                intent.putExtras(pendingExtras);
            }
            startActivity(intent);
        }
        finish();
    }

    public final void navigateToMainWithJump(String jumpType, String jumpUrl) {
        // Same routing as navigateToMain; the jump extras are added after pendingExtras, so they
        // replace any launch extras with the same keys.
        if (needLogin()) {
            navigateToLogin();
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            if (pendingExtras != null) {
                intent.putExtras(pendingExtras);
            }
            intent.putExtra("jumpType", jumpType);
            intent.putExtra("jumpUrl", jumpUrl);
            startActivity(intent);
        }
        finish();
    }

    public final void navigateToLogin() {
        NavigationHelper.navigateTo("/Login/Login");
    }

    public final void onBrowseModeChanged(Boolean browse) {
        // The browse-mode value is ignored; any change only triggers a token fetch.
        viewModel.fetchToken();
    }

    public final void onLoginStateChanged(Boolean loggedIn) {
        // The login-state value is ignored, as in onBrowseModeChanged.
        viewModel.fetchToken();
    }

    public final boolean needLogin() {
        // True only when browse-only mode is on and CreditHelper.hasNoMember() is false.
        return LoginBrowseGuard.isBrowseOnlyMode() && !CreditHelper.hasNoMember();
    }

    public final String getSkipText() {
        // Supplied to the ad config as the skip-button label provider.
        return getString(2131887669);
    }

    public final String getSkipWithCountdownText(Integer seconds) {
        // Label with the seconds appended after a space, used by the ad view's countdown.
        return getString(2131887669) + " " + seconds;
    }

    public final String getAdTagText() {
        // Supplied to the ad config as the ad-tag label provider.
        return getString(2131887679);
    }

    public final void onCountdownTick(Long remaining) {
        // remaining is in milliseconds: 3000 shows the skip text followed by 3, and 0 shows 0 and
        // navigates to MainActivity. Any negative value hides and clears the label.
        if (remaining >= 0) {
            binding.textView2.setVisibility(View.VISIBLE);
            StringBuilder sb = new StringBuilder(getString(2131887669));
            sb.append(" ").append(remaining / 1000);
            binding.textView2.setText(sb);
            if (remaining == 0) {
                navigateToMain();
            }
        } else {
            binding.textView2.setVisibility(View.GONE);
            binding.textView2.setText(null);
        }
    }

    public final void onTimerTick(Long count) {
        Logger2.tag(logTag).log("workManager==" + count);
        // With values of 1, the fourth tick reaches 4 and triggers the fallback.
        elapsedSeconds += count;
        // Fall back to the plain splash when the ad flow has not finished after 4 ticks
        if (elapsedSeconds >= 4) {
            stopTimer();
            showSplash();
        }
    }

    private void initSplashFlow() {
        // Transparent, full-screen status bar so the ad or animation draws behind the system bars.
        SystemBarUtils.setStatusBarColor(this, 0);
        SystemBarUtils.clearLightStatusBar(this);
        SystemBarUtils.setLayoutFullScreen(this);
        setupWindowFlags();

        privacyDialog = PrivacyPolicyDialog.newInstance(getSupportFragmentManager(), false);

        // Ads show only after the guide has been seen, the privacy dialog has been answered and a
        // printer serial has been stored. A first launch, with showPrivacyOrNext still pending,
        // always gets the plain splash.
        isSplashAd = !viewModel.shouldShowGuide() && !SpUtils.getBoolean("Config", "showPrivacyPolicyDialog", true) && !TextUtils.isEmpty(PrinterPreferences.getLastSn());
        Logger2.tag(logTag).log("isSplashAd==%s", isSplashAd);
        if (isSplashAd) {
            // Order matters: showAd uses the renderer created by initAdvertisement, and the timer
            // guards against the ad flow never reporting back.
            initAdvertisement();
            showAd();
            startTimer();
        } else {
            showSplash();
        }

        boolean sensorsEnabled = SpUtils.getBoolean("Config", "sensors_enabled", false);
        // Applies the stored flag, defaulting to false, for the analytics SDK's visual mode.
        SensorsClient.analyticsVisualEnable(sensorsEnabled);
    }

    public final void handlePrivacyChoice(boolean agreed) {
        if (agreed) {
            Analytics.initUmeng(getApplicationContext());
        }
        // Both flags are written whatever the choice, so later launches skip the dialog, and
        // observeBrowseMode starts observing.
        ConfigStore.putValue("showPrivacyPolicyDialog", Boolean.FALSE);
        ConfigStore.putValue("agreePrivacyAgreement", agreed);
        // Registers for login-state changes, which refresh the token through onLoginStateChanged.
        LoginBrowseGuard.ensureLoginAb(b1 -> onLoginStateChanged(b1));
        if (viewModel.shouldShowGuide()) {
            // The first-run time is stored only when going to the guide.
            PrinterPreferences.put("firstRunTime", System.currentTimeMillis());
            navigateToGuide();
        } else {
            navigateToMain();
        }
    }

    public final void initAdvertisement() {
        // The ad library shares the app's OkHttpClient.
        OkHttpClient okHttpClient = ApiManager.getInstance().getOkHttpClient();
        AdvertisementRequestConfig requestConfig = buildRequestConfig();
        // The three method references let the ad view fetch localized labels from this activity
        // when it needs them.
        AdvertisementConfig config = new AdvertisementConfig(
                this,
                okHttpClient,
                viewModel.getAdEnvironment(),
                requestConfig,
                adEventListener,
                this::getSkipText,
                this::getSkipWithCountdownText,
                this::getAdTagText,
                false
        );
        advertisementService.configure(config);
        advertisementRenderer = advertisementService.getRenderer();
    }

    public void showAd() {
        Logger2.tag(logTag).log("showAd==");
        // Hides the animation container and shows the ad view; showSplash does the reverse.
        binding.frameLayout.setVisibility(View.GONE);
        binding.advertisementView.setVisibility(View.VISIBLE);

        AdvertisementRenderer advertisementRenderer = this.advertisementRenderer;
        AdvertisementView advertisementView = this.binding.advertisementView;
        // The ad outcome is delivered through the continuation to showResult.
        advertisementRenderer.showAdvertisement(
                advertisementView,
                this,
                new ContinuationFactory.CallbackContinuation<AdvertisementResult>(
                        this::showResult
                )
        );
    }

    public final void showSplash() {
        // Reached from initSplashFlow, from the timer fallback in onTimerTick and when no ad is
        // available.
        Logger2.tag(logTag).log("showSplash==");
        binding.frameLayout.setVisibility(View.VISIBLE);
        binding.advertisementView.setVisibility(View.GONE);
        // When true, the animation is stretched to fill the view and the two text views are
        // hidden; otherwise they stay visible.
        boolean specialPaper = PrinterUtils.isNonSpecialPaperType() && !PrinterManager.isTabletMode();
        if (specialPaper) {
            setupFullScreenAnimation();
        }
        binding.animationView.setAnimation(specialPaper ? 2131820571 : 2131820570);
        binding.animationView.playAnimation();
        binding.textView3.setVisibility(specialPaper ? View.GONE : View.VISIBLE);
        binding.textView1.setVisibility(specialPaper ? View.GONE : View.VISIBLE);
    }

    public final void showPrivacyOrNext() {
        // The flag defaults to true, so a missing value counts as not yet answered. Analytics
        // stays disabled while the dialog is open.
        if (SpUtils.getBoolean("Config", "showPrivacyPolicyDialog", true)) {
            SensorsClient.disableSDK(true);
            privacyDialog.show();
        } else if (viewModel.shouldShowGuide()) {
            navigateToGuide();
        } else {
            navigateToMain();
        }
    }

    public final void observeBrowseMode() {
        // Runs only once privacy was answered; on a first launch handlePrivacyChoice registers
        // instead.
        if (!SpUtils.getBoolean("Config", "showPrivacyPolicyDialog", true)) {
            LoginBrowseGuard.ensureLoginAb(b1 -> onBrowseModeChanged(b1));
        }
    }

    public final void saveIntentExtras(Intent intent) {
        // Launch extras are replaced only by a non-null bundle; an intent without extras keeps any
        // earlier value.
        if (intent != null && intent.getExtras() != null) {
            pendingExtras = intent.getExtras();
        }
    }

    public final void startTimer() {
        // Cancelling first ensures at most one timer runs and the elapsed count restarts at 0.
        stopTimer();
        timer = new IntervalTimer();
        timer.startSeconds(1L, val -> onTimerTick(val));
    }

    public final void stopTimer() {
        // Safe to call repeatedly; it does nothing once the timer is null.
        if (timer != null) {
            timer.cancel();
            elapsedSeconds = 0;
            timer = null;
        }
    }

    public final void showResult(AdvertisementResult result) {
        // Clicked routes with the ad's jump target; Completed and Skipped go to MainActivity.
        // Hidden only logs, and NoAdvertisementShow falls back to the plain splash.
        if (result instanceof AdvertisementResult.Clicked) {
            Advertisement advertisement = ((AdvertisementResult.Clicked) result).getAdvertisement();
            Logger2.tag(logTag).log("showResult：点击了广告：jumpUrlType=" + advertisement.getJumpUrlType() + ", jumpUrl=" + advertisement.getJumpUrl());
            navigateToMainWithJump(advertisement.getJumpUrlType(), advertisement.getJumpUrl());
        } else if (result instanceof AdvertisementResult.Completed) {
            Logger2.tag(logTag).log("showResult：倒计时结束");
            navigateToMain();
        } else if (result instanceof AdvertisementResult.Hidden) {
            Logger2.tag(logTag).log("showResult：广告已隐藏");
        } else if (result instanceof AdvertisementResult.NoAdvertisementShow) {
            Logger2.tag(logTag).log("showResult：无广告");
            // The timer is stopped so it does not call showSplash a second time.
            showSplash();
            stopTimer();
        } else if (result instanceof AdvertisementResult.Skipped) {
            Logger2.tag(logTag).log("showResult：用户点击跳过");
            navigateToMain();
        }
    }

    public final void setupWindowFlags() {
        // Lets content extend under the navigation bar, which is made transparent.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);
    }

    public final void setupFullScreenAnimation() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.animationView.getLayoutParams();
        // -1 is MATCH_PARENT in both dimensions, so with FIT_XY the animation fills the whole
        // frame.
        params.height = -1;
        params.width = -1;
        binding.animationView.setLayoutParams(params);
        binding.animationView.setScaleType(ImageView.ScaleType.FIT_XY);
        binding.animationView.setClipToCompositionBounds(false);
        binding.animationView.setFitsSystemWindows(false);
    }

    @Override
    public void initParams() {
        // Assigns the view model read throughout this class and reports the app startup.
        viewModel = getViewModel(SplashViewModel.class);
        viewModel.reportAppStartup();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // QAPM key-event hook before normal handling.
        QAPMActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        // QAPM state-monitor hooks wrap the lifecycle calls.
        QAPMApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    @Override
    public void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        // Coming back to this activity goes straight to MainActivity unless the privacy dialog is
        // still waiting for an answer.
        if (!privacyDialog.isShowing()) {
            navigateToMain();
        }
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        if (!isSplashAd) {
            // The 50 ms post runs playback after resume, and only on the plain splash path.
            binding.animationView.postDelayed(() -> playAnimation(), 50);
        }
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the fallback timer so it cannot fire after the activity is gone.
        stopTimer();
    }
}
