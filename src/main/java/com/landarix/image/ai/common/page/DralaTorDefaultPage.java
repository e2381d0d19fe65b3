/*
 * Builds a placeholder page from a layout with one action button. The button gets the special or
 * normal color and background depending on PrinterUtils.isSpecialOrSimulated. Taps go first to the
 * View.OnClickListener given through setClickListener, then to the analytics tracker. The field is
 * read at tap time, so a listener set after createView still takes effect.
 */
package com.landarix.image.ai.common.page;

import android.content.Context;
import android.view.View;

import app.config4.AppResources;
import app.core.AppContext;
import app.printer2.PrinterUtils;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.defaultpage.Page;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import android.annotation.SuppressLint;

public class DralaTorDefaultPage extends Page {

    /**
     * May stay null; taps then only record the tracking event.
     */
    private View.OnClickListener onClickListener;

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public View createView(Context context) {
        View view = View.inflate(context, AppResources.Layout2.ai_record_default_page, null);

        MaterialTextView btn = view.findViewById(AppResources.Id.btn_default_action);

        if (PrinterUtils.isSpecialOrSimulated()) {
            btn.setTextColor(AppContext.appContext.getColor(AppResources.Color.default_button_text_special));
            btn.setBackground(AppContext.appContext.getDrawable(AppResources.ModuleKeys.bg_default_button_special));
        } else {
            btn.setTextColor(AppContext.appContext.getColor(AppResources.Color.default_button_text));
            btn.setBackground(AppContext.appContext.getDrawable(AppResources.ModuleKeys.bg_default_button));
        }

        btn.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onClick(v);
            }
            // Tracking runs after the listener, so the tracker sees the tap only once the listener
            // returns.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        return view;
    }

    public void setClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
