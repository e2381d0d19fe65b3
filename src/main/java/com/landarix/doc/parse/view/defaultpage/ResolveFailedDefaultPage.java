/*
 * Builds a resolve-failure page from R.layout.resolve_failed_page and lets a caller register a
 * retry action that the page's retry button runs.
 */
package com.landarix.doc.parse.view.defaultpage;

import android.content.Context;
import android.view.View;

import com.landarix.basicres.view.defaultpage.Page;
import com.landarix.yxslib.util.ClickUtil;

import docparse.R;

public class ResolveFailedDefaultPage extends Page {
    private Runnable mRetryCallback;

    @Override
    public View createView(Context context) {
        View view = View.inflate(context, R.layout.resolve_failed_page, null);

        view.findViewById(R.id.btn_retry).setOnClickListener(v -> {
            ClickUtil.onClick(v);
            // If no callback has been set yet, a tap does nothing beyond the ClickUtil.onClick
            // call.
            if (mRetryCallback != null) {
                mRetryCallback.run();
            }
        });
        return view;
    }

    public void setRetryCallback(Runnable callback) {
        mRetryCallback = callback;
    }
}
