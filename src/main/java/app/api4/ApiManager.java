/*
 * Holds the single ApiManager that builds service interfaces over a base URL taken from the static
 * host, and keeps that host pointed at a server that answers. loadHostFromMetaData reads the
 * primary and standby hosts from the app's manifest metadata. When a standby exists, it starts a
 * thread running HostCheckTask, which calls checkHost and then fallBackToStandby. That sends a
 * HEAD request to host through isReachable and, on a failed status or an IOException, replaces
 * host with standbyHost, which getBaseUrl then returns. The constructor registers the
 * interceptors, the first being ApiParams, which supplies terminal, token, version and language
 * values.
 */
package app.api4;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.text.TextUtils;

import app.auth.HeaderInterceptor;
import app.auth.RequestEncryptInterceptor;
import app.auth.ResponseDecryptInterceptor;
import app.auth.RetryInterceptor;
import app.core.AppContext;

import com.landarix.basiclib.api.ApiServer;
import com.landarix.basiclib.manager.InterceptorManager;
import com.landarix.basiclib.manager.LocaleHelper;
import com.landarix.basiclib.util.AccountUtils;
import com.landarix.basiclib.util.SpUtils;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMOkHttp3Instrumentation;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import androidx.annotation.NonNull;

import okhttp3.OkHttpClient;
import performance.PerformanceInterceptor;
import okhttp3.Request;
import okhttp3.Response;

@QAPMInstrumented
public class ApiManager extends ApiServer {
    /**
     * Created lazily by getInstance; volatile so a thread that sees it non-null also sees the
     * fully constructed object.
     */
    public static volatile ApiManager instance;
    /**
     * Read by getBaseUrl and rewritten by loadHostFromMetaData and fallBackToStandby, the latter
     * possibly on the host-check thread; volatile makes such a write visible to readers on other
     * threads.
     */
    public static volatile String host = "https://api-test.service.example";
    /**
     * Replaced by the API_HOST_STANDBY metadata value, which becomes null when that key is absent.
     */
    public static String standbyHost = "https://api-test.service.example";
    /**
     * Used as both the connect and the read timeout of the HEAD request in isReachable,
     * interpreted in milliseconds by the TimeUnit there.
     */
    public static final int timeoutMillis = 5000;

    /**
     * Registers six interceptors with the base class's mInterceptorSet, adding ApiParams first and
     * PerformanceInterceptor last.
     */
    public ApiManager() {

        mInterceptorSet.add(new ApiParams());
        mInterceptorSet.add(InterceptorManager.interceptor);
        mInterceptorSet.add(new ResponseDecryptInterceptor());
        mInterceptorSet.add(new RequestEncryptInterceptor(0));
        mInterceptorSet.add(new RetryInterceptor(3, 1000L, true));
        mInterceptorSet.add(new PerformanceInterceptor());
    }

    /**
     * Builds a service for the given interface from the shared instance, creating that instance on
     * first use.
     */
    public static <T> T createService(Class<T> cls) {
        return getInstance().getService(cls);
    }

    public static <T> T createCachedService(Class<T> cls) {
        return getInstance().getCacheService(cls);
    }

    public static void applyDebugEnvHost(String str) {
    }

    private static void applyDebugEnvHostIfNeeded() {
    }

    /**
     * Blocks while the HEAD request runs, up to its connect and read timeouts;
     * checkHostInBackground runs it on its own thread through HostCheckTask.
     */
    public static void checkHost() {
        fallBackToStandby();
    }

