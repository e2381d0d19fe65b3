/*
 * Builds the printer-not-found placeholder page and forwards taps on its refresh button to a
 * callback the owner sets; ClickUtil.handleClick runs on every tap, and with no callback set the
 * tap does nothing else.
 */
package com.landarix.printer.connect.view.defaultpage;

import android.content.Context;
import android.view.View;

import com.landarix.basicres.view.defaultpage.Page;
import com.landarix.yxslib.util.ClickUtil;

import common.R;

public class PrinterNotFindDefaultPage extends Page {
    private Runnable mRefreshCallback;

    @Override
    public View createView(Context context) {
        View view = View.inflate(context, R.layout.printerNotFindPage, null);
        view.findViewById(R.id.refreshButton).setOnClickListener(v -> {
            ClickUtil.handleClick(v);
            if (mRefreshCallback != null) {
                mRefreshCallback.run();
            }
        });
        return view;
    }

    public void setRefreshCallback(Runnable callback) {
        mRefreshCallback = callback;
    }
}
