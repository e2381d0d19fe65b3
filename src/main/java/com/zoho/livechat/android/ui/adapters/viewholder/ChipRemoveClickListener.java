/*
 * Toggles one value in a shared chip list when a chip's remove icon is tapped: the value is
 * removed if present and added back otherwise. If the list ends up empty, the holder's preselected
 * value is cleared so that renderChips will not add it back. Unlike the index-based chip handler,
 * it does not report the change to a selection listener.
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
public class ChipRemoveClickListener implements View.OnClickListener {
    private final MultiSelectDropdownViewHolder holder;
    private final ArrayList chips;
    private final Message.RespondedMessage.Value chip;

    public ChipRemoveClickListener(MultiSelectDropdownViewHolder holder, ArrayList chips, Message.RespondedMessage.Value chip) {
        this.holder = holder;
        this.chips = chips;
        this.chip = chip;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        QAPMActionInstrumentation.onClickEventEnter(view, this);
        // notifyDataSetChanged only schedules a rebind, so the option checkboxes are redrawn from
        // the list as it stands after the toggle below.
        holder.notifyAdapter();
        if (!chips.contains(chip)) {
            chips.add(chip);
        } else {
            chips.remove(chip);
        }
        if(chips.isEmpty()) {
            this.holder.selectedValue = null;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        QAPMActionInstrumentation.onClickEventExit();
    }
}
