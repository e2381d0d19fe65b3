/*
 * Lists auto power-off times with single selection, on top of SingleSelectAdapter and its
 * selectedPosition. Each row shows the entry's strRid text, a check icon on the selected row, and
 * a divider on every row except the last. selectPowerOffTime sets the selection from a number of
 * minutes, and setTimeSelectListener forwards user selections by row position.
 */
package app.printer.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.landarix.printer.connect.model.entity.PowerOffTime;
import com.landarix.printer.databinding.AutoOffTimeItemBinding;

import java.util.List;

import androidx.annotation.NonNull;

import adapter2.BindingViewHolder;

import app.ui.adapter.SingleSelectAdapter;

public class PowerOffTimeAdapter extends SingleSelectAdapter<BindingViewHolder<AutoOffTimeItemBinding>> {
    public final List<PowerOffTime> powerOffTimes;

    public PowerOffTimeAdapter(List<PowerOffTime> powerOffTimes) {

        this.powerOffTimes = powerOffTimes;
    }

    @Override
    public int getItemCount() {
        return powerOffTimes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<AutoOffTimeItemBinding> holder, int position) {
        super.onBindViewHolder(holder, position);

        holder.binding.timeText.setText(powerOffTimes.get(position).strRid);

        // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift when
        // the selection moves.
        holder.binding.selectedIcon.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);

        holder.binding.divider.setVisibility(position != getItemCount() - 1 ? View.VISIBLE : View.INVISIBLE);
    }

    @NonNull
    @Override
    public BindingViewHolder<AutoOffTimeItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BindingViewHolder.create(parent, AutoOffTimeItemBinding.class);
    }

    /** Reports the row the user selects (the view model reads its minutes by position). */
    public void setTimeSelectListener(java.util.function.IntConsumer listener) {
        setSelectionListener(position -> {
            // A negative position is never passed on, so the consumer only receives a valid row
            // index.
            if (position >= 0) listener.accept(position);
        });
    }

    // Selects the entry with the given minutes, or clears the selection when none matches
    public void selectPowerOffTime(int time) {



        // The first entry whose minute equals time wins; for times {5, 10, 30}, a time of 30
        // selects index 2, and a time of 15 matches nothing, so the selection becomes -1.
        for (int i = 0 ; i < powerOffTimes.size() ; i++) {


            PowerOffTime powerOffTime = powerOffTimes.get(i);

            if (powerOffTime.minute == time) {
                updateSelection(i);
                return;
            }

        }

        updateSelection(-1);

    }
}
