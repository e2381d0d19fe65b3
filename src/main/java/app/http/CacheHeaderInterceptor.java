/*
 * OkHttp interceptor that rewrites each response's caching headers after the network call, marking
 * its start and end in InterceptorCallMap under the call and class name.
 */
package app.http;

import com.tencent.qapmsdk.impl.httpOprate.InterceptorCallMap;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;

import java.io.IOException;

import androidx.annotation.NonNull;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

@QAPMInstrumented
public class CacheHeaderInterceptor implements Interceptor {
    public CacheHeaderInterceptor() {
    }

    @NonNull
    @Override
    public Response intercept(Chain chain) throws IOException {
        InterceptorCallMap.addInterceptorStartTime(chain.call(), this.getClass().getName());
        Request original = chain.request();
        Response originResponse = chain.proceed(original);
        Response response = originResponse.newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", "public")
                .build();
        InterceptorCallMap.addInterceptorEndTime(chain.call(), this.getClass().getName());
        return response;
    }

    public CacheHeaderInterceptor(int i) {
    }
}
