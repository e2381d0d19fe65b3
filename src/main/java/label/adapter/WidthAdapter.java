/*
 * Single-select list of label paper widths. Each row shows a width formatted by
 * LabelLayout.formatSize. The row at the inherited selectedPosition is marked selected.
 */
package label.adapter;

import android.view.ViewGroup;

import adapter2.BindingViewHolder;
import app.ui.adapter.SingleSelectAdapter;
import com.landarix.label.databinding.WidthItemBinding;
import label.layout.LabelLayout;

import androidx.annotation.NonNull;

import java.util.List;

/** 标签纸宽度列表 adapter */
public class WidthAdapter extends SingleSelectAdapter<BindingViewHolder<WidthItemBinding>> {

    /**
     * Fixed at construction. A null list gives zero rows.
     */
    public final List<Integer> widths;

    public WidthAdapter(List<Integer> widths) {
        this.widths = widths;
    }

    @NonNull
    @Override
    public BindingViewHolder<WidthItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BindingViewHolder.create(parent, WidthItemBinding.class);
    }

    @Override
    public int getItemCount() {
        return widths == null ? 0 : widths.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<WidthItemBinding> holder, int position) {
        // The base bind runs first, then this row's text and selection state are applied over it.
        super.onBindViewHolder(holder, position);
        final int width = widths.get(position);
        holder.binding.tvWidth.setText(LabelLayout.formatSize(width));
        // Reset on every bind, so a recycled row never keeps a stale selection.
        holder.itemView.setSelected(position == selectedPosition);
    }
}
