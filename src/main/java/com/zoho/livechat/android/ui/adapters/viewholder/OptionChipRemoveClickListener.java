/*
 * Handles the remove icon of a chip drawn by renderChips's loop. It reads the value at its
 * captured position in the shared chip list and toggles it, then reports the list through the
 * selection listener so that every chip is redrawn with fresh positions. Once the list is empty it
 * also clears the holder's preselected value, so that renderChips does not insert it again.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import java.util.ArrayList;

@QAPMInstrumented
public class OptionChipRemoveClickListener implements View.OnClickListener {
    private final MultiSelectDropdownViewHolder holder;
    private final ArrayList chips;
    private final int index;
    private final MultiSelectDropdownViewHolder.SelectionChangeListener listener;

    public OptionChipRemoveClickListener(MultiSelectDropdownViewHolder holder, ArrayList chips, int index, MultiSelectDropdownViewHolder.SelectionChangeListener listener) {
        this.holder = holder;
        this.chips = chips;
        this.index = index;
        this.listener = listener;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        QAPMActionInstrumentation.onClickEventEnter(view, this);
        holder.notifyAdapter();
        // The value was just read from the list, so contains is true and the branch below removes
        // it. The add branch is reached only if equals fails to match the value with itself.
        Message.RespondedMessage.Value chip = (Message.RespondedMessage.Value)this.chips.get(index);
        if (!this.chips.contains(chip)) {
            this.chips.add(chip);
        } else {
            this.chips.remove(chip);
        }
        if(this.chips.isEmpty()) {
            holder.selectedValue = null;
        }
        // Reporting the change makes renderChips rebuild every chip, so the positions captured by
        // the other handlers stay valid.
        listener.onSelectionChanged(chips, listener );
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        QAPMActionInstrumentation.onClickEventExit();
    }
}
