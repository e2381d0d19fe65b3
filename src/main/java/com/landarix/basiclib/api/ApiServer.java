/*
 * Base for Retrofit services: subclasses supply the base URL and whether to log. Each getService
 * call builds a fresh OkHttp client with the given timeouts, optional response caching, the
 * registered interceptors and optional logging, then creates the service proxy. Interceptors must
 * be added before getService, because they are copied into the builder only at build time. The
 * HTTP cache is created lazily and shared by all instances, and mOkHttpClient remembers only the
 * client from the most recent call.
 */
package com.landarix.basiclib.api;

import app.auth.LoggingInterceptor;

import android.util.Log;

import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMOkHttp3Instrumentation;

import java.io.File;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;


import androidx.annotation.NonNull;

import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import app.core.AppContext;
import app.http.CacheHeaderInterceptor;
import app.http.OfflineCacheInterceptor;

import retrofit2.Retrofit;

@QAPMInstrumented
public abstract class ApiServer {
    private OkHttpClient mOkHttpClient;
    /**
     * Timeouts are in milliseconds: 60000 ms is 60 s for each phase.
     */
    private static final long WRITE_TIME_OUT = 60000;
    private static final long READ_TIME_OUT = 60000;
    private static final long CONNECT_TIME_OUT = 60000;

    /**
     * 60*60*24*7 = 604800 seconds of allowed staleness, handed to OfflineCacheInterceptor.
     */
    private static final int CACHE_MAX_STALE = (60 * 60 * 24 * 7);// 7天
    /**
     * 10*1024*1024 = 10485760 bytes of disk space for cached responses.
     */
    private static final long CACHE_MAX_SIZE = 10 * 1024 * 1024;// 10M

    /**
     * One Cache per process for the "response" directory, shared by every client that uses it.
     */
    private static Cache sCache;

    /**
     * Synchronized so that two threads calling it first at the same time cannot create two Cache
     * objects on one directory, which OkHttp does not support.
     */
    private static synchronized Cache getSharedCache() {
        if (sCache == null) {
            sCache = new Cache(new File(AppContext.appContext.getCacheDir(), "response"), CACHE_MAX_SIZE);
        }
        return sCache;
    }

    /**
     * A HashSet ignores adding the same interceptor object twice, but its iteration order is not
     * defined, so the order among these interceptors is not fixed.
     */
    protected Set<Interceptor> mInterceptorSet = new HashSet<>();

    public static void logDebug(String msg) {
        debugLog(msg);
    }

    private static void debugLog(String msg) {
        Log.d("OkHttp",msg);
    }

    public abstract @NonNull String getBaseUrl();

    public abstract boolean isLog();

    public void addInterceptor(Interceptor interceptor){
        mInterceptorSet.add(interceptor);
    }

    public <T> T getCacheService(Class<T> tClass) {
        return getService(tClass, CONNECT_TIME_OUT, WRITE_TIME_OUT, READ_TIME_OUT, true);
    }


    /**
     * Null until the first getService call, then the client from the latest call.
     */
    public OkHttpClient getOkHttpClient(){
        return mOkHttpClient;
    }

    public <T> T getService(Class<T> tClass) {
        return getService(tClass, CONNECT_TIME_OUT, WRITE_TIME_OUT, READ_TIME_OUT);
    }

    public <T> T getService(Class<T> tClass, long timeout) {
        return getService(tClass, timeout, timeout, timeout);
    }

    public <T> T getService(Class<T> tClass, long connectTimeout, long writeTimeout, long readTimeout) {
        return getService(tClass, connectTimeout, writeTimeout, readTimeout, false);
    }

    private <T> T getService(Class<T> tClass, long connectTimeout, long writeTimeout, long readTimeout, boolean useCache) {
        // With retry disabled, connection failures reach the caller as errors instead of being
        // retried silently.
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .retryOnConnectionFailure(false)
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)//设置连接超时时间
                .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)//设置写入超时时间
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS);//设置读取时间
        // 缓存
        if (useCache) {
            // The header interceptor works at network level, on real server responses before they
            // are cached. The offline interceptor is application-level and sees every call,
            // including those answered from cache.
            httpClient.cache(getSharedCache())
                    .addNetworkInterceptor(new CacheHeaderInterceptor(0))
                    .addInterceptor(new OfflineCacheInterceptor(CACHE_MAX_STALE));
        }
        // Application interceptors run in the order added, so these come after the offline-cache
        // one and before logging.
        for(Interceptor interceptor:mInterceptorSet){
            httpClient.addInterceptor(interceptor);
        }
        if(isLog()) {
            // 日志
            httpClient.addInterceptor(new HttpLoggingInterceptor(new HttpLogger(0)).setLevel(HttpLoggingInterceptor.Level.BODY));
            httpClient.addInterceptor(new LoggingInterceptor(0));
        }
        //创建retrofit对象
        OkHttpClient okHttpClient = QAPMOkHttp3Instrumentation.builderInit(httpClient);
        // The Gson converter parses response bodies and the RxJava3 adapter allows Observable
        // return types; Retrofit rejects a base URL that is not a valid HTTP URL.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
        // Overwritten on every build, so an older service keeps its own client while this field
        // moves on.
        mOkHttpClient = okHttpClient;
        return retrofit.create(tClass);
    }
}
