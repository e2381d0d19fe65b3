/*
 * Singleton ApiServer for the data-service host. Every service it builds carries a header
 * interceptor that supplies language, token, terminal type and version name. The base URL is read
 * from the stored MD_SERVER_URL value, with a fixed default, each time a service is built, and
 * logging stays off.
 */
package com.landarix.basiclib.api.middle;

import com.landarix.basiclib.api.ApiServer;
import com.landarix.basiclib.manager.LocaleHelper;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.basiclib.util.AccountUtils;

import java.util.Locale;

import androidx.annotation.NonNull;

import app.core.AppContext;

import app.auth.HeaderInterceptor;

public class MiddleServer extends ApiServer {
    private static final String DEFAULT_HOST ="https://data-service.example";
    private static String sDebugMiddleHost = null;

    public static class HeadersInterceptor extends HeaderInterceptor {
        private HeadersInterceptor() {
        }

        @Override
        public @NonNull String getLanguage() {
            Locale loc = LocaleHelper.getLocale();
            String lang = loc.getLanguage();
            // Java reports Indonesian with the legacy code "in", which is rewritten to "id". So
            // Indonesian/Indonesia gives "id-id" and en_US gives "en-us", while a locale with no
            // country gives "en-".
            if (lang.equals("in")) {
                lang = "id";
            }
            String country = loc.getCountry();
            return (lang + "-" + country).toLowerCase();
        }

        @Override
        public String getToken() {
            // Null when no token has been saved.
            return SpUtils.getString("Config", "token", null);
        }
        @Override
        public String getTerminal() {
            return AccountUtils.isPad(AppContext.appContext)?"ipad": "mobile";
        }

        @Override
        public @NonNull String getVersionName() {
            return "printapp";
        }
    }

    private MiddleServer() {
        this.mInterceptorSet.add(new HeadersInterceptor());
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, and JVM class
     * initialization makes that thread-safe.
     */
    public static final class SInstanceHolder {
        final static MiddleServer sInstance = new MiddleServer();

        private SInstanceHolder() {
        }
    }

    public static MiddleServer getInstance() {
        return MiddleServer.SInstanceHolder.sInstance;
    }

    public static void applyDebugEnvHostIfNeeded() {
    }
    public static void applyDebugEnvHost(String envKey) {
    }

    @Override
    public @NonNull String getBaseUrl() {
        return AccountUtils.getStringValue(AppContext.appContext, "MD_SERVER_URL", DEFAULT_HOST);
    }

    @Override
    public boolean isLog() {
        return false;
    }

    /**
     * Each call builds a new OkHttp client through getService rather than reusing one.
     */
    public static <T> T createService(Class<T> tClass) {
        return MiddleServer.getInstance().getService(tClass);
    }
}
