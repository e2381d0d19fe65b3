/*
 * Single-select RecyclerView adapter that shows one close reason per row from the list passed in,
 * and marks the row at the inherited selectedPosition as selected.
 */
package setting.adapter;

import android.view.ViewGroup;

import adapter2.BindingViewHolder;
import app.ui.adapter.SingleSelectAdapter;

import com.landarix.setting.databinding.CloseReasonItemBinding;
import com.landarix.setting.model.entity.Reason;

import java.util.List;

import androidx.annotation.NonNull;

public class CloseReasonAdapter extends SingleSelectAdapter<BindingViewHolder<CloseReasonItemBinding>> {
    /**
     * Holds the caller's list itself, so later edits by the caller show on the next rebind.
     */
    public final List<Reason> reasons;


    public CloseReasonAdapter(List<Reason> reasons) {
        this.reasons = reasons;
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty view instead of a crash.
        if (reasons == null) {
            return 0;
        }
        return reasons.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<CloseReasonItemBinding> holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.binding.reasonText.setText(reasons.get(position).getReason());
        // Each bind sets the selected state explicitly, so a recycled row never keeps an old
        // selection.
        holder.binding.rootView.setSelected(position == selectedPosition);
    }

    @NonNull
    @Override
    public BindingViewHolder<CloseReasonItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BindingViewHolder.create(parent, CloseReasonItemBinding.class);
    }
}
