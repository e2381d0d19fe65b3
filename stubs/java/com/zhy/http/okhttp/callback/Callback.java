// Stand-in for okhttputils' callback (com.zhy.http.okhttp; no registry here serves it).
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class Callback<T> {

    public void onBefore(Request request, int id) {
    }

    public void inProgress(float progress, long total, int id) {
    }

    /** Runs off the main thread: reads the answer's body. */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Response response, Exception e, int id);

    public abstract void onResponse(T response, int id);

    /** The message a caller passes on for a failed request: the exception's, else the answer's code. */
    public String validateError(Exception error, Response response) {
        if (error != null && error.getMessage() != null) return error.getMessage();
        if (response != null) return "request failed with code " + response.code();
        return "request failed";
    }
}
