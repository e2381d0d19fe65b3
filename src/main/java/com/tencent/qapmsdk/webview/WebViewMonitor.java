/*
 * Connects WebView breadcrumb tracking to the monitor plugin lifecycle. start checks the launch
 * switch bitmask before starting the tracker, stop turns the tracker off through
 * setEnabled(false), and setListener stores the listener weakly in a shared static holder; the
 * remaining lifecycle hooks are empty.
 */
package com.tencent.qapmsdk.webview;

import com.tencent.qapmsdk.base.config.SDKConfig;
import com.tencent.qapmsdk.base.listener.IBaseListener;
import com.tencent.qapmsdk.base.listener.IWebViewBreadCrumbListener;
import com.tencent.qapmsdk.base.monitorplugin.QAPMMonitorPlugin;
import com.tencent.qapmsdk.SdkSwitches;
import com.tencent.qapmsdk.common.logger.Logger;
import com.tencent.qapmsdk.CustomFieldHolder;
import com.tencent.qapmsdk.WebViewTracker;

import java.lang.ref.WeakReference;

import androidx.annotation.NonNull;

public class WebViewMonitor extends QAPMMonitorPlugin {

    public WebViewTracker breadcrumbMonitor = new WebViewTracker(true);

    @Override
    public void reportHistoryData() {
    }

    @Override
    public void start() {
        // SDKConfig 中未启用 WebView 监控时直接返回
        if ((SDKConfig.LAUNCH_SWITCH & SdkSwitches.WEBVIEW.mode) <= 0) {
            return;
        }

        if (breadcrumbMonitor != null) {
            breadcrumbMonitor.start();
        }

    }

    @Override
    public void stop() {
        breadcrumbMonitor.setEnabled(false);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void clearUp() {
    }

    @Override
    public void setListener(@NonNull IBaseListener listener) {
        try {
            // The cast throws ClassCastException for any listener that is not an
            // IWebViewBreadCrumbListener; it is caught and logged, and the previous reference is
            // left in place. The weak reference does not keep the listener alive.
            CustomFieldHolder.breadCrumbListenerRef = new WeakReference<>((IWebViewBreadCrumbListener) listener);
        } catch (Exception e) {
            Logger.INSTANCE.exception("QAPM_webview_WebViewMonitor", e);
        }
    }
}
