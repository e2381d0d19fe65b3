/*
 * Abstract OkHttp interceptor that reads a JSON status from each response body. When the
 * subclass's shouldRefresh accepts that status, it fetches a new token and replays the request
 * once with the new auth header. A failed refresh calls onTokenInvalid and keeps the original
 * response. The body is read into a string and rebuilt, so downstream code still gets a readable
 * body.
 */
package app.http;

import android.text.TextUtils;

import com.tencent.qapmsdk.impl.httpOprate.InterceptorCallMap;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import org.json.JSONObject;

@QAPMInstrumented
public abstract class TokenRefreshInterceptor implements Interceptor {
    public abstract boolean shouldRefresh(int code);

    public abstract String getAuthHeaderName();

    /**
     * refresh token
     *
     * @param oldToken old accessToken
     * @return new accessToken, if null or empty, refresh failed
     */
    public abstract String refreshToken(String oldToken);

    /**
     * tell user token invalid
     */
    public abstract void onTokenInvalid();

    @Override
    public Response intercept(Chain chain) throws IOException {
        InterceptorCallMap.addInterceptorStartTime(chain.call(), this.getClass().getName());
        Response response = proceedWithRetry(chain, chain.request(), 0);
        InterceptorCallMap.addInterceptorEndTime(chain.call(), this.getClass().getName());
        return response;
    }

    private Response proceedWithRetry(Chain chain, Request request, int retryCount) throws IOException {
        Response response = chain.proceed(request);
        // The copy shares the original body, and reading it consumes that body, which is why a
        // fresh one is attached before returning.
        Response copy = response.newBuilder().build();
        if (HttpHeaders.hasBody(copy)) {
            ResponseBody body = copy.body();
            if (body != null) {
                String bodyString = body.string();
                // Only the first attempt checks the status, so a replayed request is never
                // refreshed again and retries stop at one.
                if (retryCount == 0) {
                    // Stays -1 when the body isn't JSON or has no int status, and -1 is still
                    // passed to shouldRefresh.
                    int status = -1;
                    try {
                        status = new JSONObject(bodyString).getInt("status");
                    } catch (Exception ignore) {
                    }
                    if (shouldRefresh(status)) {
                        String newToken = refreshToken(request.header(getAuthHeaderName()));
                        if (!TextUtils.isEmpty(newToken)) {
                            Request.Builder requestBuilder = request.newBuilder();
                            requestBuilder.header(getAuthHeaderName(), "Bearer" + newToken);
                            return proceedWithRetry(chain, requestBuilder.build(), retryCount + 1);
                        } else {
                            onTokenInvalid();
                        }
                    }
                }
                // Rebuilds the body from the string already read, keeping the original content
                // type, because the source stream cannot be read twice.
                ResponseBody wrapperBody = ResponseBody.create(body.contentType(), bodyString);
                return response.newBuilder().body(wrapperBody).build();
            }
        }
        return response;
    }
}
