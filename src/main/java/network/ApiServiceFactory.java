/*
 * Builds Retrofit service proxies, each on a new OkHttp client, using the subclass's base URL and
 * logging switch. Both public create methods go through buildService. It applies the timeouts,
 * optional body logging, an optional disk cache with its two cache interceptors, and then the
 * shared interceptor set, before adding Gson conversion and RxJava 3 call adapters. The fields are
 * read at build time, so changes to them affect only services built afterwards.
 */
package network;

import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMOkHttp3Instrumentation;

import app.core.AppContext;
import app.http.CacheHeaderInterceptor;
import app.http.OfflineCacheInterceptor;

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

import retrofit2.Retrofit;

/**
 * 创建 Retrofit 服务，可选是否开启缓存。
 */
@QAPMInstrumented
public abstract class ApiServiceFactory {
    public static final long DEFAULT_TIMEOUT = 30; // 超时时间为30
    /**
     * 604800 seconds, passed to OfflineCacheInterceptor when caching is on.
     */
    public static final int DEFAULT_MAX_AGE = 60 * 60 * 24 * 7; // 缓存周期为7天
    /**
     * 10485760 bytes for the on-disk response cache.
     */
    public static final long DEFAULT_CACHE_SIZE = 1024 * 1024 * 10L; // 缓存大小为10M

    public long connectTimeout = DEFAULT_TIMEOUT; // 网络连接超时时间（默认30s）
    public long writeTimeout = DEFAULT_TIMEOUT; // 请求写入超时时间（默认30s）
    public long readTimeout = DEFAULT_TIMEOUT; // 读取响应超时时间（默认30s）
    public int maxAge = DEFAULT_MAX_AGE; // 缓存在多少秒内不失效
    public long cacheSize = DEFAULT_CACHE_SIZE; // 缓存空间大小（默认10M）

    /**
     * A HashSet: its iteration order is unspecified, so these interceptors run in no fixed order
     * among themselves, and equal ones are added once.
     */
    public Set<Interceptor> interceptors = new HashSet<>(); // 全局拦截器列表

    /**
     * Retrofit rejects a base URL whose path does not end in a slash.
     */
    @NonNull
    public abstract String getBaseUrl();

    public abstract boolean isLoggingEnabled();

    public <T> T createServiceWithCache(Class<T> clazz) {
        return buildService(clazz, true);
    }

    public <T> T createService(Class<T> clazz) {
        return buildService(clazz, false);
    }

    public final <T> T buildService(Class<T> clazz, boolean enableCache) {
        // 构建OkHttpClient的时候可以给他配置很多东西，这里只配置Timeout。
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                .writeTimeout(writeTimeout, TimeUnit.SECONDS)
                .readTimeout(readTimeout, TimeUnit.SECONDS);

        // 使用拦截器
        if (isLoggingEnabled()) {
            // BODY level logs the full headers and bodies of every request and response.
            builder.addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY));
        }

        //设置请求的缓存的大小跟位置
        if (enableCache) {
            // The cache is stored in "response" under the app cache directory.
            // CacheHeaderInterceptor runs on the network chain and sees only real network traffic,
            // while OfflineCacheInterceptor runs on the application chain and also sees cached
            // answers.
            builder.cache(new Cache(new File(AppContext.appContext.getCacheDir(), "response"), cacheSize))
                    .addNetworkInterceptor(new CacheHeaderInterceptor())
                    .addInterceptor(new OfflineCacheInterceptor(maxAge));
        }

        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }

        // 创建Retrofit对象
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .client(QAPMOkHttp3Instrumentation.builderInit(builder))
                .build();

        // 创建服务接口实例
        return retrofit.create(clazz);
    }
}
