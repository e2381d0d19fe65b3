/*
 * Checks each response body's JSON "status" and, for 5012 or 5013, asks the nested TokenManager
 * singleton for a valid access token, then retries the request once with a new token header.
 * TokenManager works under a lock: it compares the request's token with the stored one and
 * refreshes through the token API only when they still match. Statuses 5058, 5070 and an expired
 * refresh token are passed to an optional IntListener. Reading the body consumes it, so once the
 * body is read the interceptor returns a response rebuilt around the buffered text.
 */
package app.auth;

import android.text.TextUtils;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.basiclib.model.entity.TokenResult;
import com.landarix.basiclib.util.SpUtils;
import com.tencent.qapmsdk.impl.httpOprate.InterceptorCallMap;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;

import java.io.IOException;

import androidx.annotation.NonNull;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import org.json.JSONObject;

import app.auth2.TokenRepository;
import app.support.ConfigStore;
import contentAlt.IntListener;

@QAPMInstrumented
public class TokenInterceptor implements Interceptor {
    /**
     * Holds the access token chosen by the last validateToken call. The RESULT_* codes tell the
     * interceptor whether a retry can go ahead.
     */
    public static class TokenManager {
        public static final int RESULT_OK = 0;
        public static final int RESULT_NO_TOKEN = 1;
        public static final int RESULT_REFRESH_EXPIRED = 2;

        /**
         * Created lazily by getInstance with double-checked locking. The field is volatile so
         * another thread never sees a partly built instance.
         */
        public static volatile TokenManager tokenManager;

        /**
         * Read by the interceptor right after RESULT_OK. It is set to null at the end of a refresh
         * that yields no token.
         */
        public volatile String accessToken;
        public final TokenRepository apiClient = new TokenRepository();

        public static TokenManager getInstance() {
            if (tokenManager == null) {
                synchronized (TokenManager.class) {
                    if (tokenManager == null) {
                        tokenManager = new TokenManager();
                    }
                }
            }
            return tokenManager;
        }

        /**
         * Synchronized, so refreshes run one at a time. A caller whose header no longer matches
         * the stored token takes the stored token without a network call. Example: stored "abc"
         * and header "Bearerold" give accessToken "abc" and RESULT_OK.
         */
        public synchronized int validateToken(String requestAccessToken) {
            String accessToken = SpUtils.get("Config", "token", "").trim();
            if (TextUtils.isEmpty(accessToken)) {
                return RESULT_NO_TOKEN;
            }
            // The header form is the prefix joined directly to the token with no space, the same
            // form the interceptor builds.
            final String tokenPrefix = "Bearer";
            // A request sent without the header is compared as if it carried the current token, so
            // it goes on to a refresh.
            if (TextUtils.isEmpty(requestAccessToken)) {
                requestAccessToken = tokenPrefix + accessToken;
            }
            // The stored token has already changed since this request was sent
            if (!TextUtils.equals(requestAccessToken, tokenPrefix + accessToken)) {
                this.accessToken = accessToken;
                return RESULT_OK;
            }
            String refreshToken = SpUtils.get("Config", "refresh_token", "").trim();
            if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(refreshToken)) {
                // blockingFirst waits on this thread for the refresh call's first result, so the
                // lock is held for the whole refresh.
                QuinResult<TokenResult> refreshTokenResult = apiClient.refreshToken(refreshToken).blockingFirst();
                if (refreshTokenResult != null && refreshTokenResult.code == 5068) {
                    return RESULT_REFRESH_EXPIRED;
                } else if (refreshTokenResult != null) {
                    String newAccessToken = refreshTokenResult.data.getAccessToken();
                    if (!TextUtils.isEmpty(newAccessToken)) {
                        ConfigStore.putValue("token", refreshTokenResult.data.getAccessToken());
                        this.accessToken = refreshTokenResult.data.getAccessToken();
                        return RESULT_OK;
                    }
                }
            }
            // Reached when the refresh token is empty, the result is null, or the result carries
            // an empty token.
            this.accessToken = null;
            return RESULT_NO_TOKEN;
        }

        public String getAccessToken() {
            return accessToken;
        }
    }

    public IntListener listener;

    public TokenInterceptor() {
    }

    public TokenInterceptor(int i) {
    }

    /**
     * The JSON status is checked only when retryCount is 0, and a retry passes 1, so each call is
     * retried at most once. Responses without a body come back untouched.
     */
    public final Response proceedWithRetry(Chain chain, Request request, int retryCount) throws IOException {
        try {
            Response originalResponse = chain.proceed(request);
            Response.Builder builder = originalResponse.newBuilder();
            Response response = builder.build();
            if (!HttpHeaders.hasBody(response)) {
                return originalResponse;
            }
            ResponseBody responseBody = response.body();
            if (responseBody == null) {
                return originalResponse;
            }
            // string() reads the body to the end, so from here the response has to be rebuilt from
            // content.
            String content = responseBody.string();
            if (retryCount == 0) {
                // Stays -1 when the body is not JSON or lacks an integer status. That value
                // matches no case, so the response passes through unchanged.
                int status = -1;
                try {
                    JSONObject json = new JSONObject(content);
                    status = json.getInt("status");
                } catch (Exception e) {
                    // ignore
                }
                switch (status) {
                    case 5012:
                    case 5013:
                        String requestAccessToken = request.header(HeaderInterceptor.getTokenKey());
                        int validateResult = TokenManager.getInstance().validateToken(requestAccessToken);
                        if (validateResult == TokenManager.RESULT_OK) {
                            Request.Builder requestBuilder = request.newBuilder();
                            String accessToken = "Bearer" + TokenManager.getInstance().getAccessToken();
                            requestBuilder.header(HeaderInterceptor.getTokenKey(), accessToken);
                            Request newRequest = requestBuilder.build();
                            // The retried response goes through this method again with count 1: it
                            // is only rewrapped, and its status is not checked.
                            return proceedWithRetry(chain, newRequest, retryCount + 1);
                        } else if (validateResult == TokenManager.RESULT_REFRESH_EXPIRED) {
                            // RESULT_NO_TOKEN calls no listener. The failed response body is
                            // returned as it came.
                            if (listener != null) {
                                listener.onStatus(5012);
                            }
                        }
                        break;
                    case 5058:
                        if (listener != null) {
                            listener.onStatus(5058);
                        }
                        break;
                    case 5070:
                        if (listener != null) {
                            listener.onStatus(5070);
                        }
                        break;
                }
            }
            // Keeps the original content type so that later readers can still consume the body.
            ResponseBody newResponseBody = ResponseBody.create(responseBody.contentType(), content);
            return originalResponse.newBuilder()
                    .body(newResponseBody)
                    .build();
        } catch (Exception e) {
            // Any exception in this block is passed on to the caller as an IOException.
            if (e instanceof IOException) {
                throw (IOException) e;
            }
            throw new IOException(e);
        }
    }

    public void setListener(IntListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Response intercept(Chain chain) throws IOException {
        // The end time is recorded only when proceedWithRetry returns without throwing.
        InterceptorCallMap.addInterceptorStartTime(chain.call(), getClass().getName());
        Request originalRequest = chain.request();
        Response response = proceedWithRetry(chain, originalRequest, 0);
        InterceptorCallMap.addInterceptorEndTime(chain.call(), getClass().getName());
        return response;
    }
}