    // Sends a HEAD request and reports whether the host answered successfully
    public static boolean isReachable(String url) throws IOException {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        OkHttpClient.Builder timeoutBuilder = builder.connectTimeout(timeoutMillis, timeUnit)
                .readTimeout(timeoutMillis, timeUnit);
        OkHttpClient client;
        // Client creation and calls go through the QAPM instrumentation hooks
        if (!(timeoutBuilder instanceof OkHttpClient.Builder)) {
            client = timeoutBuilder.build();
        } else {
            client = QAPMOkHttp3Instrumentation.builderInit(timeoutBuilder);
        }
        // HEAD asks only for status and headers, so the check downloads no body; isSuccessful is
        // true for any 2xx code, e.g. 204 passes while 404 or 503 do not.
        Request request = new Request.Builder()
                .url(url)
                .head()
                .build();
        // try-with-resources closes the response, releasing its connection, on both return and
        // exception; connect or read failures, including a timeout, reach the caller as
        // IOException.
        try (Response response = (!(client instanceof OkHttpClient) ? client.newCall(request)
                : QAPMOkHttp3Instrumentation.newCall(client, request)).execute()) {
            return response.isSuccessful();
        }
    }

    /**
     * Double-checked locking: the unlocked test skips the lock once the instance exists, and the
     * second test inside the lock stops two threads that both saw null from each creating one.
     */
    public static ApiManager getInstance() {
        if (instance == null) {
            synchronized (ApiManager.class) {
                if (instance == null) {
                    instance = new ApiManager();
                }
            }
        }
        return instance;
    }

    /**
     * A NameNotFoundException from getApplicationInfo is swallowed before either host is assigned,
     * so both keep their previous values.
     */
    public static void loadHostFromMetaData(Context context) {
        try {
            BaseBundle bundle = context.getPackageManager().
                    getApplicationInfo(context.getPackageName(), 128)
                    .metaData;
            // A missing API_HOST keeps the value host already had, while a missing
            // API_HOST_STANDBY sets standbyHost to null.
            host = bundle.getString("API_HOST", host);
            standbyHost = bundle.getString("API_HOST_STANDBY", null);
            // TextUtils.isEmpty treats null and "" alike, so the background check starts only when
            // a real standby value was read.
            if (!TextUtils.isEmpty(standbyHost)) {
                checkHostInBackground();
            }
        } catch (PackageManager.NameNotFoundException unused) {
        }
    }

    public static boolean hostsMatch() {
        return host.equals(standbyHost);
    }

    /**
     * Both an unsuccessful status (e.g. 404) and an IOException (e.g. no connection within
     * timeoutMillis) replace host with standbyHost; only a 2xx answer keeps host.
     */
    public static void fallBackToStandby() {
        try {
            if (!isReachable(host)) {
                host = standbyHost;
            }
        } catch (IOException unused) {
            host = standbyHost;
        }
    }

    /**
     * Starts a new thread on every call, so repeated calls run overlapping checks; the network
     * access stays off the calling thread, which Android requires of the main thread.
     */
    public static void checkHostInBackground() {
        new Thread(new HostCheckTask()).start();
    }

    @Override
    public boolean isLog() {
        return false;
    }

    @Override
    @NonNull
    public String getBaseUrl() {
        // Returns host as it stands at the moment of the call, so a fallback already made by the
        // check thread is reflected.
        return host;
    }

    /**
     * Fills the header interceptor's values from app state read each time a getter is called:
     * device type, stored token, a fixed version name and the locale.
     */
    public static class ApiParams extends HeaderInterceptor {

        @Override
        public String getTerminal() {
            // Any device AccountUtils counts as a tablet reports "ipad"; every other device
            // reports "mobile".
            return AccountUtils.isTablet(AppContext.appContext) ? "ipad" : "mobile";
        }

        @Override
        public String getToken() {
            // Looked up on each call from the "Config" store under "token", with null passed as
            // the fallback argument.
            return SpUtils.getString("Config", "token", null);
        }

        @Override
        @NonNull
        public String getVersionName() {
            return "printapp";
        }

        @Override
        @NonNull
        public String getLanguage() {
            Locale locale = LocaleHelper.getLocale();
            String language = locale.getLanguage();
            // Java reports Indonesian under the legacy code "in", which is sent as "id". For
            // example, "in" with country "ID" gives "id-id", and en_US gives "en-us". A locale
            // with no country gives, e.g., "en-".
            if (language.equals("in")) {
                language = "id";
            }
            return (language + "-" + locale.getCountry()).toLowerCase();
        }
    }
}
