package app.template2;

import android.view.ViewGroup;

import adapter2.BindingViewHolder;
import app.ui.adapter.ClickableAdapter;
import com.landarix.template.databinding.BusinessCardItemBinding;
import com.landarix.template.model.entity.BusinessCard;
import f.a_2;
import m.N_2;

import java.util.List;

public class BusinessCardAdapter extends ClickableAdapter<BindingViewHolder<BusinessCardItemBinding>> {

    public List<BusinessCard> cards;

    public BusinessCardAdapter(@N_2 List<BusinessCard> cards) {
        super(0);
        this.cards = cards;
    }

    @Override
    public void onBindViewHolder(@N_2 BindingViewHolder<BusinessCardItemBinding> holder, int position) {
        super.onBindViewHolder(holder, position);
        BusinessCard card = cards.get(position);
        holder.binding.image.setImageResource(card.previewRid);
    }

    @N_2
    @Override
    public BindingViewHolder<BusinessCardItemBinding> onCreateViewHolder(@N_2 ViewGroup parent, int viewType) {
        return BindingViewHolder.create(parent, BusinessCardItemBinding.class);
    }

    @a_2("NotifyDataSetChanged")
    public void setCards(List<BusinessCard> cards) {
        this.cards = cards;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }
}
