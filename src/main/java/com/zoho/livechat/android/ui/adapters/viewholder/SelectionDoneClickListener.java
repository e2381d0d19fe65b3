/*
 * Handles the dialog's done button. It checks the picked values against the holder's minimum, then
 * closes the dialog, sends the picks as a dropdown chat action and empties the working list. An
 * empty selection is routed to the holder's minimum-selection error instead.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.zoho.livechat.android.ResourceIds;
import com.zoho.livechat.android.modules.common.DataModule;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;

@QAPMInstrumented
public class SelectionDoneClickListener implements View.OnClickListener {
    private final MultiSelectDropdownViewHolder holder;
    private final AlertDialog dialog;

    public SelectionDoneClickListener(MultiSelectDropdownViewHolder holder, AlertDialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        QAPMActionInstrumentation.onClickEventEnter(view, this);
        // With no picks at all, the error comes from showMinimumSelectionError rather than the
        // toast, and the dialog stays open.
        if (holder.selectedValues.size() > 0) {
            // For example, with a minimum of 3 and 2 picks, a toast asks for 3 and the dialog
            // stays open so the user can add more.
            if(holder.selectedValues.size() < holder.minimumSelection) {
                Toast.makeText(holder.itemView.getContext(), holder.itemView.getContext().getString(ResourceIds.StringIds.dropdown_min_selection_required, holder.minimumSelection), Toast.LENGTH_SHORT).show();
            } else {
                dialog.dismiss();
                // The visible text is the labels joined with ", ", for example "Red, Blue". The
                // payload is the Gson JSON of the whole selected list, sent with the
                // WidgetInputDropdown type.
                holder.inputListener.onMessageAction(TextUtils.join(", ", Message.RespondedMessage.Value.getLabels(holder.selectedValues)), Message.Type.WidgetInputDropdown, DataModule.getGson().toJson(holder.selectedValues), null);
                // The list is cleared only after it has been joined and serialized for sending, so
                // the next dialog starts empty.
                holder.selectedValues.clear();
            }
        } else {
            holder.showMinimumSelectionError(holder.minimumSelection);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        QAPMActionInstrumentation.onClickEventExit();
    }
}
