/*
 * Builds the empty-record page: it inflates its layout and styles the edit button with one of two
 * colour and background sets, chosen by PrinterUtils.isSpecialOrSimulated. Clicks on the button
 * are forwarded to a listener supplied through setClickListener.
 */
package com.landarix.image.tattoo.view.page;

import android.content.Context;
import android.view.View;

import app.core.AppContext;

import imageres.R;

import app.printer2.PrinterUtils;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.defaultpage.Page;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import android.annotation.SuppressLint;

public class RecordDefaultPage extends Page {

    private View.OnClickListener onClickListener;

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public View createView(Context context) {
        View view = View.inflate(context, R.layout.record_default_page, null);
        MaterialTextView tvEdit = view.findViewById(R.id.tv_edit_note);

        if (PrinterUtils.isSpecialOrSimulated()) {
            tvEdit.setTextColor(AppContext.appContext.getColor(R.color.edit_note_text_special));
            tvEdit.setBackground(AppContext.appContext.getDrawable(R.drawable.edit_note_bg_special));
        } else {
            tvEdit.setTextColor(AppContext.appContext.getColor(R.color.edit_note_text));
            tvEdit.setBackground(AppContext.appContext.getDrawable(R.drawable.edit_note_bg));
        }

        // The listener is read when the click happens, not when the view is made, so
        // setClickListener works before or after createView. With no listener set, the click is
        // still tracked but does nothing else.
        tvEdit.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onClick(v);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        return view;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.onClickListener = clickListener;
    }
}
