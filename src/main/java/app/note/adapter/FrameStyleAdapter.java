/*
 * Lists table frame styles for single selection. Each style is drawn into its item view, and the
 * item at selectedPosition, which the parent class holds, is marked selected. The list is fixed at
 * construction, and a null list shows no items.
 */
package app.note.adapter;

import android.view.ViewGroup;

import adapter2.BindingViewHolder;

import app.ui.adapter.SingleSelectAdapter;

import com.landarix.note.databinding.FrameStyleItemBinding;
import com.landarix.note.model.entity.element.TableElement;

import java.util.List;

import androidx.annotation.NonNull;

public class FrameStyleAdapter extends SingleSelectAdapter<BindingViewHolder<FrameStyleItemBinding>> {
    public final List<TableElement.FrameStyle> frameStyles;

    public FrameStyleAdapter(List<TableElement.FrameStyle> frameStyles) {
        this.frameStyles = frameStyles;
    }

    @Override
    public int getItemCount() {
        return frameStyles == null ? 0 : frameStyles.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<FrameStyleItemBinding> holder, int position) {
        super.onBindViewHolder(holder, position);
        TableElement.FrameStyle style = frameStyles.get(position);
        holder.binding.vFrameStyle.setFrameStyle(style);
        // This is re-evaluated only when a row is bound, so a row's highlight changes only after
        // that row is rebound.
        holder.itemView.setSelected(position == selectedPosition);
    }

    @NonNull
    @Override
    public BindingViewHolder<FrameStyleItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BindingViewHolder.create(parent, FrameStyleItemBinding.class);
    }
}
