/*
 * Builds the Wi-Fi-not-found placeholder page, showing the title and message on two lines, and
 * routes its three buttons to one ActionListener: Wi-Fi settings to onWifiSettings, refresh to
 * onRetry and help to onHelp.
 */
package com.landarix.printer.connect.view.defaultpage;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.landarix.basicres.view.defaultpage.Page;
import com.landarix.yxslib.util.ClickUtil;

import common.R;

public class WifiNotFindDefaultPage extends Page {
    private ActionListener mOnClickListener;

    @Override
    public View createView(Context context) {
        View view = View.inflate(context, R.layout.wifiNotFindPage, null);

        final TextView messageText = view.findViewById(R.id.messageText);
        messageText.setText(context.getString(R.string.wifiNotFindTitle) + "\n" + context.getString(R.string.wifiNotFindMessage));

        // Each handler first passes the view to ClickUtil.handleClick and then calls the listener
        // only if one has been set, so taps before setOnClickListener reach no listener.
        view.findViewById(R.id.wifiSettingsButton).setOnClickListener(v -> {
            ClickUtil.handleClick(v);
            if (mOnClickListener != null) {
                mOnClickListener.onWifiSettings();
            }
        });

        view.findViewById(R.id.refreshButton).setOnClickListener(v -> {
            ClickUtil.handleClick(v);
            if (mOnClickListener != null) {
                mOnClickListener.onRetry();
            }
        });

        view.findViewById(R.id.helpButton).setOnClickListener(v -> {
            ClickUtil.handleClick(v);
            if (mOnClickListener != null) {
                mOnClickListener.onHelp();
            }
        });

        return view;
    }

    /**
     * Replaces any earlier listener; the handlers read the field at tap time, so calling this
     * after createView still takes effect.
     */
    public void setOnClickListener(ActionListener listener) {
        mOnClickListener = listener;
    }

    public interface ActionListener {
        void onHelp();

        void onWifiSettings();

        void onRetry();
    }
}
