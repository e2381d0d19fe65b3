/*
 * Shows one centered, long-duration toast built from a custom layout, first cancelling any toast
 * still shown. The static mToast keeps the latest toast so that cancel can dismiss it.
 */
package com.landarix.phomemo.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.landarix.phomemo.App;
import com.landarix.phomemo.R;

public class ToastUtil {

    private static Toast mToast;

    public static void toast(String text) {
        cancel();

        Context context = App.instance;
        mToast = new Toast(context);
        View v = View.inflate(context, R.layout.util_toast_black, null);
        TextView vText = v.findViewById(R.id.tv_text);
        vText.setText(text);
        mToast.setView(v);
        // Centers the toast while keeping its default x and y offsets.
        mToast.setGravity(Gravity.CENTER, mToast.getXOffset(), mToast.getYOffset());
        mToast.setDuration(Toast.LENGTH_LONG);
        mToast.show();
    }

    public static void cancel() {
        if (mToast != null) {
            mToast.cancel();
        }
    }

}
