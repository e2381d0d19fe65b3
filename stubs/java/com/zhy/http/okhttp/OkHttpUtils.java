// Stand-in for okhttputils (com.zhy.http.okhttp; no registry here serves it): GET and form POST requests built with
// url, headers and params, run on OkHttp, their answers handed to the callback on the main thread.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtils {

    private static final OkHttpUtils INSTANCE = new OkHttpUtils();

    private final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    private String debugTag;

    public static OkHttpUtils getInstance() {
        return INSTANCE;
    }

    /** Logs each request's URL under the tag. */
    public OkHttpUtils debug(boolean debug, String tag) {
        debugTag = debug ? tag : null;
        return this;
    }

    public static RequestBuilder get() {
        return new RequestBuilder(false);
    }

    public static RequestBuilder post() {
        return new RequestBuilder(true);
    }

    public static class RequestBuilder {
        private final boolean post;
        private String url;
        private final Map<String, String> headers = new LinkedHashMap<>();
        private final Map<String, String> params = new LinkedHashMap<>();

        RequestBuilder(boolean post) {
            this.post = post;
        }

        public RequestBuilder url(String url) {
            this.url = url;
            return this;
        }

        public RequestBuilder headers(Map<String, String> headers) {
            if (headers != null) this.headers.putAll(headers);
            return this;
        }

        public RequestBuilder params(Map<String, String> params) {
            if (params != null) this.params.putAll(params);
            return this;
        }

        public RequestCall build() {
            Request.Builder request = new Request.Builder();
            for (Map.Entry<String, String> header : headers.entrySet()) request.addHeader(header.getKey(), header.getValue());
            if (post) {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> param : params.entrySet()) form.add(param.getKey(), param.getValue());
                request.url(url).post(form.build());
            } else {
                HttpUrl.Builder address = HttpUrl.get(url).newBuilder();
                for (Map.Entry<String, String> param : params.entrySet()) address.addQueryParameter(param.getKey(), param.getValue());
                request.url(address.build());
            }
            return new RequestCall(request.build());
        }
    }

    public static class RequestCall {
        private final Request request;

        RequestCall(Request request) {
            this.request = request;
        }

        public <T> void execute(Callback<T> callback) {
            OkHttpUtils utils = INSTANCE;
            if (utils.debugTag != null) Log.d(utils.debugTag, request.method() + " " + request.url());
            // Every callback here gets the id 0, because this stub's builder has no id(int). In
            // the library, the id set on the builder is passed to onBefore, parseNetworkResponse,
            // inProgress, onError and onResponse.
            callback.onBefore(request, 0);
            Call call = utils.client.newCall(request);
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    utils.main.post(() -> callback.onError(call, null, e, 0));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try (Response answer = response) {
                        if (!answer.isSuccessful()) {
                            IOException e = new IOException("request failed with code " + answer.code());
                            utils.main.post(() -> callback.onError(call, answer, e, 0));
                            return;
                        }
                        T result = callback.parseNetworkResponse(answer, 0);
                        utils.main.post(() -> callback.onResponse(result, 0));
                    } catch (Exception e) {
                        utils.main.post(() -> callback.onError(call, response, e, 0));
                    }
                }
            });
        }
    }

}
