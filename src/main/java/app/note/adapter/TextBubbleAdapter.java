/*
 * Shows text bubble images in a RecyclerView where one item at a time is highlighted, as given by
 * the inherited selectedPosition.
 */
package app.note.adapter;

import android.view.ViewGroup;

import com.landarix.note.databinding.NoteTextBubbleItemBinding;
import com.landarix.note.model.entity.TextBubble;

import java.util.List;

import adapter2.BindingViewHolder;
import app.ui.adapter.SingleSelectAdapter;
import androidx.annotation.NonNull;

public class TextBubbleAdapter extends SingleSelectAdapter<BindingViewHolder<NoteTextBubbleItemBinding>> {
    public final List<TextBubble> textBubbles;

    public TextBubbleAdapter(List<TextBubble> textBubbles) {
        this.textBubbles = textBubbles;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before any bubbles are supplied.
        return textBubbles == null ? 0 : textBubbles.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<NoteTextBubbleItemBinding> holder, int position) {
        super.onBindViewHolder(holder, position);
        TextBubble textBubble = textBubbles.get(position);
        holder.binding.bubble.setImageResource(textBubble.drawableRid);
        // Every bind sets or clears the selected state, so a recycled view never keeps the
        // previous item's highlight.
        holder.itemView.setSelected(position == selectedPosition);
    }

    @NonNull
    @Override
    public BindingViewHolder<NoteTextBubbleItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BindingViewHolder.create(parent, NoteTextBubbleItemBinding.class);
    }
}
