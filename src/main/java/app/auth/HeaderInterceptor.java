/*
 * Adds a fixed set of common headers to every outgoing request, then passes it down the chain and
 * records start and end times around the call through InterceptorCallMap. Device, user agent,
 * version code and model name come from shared utilities and stored settings. A subclass supplies
 * the language, terminal, token and version name through the abstract methods, which intercept
 * calls again on each request.
 */
package app.auth;

import android.text.TextUtils;

import com.landarix.basiclib.util.AccountUtils;
import com.landarix.basiclib.util.SpUtils;
import com.tencent.qapmsdk.impl.httpOprate.InterceptorCallMap;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;

import java.io.IOException;

import androidx.annotation.NonNull;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 自动添加Http头的拦截器
 */
@QAPMInstrumented
public abstract class HeaderInterceptor implements Interceptor {

    private static final String LANG = "lang";
    private static final String TERMINAL = "terminal";
    private static final String VERSION_CODE = "versionCode";
    private static final String VERSION_NAME = "versionName";
    private static final String OS = "device";
    private static final String AUTH = "Authorization";
    private static final String UA = "ua";
    private static final String MODEL_NAME = "modelName";

    /**
     * Returns the header name under which intercept puts the token.
     */
    public static String getTokenKey() {
        return AUTH;
    }

    @NonNull
    @Override
    public Response intercept(Chain chain) throws IOException{
        InterceptorCallMap.addInterceptorStartTime(chain.call(), getClass().getName());
        //添加公共请求参数
        Request original = chain.request();
        Request.Builder builder = original.newBuilder();
        // header() replaces any value of the same name already on the original request, so these
        // values win over earlier ones.
        builder.header(OS, "android");
        builder.header(UA, AccountUtils.getUserAgent());
        builder.header(VERSION_CODE, AccountUtils.getVersionCode());
        builder.header(VERSION_NAME, getVersionName());
        builder.header(LANG, getLanguage());
        builder.header(TERMINAL, getTerminal());
        // The model name is read from the Config settings on every request, falling back to M02
        // when nothing is stored.
        builder.header(MODEL_NAME, SpUtils.getString("Config", "print_model", "M02"));
        String token = getToken();
        // A null or empty token leaves this header out, so any Authorization value already on the
        // original request is kept.
        if (!TextUtils.isEmpty(token)) {
            builder.header(AUTH, "Bearer" + token);
        }
        Response response = chain.proceed(builder.build());
        InterceptorCallMap.addInterceptorEndTime(chain.call(), getClass().getName());
        return response;
    }

    @NonNull
    public abstract String getLanguage();
    public abstract String getTerminal();
    public abstract String getToken();
    @NonNull
    public abstract String getVersionName();
}
