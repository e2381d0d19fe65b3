/*
 * Runs splash-screen startup work. The constructor starts, in this order, a server-time fetch, a
 * line-draft reload and an IP lookup. Other methods send a token request when none is stored, a
 * startup report, and ad and element analytics events. The static handlers turn results into
 * ConfigStore values: the server clock offset under timestamp_DIFF, and IP-based flags under
 * config_is_ru_ip and config_is_europe_ip. Every subscription joins the inherited disposables.
 * countdownLive starts at -1 and is exposed read-only through getCountdown.
 */
package com.landarix.phomemo.vm;

import app.home.HomePageRepository;
import app.home.ServerTimeRepository;

import app.support.ConfigStore;

import analytics.SensorsTracker;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.rx.callbacks.IpApiSplashConsumer;
import app.rx.callbacks.SplashLongConsumer;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.talmevia.bizuikit.splash.advertisement.model.AdvertisementEnvironment;
import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.basiclib.manager.LocaleHelper;
import com.landarix.basiclib.util.AppEnvConfig;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.imgpanel.model.datasource.LineDraftDataSource;
import com.landarix.phomemo.model.entity.IpApiModel;
import com.landarix.printer.print.model.datasource.PrintRemoteDataSource;
import com.landarix.sensors.model.AdClickEvent;
import com.landarix.sensors.model.AdExpouseEvent;
import com.landarix.sensors.model.AppElementClickEvent;

import app.printer3.PrinterManager;


import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import printer.sdk.PrinterPreferences;

import account.CreditRepository;
import app.feedback2.IgnoreErrorConsumer;
import callbacks.ResultConsumer;

public class SplashViewModel extends BaseViewModel {

    public final CreditRepository splashRepository = new CreditRepository();

    /* 打点事件 */
    public final PrintRemoteDataSource eventRepository = new PrintRemoteDataSource();

    public final ServerTimeRepository configRepository = new ServerTimeRepository();

    public final LineDraftDataSource lineDraftSource = LineDraftDataSource.getInstance();

    public final HomePageRepository ipInfoRepository = new HomePageRepository();

    public final MutableLiveData<Long> countdownLive = new MutableLiveData<>(-1L);
    /**
     * Shared by every reportAppStartup call. SimpleDateFormat is not thread-safe, so it must only
     * be used from one thread at a time.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", LocaleHelper.getLocale());

    public SplashViewModel(SavedStateHandle savedState) {
        super(savedState);
        // Creating the view model starts all three loads at once, before any UI method is called.
        loadAppConfig();
        observeDrafts();
        loadIpInfo();
    }

    /**
     * 是否显示引导页
     */
    public boolean shouldShowGuide() {
        String lastModel = PrinterPreferences.getLastModel();
        // The guide shows only when no last printer model is saved and the neverLaunchGuide flag
        // is still true; the flag counts as true when it was never written.
        boolean neverLaunchGuide = SpUtils.get("Printer", "neverLaunchGuide", Boolean.TRUE).booleanValue();
        return TextUtils.isEmpty(lastModel) && neverLaunchGuide;
    }

    /* 本地线稿相关 */
    public void observeDrafts() {
        lineDraftSource.scheduleReload(compositeDisposable);
    }

    /* 逻辑打点 */
    public void reportAppStartup() {
        String locale = Locale.getDefault().getCountry();
        // The time is formatted in the locale from LocaleHelper, while the locale field sent is
        // the default locale's country code, which can be empty.
        String timestamp = timeFormat.format(new Date().getTime());
        String mac = PrinterManager.getInstance().getMacAddress();
        // Only subscribeOn is set, so the result callbacks run on an io thread rather than the
        // main thread.
        Disposable disposable = eventRepository.reportBehavior("app_startup", null, timestamp, mac, null, locale)
                .subscribeOn(Schedulers.io())
                .subscribe(new ResultConsumer(), new IgnoreErrorConsumer(0));
        compositeDisposable.add(disposable);
    }

    public void fetchToken() {
        String tokenStore = SpUtils.get("Config", "token", null);
        String locale = Locale.getDefault().getCountry();
        // Returns when a token is already stored, so sendCode is requested only while none is
        // saved. The locale is read before this check either way.
        if (!TextUtils.isEmpty(tokenStore)) return;
        Disposable disposable = splashRepository.sendCode(locale)
                .subscribe(new ResultConsumer(), new IgnoreErrorConsumer(0));
        addDisposable(disposable);
    }

    /* 埋点相关 */
    public void trackAdClick(String id, String name) {
        AdClickEvent event = new AdClickEvent();
        event.setAdType("\u5f00\u5c4f\u5e7f\u544a");
        event.setAdId(id);
        event.setAdName(name);
        AdClickEvent.trackEvent(event);
    }

