/*
 * OkHttp interceptor that, when NetworkUtil reports no connection, makes the request answerable
 * only from the cache, accepting entries up to maxStale seconds past expiry. While connected, the
 * request passes through unchanged.
 */
package app.http;

import com.landarix.yxslib.util.NetworkUtil;
import com.tencent.qapmsdk.impl.httpOprate.InterceptorCallMap;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import androidx.annotation.NonNull;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

@QAPMInstrumented
public class OfflineCacheInterceptor implements Interceptor {
    /**
     * Seconds a cached response may be stale and still be served offline; it is read on every
     * intercepted request.
     */
    public int maxStale;

    public OfflineCacheInterceptor(int maxStale) {
        this.maxStale = maxStale;
    }

    @NonNull
    @Override
    public Response intercept(Chain chain) throws IOException {
        InterceptorCallMap.addInterceptorStartTime(chain.call(), this.getClass().getName());
        Request request = chain.request();
        if (!NetworkUtil.isNetworkConnected()) {
            // With onlyIfCached, OkHttp returns a 504 instead of using the network when no entry
            // fits; for example, maxStale 60 rejects an entry that is 90 seconds stale.
            CacheControl cacheControl = new CacheControl.Builder()
                    .onlyIfCached()
                    .maxStale(maxStale, TimeUnit.SECONDS)
                    .build();
            request = request.newBuilder()
                    .cacheControl(cacheControl)
                    .build();
        }
        Response response = chain.proceed(request);
        InterceptorCallMap.addInterceptorEndTime(chain.call(), this.getClass().getName());
        return response;
    }
}
