package app.auth;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.concurrent.TimeUnit;

import app.api4.ApiManager;
import app.core.AppContext;
import app.support.ConfigStore;
import com.landarix.basiclib.manager.LocaleHelper;
import auth.AuthApi;
import com.landarix.login.model.entity.BUserResult;
import stubs.api.ApiServer;

/** Test helpers: the app pointed at the API stand-in, and a signed-up user. */
public final class ApiTestSupport {

    private ApiTestSupport() {
    }

    /** Points the app at the API stand-in through the manifest's API_HOST meta-data, as the app reads it. */
    public static void pointApiAt(ApiServer server) {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.appContext = app;
        AppContext.context = app;
        LocaleHelper.initFromSystem();
        ApplicationInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        if (info.metaData == null) info.metaData = new Bundle();
        info.metaData.putString("API_HOST", server.baseUrl());
        // The start's host check may still fall back to the standby host; that is this server too.
        info.metaData.putString("API_HOST_STANDBY", server.baseUrl());
        ApiManager.loadHostFromMetaData(app);
        // The token refresher keeps the client of the host it was first built on: a process's start builds it once.
        TokenInterceptor.TokenManager.tokenManager = null;
    }

    /** Points the component API (the MD_SERVER_URL meta-data) at the stand-in too, on Wi-Fi, as the component pages want it. */
    public static void pointComponentsAt(ApiServer server) {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        info.metaData.putString("MD_SERVER_URL", server.baseUrl());
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
    }

    /** Signs up through the app's auth API (code mailed by the stand-in) and keeps the tokens where the app does. */
    public static BUserResult signUp(ApiServer server, String email, String password) {
        AuthApi api = ApiManager.createService(AuthApi.class);
        api.sendEmailCode(email).timeout(30, TimeUnit.SECONDS).blockingGet();
        String key = api.checkVerifyCode(email, server.store().emailCode(email)).timeout(30, TimeUnit.SECONDS).blockingGet().data;
        BUserResult r = api.registerWithEmail(email, password, key, "").timeout(30, TimeUnit.SECONDS).blockingGet().data;
        ConfigStore.putValue("token", r.getToken());
        ConfigStore.putValue("refresh_token", r.getRefreshToken());
        return r;
    }

}
