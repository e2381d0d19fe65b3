/*
 * Shows business cards as images in a RecyclerView. Each row's image comes from the card's preview
 * drawable resource, and setCards swaps the whole list and redraws every row.
 */
package app.template2;

import android.view.ViewGroup;

import adapter2.BindingViewHolder;
import app.ui.adapter.ClickableAdapter;
import com.landarix.template.databinding.BusinessCardItemBinding;
import com.landarix.template.model.entity.BusinessCard;
import android.annotation.SuppressLint;
import androidx.annotation.NonNull;

import java.util.List;

public class BusinessCardAdapter extends ClickableAdapter<BindingViewHolder<BusinessCardItemBinding>> {

    public List<BusinessCard> cards;

    /**
     * The list must be non-null, since getItemCount calls size on it without a check.
     */
    public BusinessCardAdapter(@NonNull List<BusinessCard> cards) {
        super(0);
        this.cards = cards;
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<BusinessCardItemBinding> holder, int position) {
        super.onBindViewHolder(holder, position);
        BusinessCard card = cards.get(position);
        holder.binding.image.setImageResource(card.previewRid);
    }

    @NonNull
    @Override
    public BindingViewHolder<BusinessCardItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BindingViewHolder.create(parent, BusinessCardItemBinding.class);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setCards(List<BusinessCard> cards) {
        // The list is held by reference, so later changes to it show only after a notify call.
        this.cards = cards;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }
}
