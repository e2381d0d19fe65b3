/*
 * Draws a fixed number of pager indicator dots and marks the dot at the adapter's selected
 * position as selected. The count is final, set at construction, and SingleSelectAdapter's
 * selection handling decides which dot is marked.
 */
package label.adapter;

import android.view.ViewGroup;

import adapter2.BindingViewHolder;

import com.landarix.label.databinding.ViewPagerIndicatorItemBinding;

import androidx.annotation.NonNull;

import app.ui.adapter.SingleSelectAdapter;

public class IndicatorAdapter extends SingleSelectAdapter<BindingViewHolder<ViewPagerIndicatorItemBinding>> {

    public final int count;

    public IndicatorAdapter(int count) {
        this.count = count;
    }

    @Override
    public int getItemCount() {
        return count;
    }

    @NonNull
    @Override
    public BindingViewHolder<ViewPagerIndicatorItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BindingViewHolder.create(parent, ViewPagerIndicatorItemBinding.class);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<ViewPagerIndicatorItemBinding> holder, int position) {
        holder.itemView.setSelected(position == selectedPosition);
    }
}