    public void trackAdExpose(String id, String name) {
        AdExpouseEvent event = new AdExpouseEvent();
        event.setAdType("\u5f00\u5c4f\u5e7f\u544a");
        event.setAdId(id);
        event.setAdName(name);
        AdExpouseEvent.trackEvent(event);
    }

    /**
     * A skip is reported as an ad click with the button element fields added, not as a separate
     * event type.
     */
    public void trackSkipClick(String id, String name) {
        AdClickEvent event = new AdClickEvent();
        event.setAdType("\u5f00\u5c4f\u5e7f\u544a");
        event.setAdId(id);
        event.setAdName(name);
        event.setElementType("button");
        event.setElementName("\u8df3\u8fc7");
        event.setElementTitle("skip");
        AdClickEvent.trackEvent(event);
    }

    public void trackElementClick(String name) {
        AppElementClickEvent event = new AppElementClickEvent();
        event.setElementTitle(name);
        AppElementClickEvent.trackEvent(event);
    }

    /* 开屏广告 */
    public LiveData<Long> getCountdown() {
        return countdownLive;
    }

    public AdvertisementEnvironment getAdEnvironment() {
        String env = AppEnvConfig.getAppEnv();
        // Maps the app environment name to the ad SDK environment. Any value other than the two
        // matched strings falls back to PRODUCTION.
        switch (env) {
            case "UAT":
                return AdvertisementEnvironment.UAT;

            case "TEZT":
                return AdvertisementEnvironment.TEST;

            default:
                return AdvertisementEnvironment.PRODUCTION;
        }
    }

    /* ip 信息 */
    public void loadIpInfo() {
        // Subscribes on io but observes on the main thread, unlike loadAppConfig, which leaves
        // results on the io thread.
        Single<IpApiModel> single = ipInfoRepository.fetchIpApi().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        IpApiSplashConsumer onCallback = new IpApiSplashConsumer();
        Disposable disposable = single.subscribe(onCallback, new IgnoreErrorConsumer(0));
        addDisposable(disposable);
    }

    /* 时间戳相关 */
    public void loadAppConfig() {
        Single<Long> loadConfig = configRepository.fetchServerTime().subscribeOn(Schedulers.io());
        SplashLongConsumer onCallback = new SplashLongConsumer();
        Disposable disposable = loadConfig.subscribe(onCallback, new IgnoreErrorConsumer(0));
        compositeDisposable.add(disposable);
    }

    public static void saveIpFlags(IpApiModel response) throws Throwable {
        SensorsTracker.registerIpProperties(response);
        // Both flags are computed null-safely, so a null response stores false for each key. It is
        // still passed to registerIpProperties first. The Russia flag is true only for an exact
        // match of the country text.
        boolean isRu = response != null && TextUtils.equals(response.getCountry(), "俄罗斯");
        ConfigStore.putValue("config_is_ru_ip", isRu);
        boolean isEu = response != null && response.isEuropeanUnion();
        ConfigStore.putValue("config_is_europe_ip", isEu);
    }

    public static void onIpInfoLoaded(IpApiModel response) {
        try {
            saveIpFlags(response);
        } catch (Throwable throwable) {
            // rethrow never returns. The throw keyword here only satisfies the compiler, and the
            // original throwable escapes unchanged from a method with no throws clause.
            throw rethrow(throwable);
        }
    }

    public static void onIpError(Throwable throwable) {

    }

    public static void onConfigError(Throwable throwable) {

    }

    public static void storeTimeDiff(Long ts) throws Throwable {
        // Stores server time minus local time, so adding it to the local clock gives server time.
        // For example, server 1,700,000,005,000 ms and local 1,700,000,000,000 ms store 5,000.
        // Null or zero leaves any earlier offset in place.
        if (ts != null && ts != 0L) {
            ConfigStore.putValue("timestamp_DIFF", ts - System.currentTimeMillis());
        }
    }

    public static void onServerTimeLoaded(Long ts) {
        try {
            storeTimeDiff(ts);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static void onSaveResult(QuinResult result) throws Throwable {

    }

    public static void onTimeError(Throwable throwable) throws Throwable {

    }

    public static void onSplashResult(QuinResult result) {

    }

    public static void onAuthError(Throwable throwable) {

    }

    public static void onAuthResult(QuinResult result) {

    }

    public static void onStartupError(Throwable throwable) throws Throwable {

    }

    public static void onLaunchResult(QuinResult result) throws Throwable {

    }

    public static void onLaunchError(Throwable throwable) throws Throwable {

    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generics are erased at runtime, so the cast does nothing and the original throwable is
        // thrown as is. Callers get T inferred as RuntimeException, which hides the checked type
        // from the compiler.
        throw (T) thrown;
    }
}
