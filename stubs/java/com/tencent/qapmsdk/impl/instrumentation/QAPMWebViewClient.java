// Stand-in for the Tencent QAPM SDK (com.tencent.qapm:qapmsdk, not served): WebView monitoring client.
package com.tencent.qapmsdk.impl.instrumentation;

import android.webkit.WebViewClient;

/**
 * A plain WebViewClient: every callback keeps the platform's default behaviour.
 */
public class QAPMWebViewClient extends WebViewClient {

    public QAPMWebViewClient() {
    }

    /**
     * The int argument is ignored, so this is the same client as the no-argument constructor.
     */
    public QAPMWebViewClient(int i) {
    }
}
