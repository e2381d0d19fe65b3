/*
 * Times each OkHttp request passing through the chain and reports its URL, duration, success flag
 * and error reason as a performance event. intercept marks this interceptor's start and end in
 * QAPM's call map around chain.proceed. A completed response goes through recordResult, which
 * classifies failures, and both paths end in reportRequest, which computes the duration from the
 * shared start time.
 */
package performance;

import com.landarix.sensors.model.performance.PerformanceRequestEvent;
import com.tencent.qapmsdk.impl.httpOprate.InterceptorCallMap;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;

import java.io.IOException;

import androidx.annotation.NonNull;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

@QAPMInstrumented
public class PerformanceInterceptor implements Interceptor {

    public PerformanceInterceptor() {
    }

    public PerformanceInterceptor(int i) {
    }

    @Override
    @NonNull
    public Response intercept(Chain chain) throws IOException {
        InterceptorCallMap.addInterceptorStartTime(chain.call(), this.getClass().getName());
        // Taken before proceed so the reported duration covers the rest of the chain and the
        // network round trip.
        long startTime = System.currentTimeMillis();
        Request request = chain.request();
        String url = request.url().toString();
        // If proceed throws, the failure is reported and the end time is recorded before rethrowing.
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            reportRequest(startTime, url, false, e.toString());
            InterceptorCallMap.addInterceptorEndTime(chain.call(), this.getClass().getName());
            throw e;
        }
        // Any received response comes here, including 4xx and 5xx; only an IOException takes the
        // failure path above.
        recordResult(startTime, url, response);
        InterceptorCallMap.addInterceptorEndTime(chain.call(), this.getClass().getName());
        return response;
    }

    public final void recordResult(long startTime, String url, Response response) {
        int errCode = response.code();
        String errorReason;
        // isSuccessful is true only for codes 200–299, so a 503 gives "Server Error: 503 -
        // <message>", a 404 gives "Client Error: ...", and a 304 or any other non-2xx code under
        // 400 falls to "Unknown HTTP Error"; successful responses report a null reason.
        if (!response.isSuccessful()) {
            String errorMsg = response.message();
            // 根据状态码分类
            if (errCode >= 500) {
                errorReason = "Server Error: " + errCode + " - " + errorMsg;
            } else if (errCode >= 400) {
                errorReason = "Client Error: " + errCode + " - " + errorMsg;
            } else {
                errorReason = "Unknown HTTP Error: " + errCode + " - " + errorMsg;
            }
        } else {
            errorReason = null;
        }
        reportRequest(startTime, url, response.isSuccessful(), errorReason);
    }

    public final void reportRequest(long startTime, String url, boolean isSuccess, String errorReason) {
        long duration = System.currentTimeMillis() - startTime;
        PerformanceRequestEvent event = new PerformanceRequestEvent();
        event.setSuccess(isSuccess);
        event.setRequestDuration(duration);
        event.setRequestUrl(url);
        event.setErrorReason(errorReason);
        PerformanceRequestEvent.trackEvent(event);
    }
}
