/*
 * Shows benefit rows, each an icon and a label taken from resource ids held by the item. setItems
 * swaps in the whole list and redraws it. Null input is ignored, so the current list stays.
 */
package app.payment.ui;

import android.view.ViewGroup;

import com.landarix.payment.databinding.BenefitsItemBinding;
import com.landarix.payment.model.entity.BenefitsItem;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;

import android.annotation.SuppressLint;
import app.ui.adapter.SingleSelectAdapter;
import adapter2.BindingViewHolder;
import app.core.AppContext;

public class BenefitsAdapter extends SingleSelectAdapter<BindingViewHolder<BenefitsItemBinding>> {

    /**
     * Public and replaceable from outside, which is why getItemCount still guards against null.
     */
    public List<BenefitsItem> items = new ArrayList<BenefitsItem>();

    public void setItems(List<BenefitsItem> items) {
        if (items == null) {
            return;
        }
        this.items = items;
        // The new list may differ in size, so every row is refreshed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    public void onBindViewHolder(@NonNull BindingViewHolder<BenefitsItemBinding> holder, int position) {
        super.onBindViewHolder(holder, position);
        BenefitsItem item = items.get(position);
        // getIconRid and getNameRid return resource ids, resolved at bind time through the
        // application context rather than the row's own context.
        holder.binding.iconImage.setImageDrawable(AppContext.appContext.getDrawable(item.getIconRid()));
        holder.binding.textView.setText(item.getNameRid());
    }

    @NonNull
    @Override
    public BindingViewHolder<BenefitsItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BindingViewHolder.create(parent, BenefitsItemBinding.class);
    }
}
