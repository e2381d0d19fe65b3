/*
 * Lists battery quality records in a RecyclerView, with each row showing a state text and the
 * record time. getItemCount caps the list at five rows, so onBindViewHolder only sees positions 0
 * to 4. The divider is hidden on whichever row is shown last.
 */
package app.printer.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.landarix.printer.connect.BatteryQualityState;
import com.landarix.printer.connect.model.entity.BatteryQualityRecordData;
import com.landarix.printer.databinding.BatteryQualityRecordItemBinding;

import java.util.List;

import androidx.annotation.NonNull;

import adapter2.BindingViewHolder;

import printer.sdk.AppResources;

public class BatteryQualityRecordAdapter extends RecyclerView.Adapter<BindingViewHolder<BatteryQualityRecordItemBinding>> {
    public final List<BatteryQualityRecordData> records;

    public BatteryQualityRecordAdapter(List<BatteryQualityRecordData> records) {
        this.records = records;
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<BatteryQualityRecordItemBinding> holder, int position) {
        BatteryQualityRecordData record = records.get(position);


        // Each of the three known states maps to its own string; any other state leaves
        // batteryQualityText untouched.
        if (BatteryQualityState.FINE == record.mBatteryQualityState) {
            holder.binding.batteryQualityText.setText(AppResources.StringIds.text_battery_quality_suggest);
        } else if (BatteryQualityState.EXCEPTION == record.mBatteryQualityState) {
            holder.binding.batteryQualityText.setText(AppResources.StringIds.text_battery_quality_attention);
        } else if (BatteryQualityState.FAIL == record.mBatteryQualityState) {
            holder.binding.batteryQualityText.setText(AppResources.StringIds.text_battery_quality_risk);

        }


        holder.binding.timeText.setText(record.recordTime);


        // No divider after the last shown row
        if (position == records.size() - 1 || position == 4) {
            // For example, with 8 records only 5 rows show, so row 4 loses its divider; with 3
            // records, row 2 does.
            holder.binding.divider.setVisibility(View.GONE);
        } else {
            holder.binding.divider.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public BindingViewHolder<BatteryQualityRecordItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BindingViewHolder.create(parent, BatteryQualityRecordItemBinding.class);
    }

    // Shows at most five records
    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never called on it.
        return records == null ? 0 : Math.min(records.size(), 5);
    }
}
