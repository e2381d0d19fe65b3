/*
 * Sends OkHttp logging lines to ApiServer.logDebug, which writes them under tag "OkHttp".
 */
package com.landarix.basiclib.api;

import okhttp3.logging.HttpLoggingInterceptor;

public final class HttpLogger implements HttpLoggingInterceptor.Logger {

    public HttpLogger() {
    }

    public HttpLogger(int i) {
    }

    @Override
    public final void log(String message) {
        ApiServer.logDebug(message);
    }
}
