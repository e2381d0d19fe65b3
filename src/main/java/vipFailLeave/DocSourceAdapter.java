/*
 * Shows the open-document dialog's import sources as a list with one row per source: the row's
 * label shows the source's name resource and carries the source's icon resource as a drawable
 * above the text. The adapter keeps the list it is given and reads it on every count and bind, so
 * edits to that list show once the adapter is notified.
 */
package vipFailLeave;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.ClickableAdapter;

import com.landarix.document.databinding.DocSourceItemBinding;
import com.landarix.document.model.entity.DocSource;

import java.util.List;

/** The open-document dialog's list of import sources: each row is the source's icon and name. */
public class DocSourceAdapter extends ClickableAdapter<DocSourceAdapter.Holder> {

    public static class Holder extends RecyclerView.ViewHolder {
        /**
         * Kept so the bind step reaches the row's label without looking it up again.
         */
        public final DocSourceItemBinding binding;

        public Holder(DocSourceItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Held as passed in, not copied; a null list makes getItemCount throw.
     */
    public final List<DocSource> sources;

    public DocSourceAdapter(List<DocSource> sources) {
        this.sources = sources;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(DocSourceItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The base adapter's bind runs before this row's text and icon are set.
        super.onBindViewHolder(holder, position);
        DocSource source = sources.get(position);
        holder.binding.labelView.setText(source.nameRes);
        // The relative slots are start, top, end and bottom, so the icon sits above the label; 0
        // leaves a slot empty.
        holder.binding.labelView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, source.iconRes, 0, 0);
    }

    @Override
    public int getItemCount() {
        return sources.size();
    }
}
