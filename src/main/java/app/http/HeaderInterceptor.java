/*
 * Abstract OkHttp interceptor that stamps each outgoing request with device, device-id, version
 * and language headers, plus Authorization when a token is available. Subclasses supply the token,
 * language and version name. The device id and the installed package version come from
 * AppContext.appContext, which must be set before the first request. Each header() call replaces
 * any header of the same name already on the request.
 */
package app.http;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.tencent.qapmsdk.impl.httpOprate.InterceptorCallMap;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;

import java.io.IOException;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import app.core.AppContext;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

@QAPMInstrumented
public abstract class HeaderInterceptor implements Interceptor {

    public abstract String getToken();

    public static String getAuthorizationHeader() {
        return "Authorization";
    }

    @NonNull
    public abstract String getLanguage();

    @NonNull
    public abstract String getVersionName();

    /**
     * Looks up this app's own PackageInfo and returns an empty string if the package lookup
     * throws; the result also stays empty if the info is null.
     */
    public static String getAppVersionName() {
        String versionName = "";
        final Context context = AppContext.appContext;
        String packageName = context.getPackageName();

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            if (packageInfo != null) {
                versionName = packageInfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
        return versionName;
    }

    @SuppressLint("HardwareIds")
    public final String getDeviceId() {
        // Settings.Secure can return null for ANDROID_ID, so null is mapped to an empty string
        // because OkHttp rejects null header values.
        String deviceId = Settings.Secure.getString(AppContext.appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        return deviceId == null ? "" : deviceId;
    }

    public static final String AUTHORIZATION_HEADER = "Authorization";
    public static final String DEVICE_HEADER = "device";
    public static final String UA_HEADER = "ua";
    public static final String VERSION_CODE_HEADER = "versionCode";
    public static final String VERSION_NAME_HEADER = "versionName";
    public static final String LANG_HEADER = "lang";

    @Override
    public Response intercept(Chain chain) throws IOException {
        InterceptorCallMap.addInterceptorStartTime(chain.call(), this.getClass().getName());
        Request original = chain.request();
        // The versionCode header is filled from getAppVersionName(), the package's versionName,
        // while the versionName header comes from the subclass's getVersionName().
        Request.Builder requestBuilder = original.newBuilder()
                .header(DEVICE_HEADER, "android")
                .header(UA_HEADER, getDeviceId())
                .header(VERSION_CODE_HEADER, getAppVersionName())
                .header(VERSION_NAME_HEADER, getVersionName())
                .header(LANG_HEADER, getLanguage());
        String token = getToken();
        // Authorization is added only for a non-null, non-empty token; otherwise the request goes
        // out without it.
        if (!TextUtils.isEmpty(token)) {
            requestBuilder.header(AUTHORIZATION_HEADER, "Bearer" + token);
        }
        Response response = chain.proceed(requestBuilder.build());
        InterceptorCallMap.addInterceptorEndTime(chain.call(), this.getClass().getName());
        return response;
    }
}
