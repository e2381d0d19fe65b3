package com.landarix.phomemo;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.HashSet;

import app.api4.ApiManager;
import app.common.GarviRaManager;
import app.home.HomePageRepository;
import app.page.CouponManager;
import app.base2.BaseApplication;
import app.settings2.LegacyMigrator;
import com.landarix.printer.PrintSDKInitializer;
import app.constants2.OrderConstants;
import com.landarix.basiclib.util.TaskScheduler;
import app.firebase2.FirebaseHelper;
import app.startup.SalesIqInitializer;
import attribution2.AttributionSdk;
import com.talmevia.coreinstallattribution.config.LogLevel;
import config.AttributionConfig;
import performance.ApmInitializer;
import routing.HomeNavigator;
import scheme.SchemeRouter;
import tattoo.TattooAttributionHandler;

/**
 * The app's Application (named by the manifest). BaseApplication sets the context, locale, router
 * and API host; this class adds what the app's pages expect at start: the route tables, the "pho"
 * deep-link handlers, the coupon pop-ups, the APM hooks, push, the live-chat SDK and attribution, the debug kit when it was switched on, and
 * a count of started activities that tells whether the app is in front.
 */
public class PhomemoApplication extends BaseApplication {

    /** The route tables (Root, Providers, Interceptors) ARouter loads at init; on a phone its build scans the dex files for them. */
    static final String[] ROUTE_TABLES = {
            "Root$$arouterapi",
            "Providers$$arouterapi",
            "Interceptors$$feature_login",
            "Providers$$core_advert",
            "Providers$$core_ocr",
            "Providers$$core_printer",
            "Providers$$feature_collection",
            "Providers$$feature_community",
            "Providers$$feature_document",
            "Providers$$feature_education",
            "Providers$$feature_help",
            "Providers$$feature_image",
            "Providers$$feature_label",
            "Providers$$feature_login",
            "Providers$$feature_lw",
            "Providers$$feature_material",
            "Providers$$feature_micro",
            "Providers$$feature_note",
            "Providers$$feature_payment",
            "Providers$$feature_selvolia",
            "Root$$Advert",
            "Root$$App",
            "Root$$Collection",
            "Root$$Community",
            "Root$$Document",
            "Root$$Education",
            "Root$$Help",
            "Root$$Image",
            "Root$$LW",
            "Root$$Label",
            "Root$$Login",
            "Root$$Micro",
            "Root$$Nfc",
            "Root$$Note",
            "Root$$OCR",
            "Root$$Payment",
            "Root$$Personal",
            "Root$$Printer",
            "Root$$Scan",
            "Root$$ScreenPrinter",
            "Root$$SelvoLia",
            "Root$$Setting",
            "Root$$Tattoo",
            "Root$$Templates",
            "Root$$Toolbox",
            "Root$$WEB",
            "Root$$WideScan",
            "Root$$material",
    };

    /** System property naming the API server to use instead of the manifest's hosts (the start command and tests). */
    public static final String API_HOST_PROPERTY = "api.host";

    private static PhomemoApplication instance;

    private int startedActivities;

    public static PhomemoApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        instance = this;
        registerRouteTables();
        super.onCreate();
        TaskScheduler.initMainHandler();
        pointApiHostsAt(System.getProperty(API_HOST_PROPERTY));
        registerActivityLifecycleCallbacks(new StartedCounter());
        ApmInitializer.init(this);
        HomePageRepository.registerPages();
        // The link handlers are registered once a process, in the process-wide SchemeRouter.
        if (!SchemeRouter.Companion.getInstance().hasScheme("pho")) {
            HomeNavigator.registerRouteSchemes();
        }
        CouponManager.getInstance().init(this);
        GarviRaManager.apply(this, GarviRaManager.isEnabled());
        FirebaseHelper.initialize(this);
        SalesIqInitializer.initialize(this);
        startAttribution();
        // The old settings (language, printer model) move first; then the printer SDK builds the
        // saved model's printer, or the default M02 when none is saved.
        LegacyMigrator.migrateLanguage(this);
        LegacyMigrator.migrateMachineModel();
        PrintSDKInitializer.init(this, null, null);
    }

    /**
     * The attribution SDK (no tracker token in this build): a link is handled at once while a
     * screen of the app is started, else the app is launched with it; a tattoo campaign's target
     * switches the printer model.
     */
    private void startAttribution() {
        AttributionSdk.initialize(this, new AttributionConfig("", false, LogLevel.INFO, null, () -> startedActivities > 0));
        AttributionSdk.addAttributionHandler(new TattooAttributionHandler());
        AttributionSdk.addLinkHandler((context, uri, extras) -> launchWith(context, uri, extras));
    }

    private static void launchWith(Context context, android.net.Uri uri, Bundle extras) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null) {
            return;
        }
        launch.setData(uri);
        if (extras != null) {
            launch.putExtras(extras);
        }
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(launch);
    }

    /** A pushed message is shown by the app itself only while one of its screens is started. */
    public boolean canShowNotification() {
        return startedActivities > 0;
    }

    /**
     * BaseApplication has read the API hosts from the manifest's meta-data (ApiManager); a host
     * given at run time (the start command, the tests) takes their place.
     */
    private static void pointApiHostsAt(String host) {
        if (host == null || host.isEmpty()) {
            return;
        }
        ApiManager.host = host;
        ApiManager.standbyHost = host;
    }

    /**
     * ARouter reads the table class names from its cache when the app version is unchanged (no dex
     * scan), so the names and version are stored there before AppRouter.init runs.
     */
    private void registerRouteTables() {
        try {
            android.content.pm.PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            SharedPreferences sp = getSharedPreferences("SP_AROUTER_CACHE", MODE_PRIVATE);
            HashSet<String> tables = new HashSet<>();
            for (String table : ROUTE_TABLES) {
                String name = "com.alibaba.android.arouter.routes.ARouter$$" + table;
                try {
                    Class.forName(name);
                    tables.add(name);
                } catch (ClassNotFoundException | LinkageError missing) {
                    // a module that is not part of this build has no table
                }
            }
            sp.edit().putStringSet("ROUTER_MAP", tables)
                    .putString("LAST_VERSION_NAME", String.valueOf(info.versionName))
                    .putInt("LAST_VERSION_CODE", info.versionCode)
                    .commit();
            OrderConstants.appPackage = getPackageName();
            OrderConstants.appVersionName = info.versionName;
            OrderConstants.appVersionCode = String.valueOf(info.versionCode);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
    }

    private final class StartedCounter implements Application.ActivityLifecycleCallbacks {
        @Override public void onActivityStarted(Activity activity) { startedActivities++; }
        @Override public void onActivityStopped(Activity activity) { startedActivities--; }
        @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
        @Override public void onActivityResumed(Activity activity) { }
        @Override public void onActivityPaused(Activity activity) { }
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
        @Override public void onActivityDestroyed(Activity activity) { }
    }
}
