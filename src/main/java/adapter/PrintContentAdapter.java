/*
 * Shows PrintContent entries with their name, enabled flag and selected flag, built on
 * ClickableAdapter. notifySelectionChanged posts SELECTION_PAYLOAD, so the partial bind updates
 * only the selected state instead of rebinding the whole row. setContents swaps in a new list and
 * refreshes every row.
 */
package adapter;

import android.view.ViewGroup;

import adapter2.BindingViewHolder;
import app.ui.adapter.ClickableAdapter;

import com.landarix.printer.databinding.PrintContentItemBinding;
import com.landarix.printer.print.model.entity.PrintContent;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Objects;

import android.annotation.SuppressLint;

public class PrintContentAdapter extends ClickableAdapter<BindingViewHolder<PrintContentItemBinding>> {

    /**
     * Payload marker for selection-only updates; it is boxed to Integer 0 when posted and matched
     * with Objects.equals.
     */
    public static final int SELECTION_PAYLOAD = 0;

    public List<PrintContent> contents;

    public PrintContentAdapter() {
        super(0);
    }

    /**
     * Callers must update the entry's isSelected before calling this, because the partial bind
     * reads that value back from contents.
     */
    public void notifySelectionChanged(int position) {
        notifyItemChanged(position, SELECTION_PAYLOAD);
    }

    @Override
    public void onBindViewHolder(
            @NonNull BindingViewHolder<PrintContentItemBinding> holder, int position
    ) {
        super.onBindViewHolder(holder, position);

        PrintContent content = contents.get(position);
        holder.binding.tvName.setText(content.nameRid);
        holder.itemView.setEnabled(content.isEnable);
        holder.itemView.setSelected(content.isSelected);
    }

    @Override
    public void onBindViewHolder(
            @NonNull BindingViewHolder<PrintContentItemBinding> holder,
            int position,
            @NonNull List<Object> payloads
    ) {
        // Payload lists without SELECTION_PAYLOAD, including the empty list from a plain
        // notifyItemChanged, are passed on unchanged to the superclass's payload bind.
        boolean consumed = false;
        for (Object payload : payloads) {
            if (Objects.equals(payload, SELECTION_PAYLOAD)) {
                PrintContent content = contents.get(position);
                holder.itemView.setSelected(content.isSelected);
                consumed = true;
            }
        }
        if (!consumed) {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @NonNull
    @Override
    public BindingViewHolder<PrintContentItemBinding> onCreateViewHolder(
            @NonNull ViewGroup parent, int viewType) {
        return BindingViewHolder.create(parent, PrintContentItemBinding.class);
    }

    @Override
    public int getItemCount() {
        return contents == null ? 0 : contents.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setContents(List<PrintContent> contents) {
        this.contents = contents;
        notifyDataSetChanged();
    }

    public PrintContentAdapter(int i) {
        super(0);
    }

}
