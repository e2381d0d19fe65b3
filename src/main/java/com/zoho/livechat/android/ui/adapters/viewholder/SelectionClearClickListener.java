/*
 * Handles the dialog's clear button: it empties the holder's working selection and closes the
 * dialog without sending anything.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;

@QAPMInstrumented
public class SelectionClearClickListener implements View.OnClickListener  {
    private final MultiSelectDropdownViewHolder holder;
    private final AlertDialog dialog;

    public SelectionClearClickListener(MultiSelectDropdownViewHolder holder, AlertDialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        QAPMActionInstrumentation.onClickEventEnter(view, this);
        // selectedValue is not touched. When the dialog is opened again, it is reseeded with the
        // preselected value captured at bind time, so a preselected option reappears.
        holder.selectedValues.clear();
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        QAPMActionInstrumentation.onClickEventExit();
    }
}
