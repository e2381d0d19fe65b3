/*
 * Same as the normal retry page but inflates the tattoo-style layout; a click on tv_retry calls
 * the stored listener, then passes the view to SensorsDataAutoTrackHelper.trackViewOnClick.
 */
package com.landarix.basicres.view.defaultpage;

import android.content.Context;
import android.view.View;

import com.google.android.material.textview.MaterialTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import listener.RetryListener;

import app.base2.MessageResources.IdRes;
import app.base2.MessageResources.LayoutRes;

/**
 * 可重试的加载失败布局页面（纹身样式）
 */
public class LoadFailedRetryTattooPage extends Page {
    private RetryListener mLoadFailedRetryListener;

    @Override
    public View createView(Context context) {
        View contentView = View.inflate(context, LayoutRes.page_load_failed_retry_tattoo, null);
        final MaterialTextView retryTmvRetry = contentView.findViewById(IdRes.tv_retry);
        // Checked only when the view is built: a listener set after createView does not reach that
        // view, and a null one means no click handler is set here.
        if (mLoadFailedRetryListener != null) {
            retryTmvRetry.setOnClickListener(v -> {
                mLoadFailedRetryListener.onRetry();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
        return contentView;
    }

    public void setLoadFailedRetryListener(RetryListener loadFailedRetryListener) {
        mLoadFailedRetryListener = loadFailedRetryListener;
    }

}
