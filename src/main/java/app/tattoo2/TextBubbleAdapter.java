/*
 * Shows each bubble drawable in its own row and marks the row at the selectedPosition inherited
 * from SingleSelectAdapter as selected.
 */
package app.tattoo2;

import android.view.ViewGroup;

import adapter2.BindingViewHolder;

import app.ui.adapter.SingleSelectAdapter;

import com.landarix.image.databinding.NoteTextBubbleItemBinding;
import com.landarix.image.tattoo.note.model.entity.TattooTextBubble;

import java.util.List;

import androidx.annotation.NonNull;

public class TextBubbleAdapter extends SingleSelectAdapter<BindingViewHolder<NoteTextBubbleItemBinding>> {

    /**
     * Held by reference; a null list gives zero items.
     */
    public final List<TattooTextBubble> bubbles;

    public TextBubbleAdapter(List<TattooTextBubble> bubbles) {
        this.bubbles = bubbles;
    }

    @Override
    public int getItemCount() {
        return bubbles == null ? 0 : bubbles.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<NoteTextBubbleItemBinding> holder, int position) {
        // The base class handles the holder first, then the drawable and selected flag are
        // applied.
        super.onBindViewHolder(holder, position);
        TattooTextBubble bubble = bubbles.get(position);
        holder.binding.bubbleImage.setImageResource(bubble.drawableRid);
        
        holder.itemView.setSelected(position == selectedPosition);
    }

    @NonNull
    @Override
    public BindingViewHolder<NoteTextBubbleItemBinding> onCreateViewHolder(
            @NonNull ViewGroup parent, int viewType) {
        return BindingViewHolder.create(parent, NoteTextBubbleItemBinding.class);
    }
}
