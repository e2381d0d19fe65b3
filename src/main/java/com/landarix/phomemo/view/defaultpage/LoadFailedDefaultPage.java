/*
 * Builds the load-failure tip view, whose retry button runs the callback stored through
 * setRetryCallback.
 */
package com.landarix.phomemo.view.defaultpage;

import android.content.Context;
import android.view.View;

import com.landarix.basicres.view.defaultpage.Page;
import com.landarix.phomemo.R;
import com.landarix.yxslib.util.ClickUtil;

/**
 * 加载失败默认页面
 */
public class LoadFailedDefaultPage extends Page {

    private Runnable mRetryCallback;

    @Override
    public View createView(Context context) {
        View view = View.inflate(context, R.layout.load_failed_tip_view, null);

        view.findViewById(R.id.tvBtnRetry).setOnClickListener(v -> {
            ClickUtil.checkFastClick(v);
            // The callback is read at click time, so it may be set before or after createView;
            // with none set, a click does nothing.
            if (mRetryCallback != null) {
                mRetryCallback.run();
            }
        });

        return view;
    }

    public void setRetryCallback(Runnable runnable) {
        mRetryCallback = runnable;
    }
}
