/*
 * Shows a single-select product list. Each row has a quantity and promotion price, a
 * struck-through original price, a check icon and a background, all reflecting whether the row is
 * selected. The adapter holds the very list given to its constructor, and replaceProducts refills
 * that same list in place. proStyle is fixed at construction and picks the pro variants of the
 * selected icon and the background.
 */
package app.payment.ui;

import android.content.Context;
import android.graphics.Paint;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.landarix.payment.databinding.WelnoTiaProductItemBinding;
import com.landarix.payment.model.entity.ProductEntity;

import java.util.List;

import android.annotation.SuppressLint;
import app.payment2.R;
import app.core.AppContext;
import app.ui.adapter.SingleSelectAdapter;
import adapter2.BindingViewHolder;
import androidx.annotation.NonNull;

public class WelnoTiaProductAdapter extends SingleSelectAdapter<BindingViewHolder<WelnoTiaProductItemBinding>> {

    public final boolean proStyle;
    /**
     * The caller's own list object; replaceProducts clears and refills it, so the caller's
     * reference sees the new contents too.
     */
    public final List<ProductEntity> products;

    public WelnoTiaProductAdapter(List<ProductEntity> products, boolean proStyle) {
        this.products = products;
        this.proStyle = proStyle;
    }

    public List<ProductEntity> getProducts() {
        return products;
    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }

    @SuppressLint({"RecyclerView", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<WelnoTiaProductItemBinding> holder, int position) {
        super.onBindViewHolder(holder, position);
        // Compared with the adapter position directly, since this list has no leading fixed rows.
        boolean selected = position == selectedPosition;
        Context context = AppContext.appContext;
        if (selected){
            holder.binding.secondText.setTextColor(context.getColor(R.color.textColorSelected));
            holder.binding.firstText.setTextColor(context.getColor(R.color.priceColor));
            holder.binding.firstImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.checkSelected));
        }else{
            holder.binding.secondText.setTextColor(context.getColor(R.color.textColorUnselected));
            holder.binding.firstText.setTextColor(context.getColor(R.color.priceColor));
            holder.binding.firstImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.checkUnselected));
        }

        ProductEntity product = products.get(position);
        // A null quantity shows as 0. For example, quantity 3 and promotion price 4.99 give "3",
        // then the quantity suffix string, then "/$4.99".
        int quantity = product.getQuantity() == null ? 0 : product.getQuantity();
        String textString = quantity + context.getString(R.string.stringQuantitySuffix) + "/$" + product.getPromotionPrice();
        holder.binding.secondText.setText(textString);
        // The original price is shown struck through only when it is above zero; otherwise a
        // recycled row's earlier price is cleared.
        if (product.getOriginalPrice() > 0) {
            String originalPrice = "$" + product.getOriginalPrice();
            holder.binding.firstText.setText(originalPrice);
            holder.binding.firstText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.binding.firstText.setText(null);
        }
        // This block sets the icon that ends up shown, replacing the one chosen above, and uses
        // the pro icon when proStyle is true.
        if (selected) {
            int drawableRes = proStyle ? R.drawable.checkSelectedPro : R.drawable.checkSelected;
            holder.binding.firstImage.setImageDrawable(ContextCompat.getDrawable(context, drawableRes));
        } else {
            holder.binding.firstImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.checkUnselected));
        }
        // The background is always set, so a recycled row picks up the current style; setSelected
        // lets that drawable show its selected state.
        int drawableRes = proStyle ? R.drawable.backgroundPro : R.drawable.backgroundNormal;
        holder.binding.container.setBackground(ContextCompat.getDrawable(context, drawableRes));
        holder.binding.container.setSelected(selected);
    }

    @NonNull
    @Override
    public BindingViewHolder<WelnoTiaProductItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BindingViewHolder.create(parent, WelnoTiaProductItemBinding.class);
    }

    /**
     * Copies the new items into the held list and rebinds positions 0 up to the new count.
     */
    public void replaceProducts(List<ProductEntity> list) {
        products.clear();
        products.addAll(list);
        notifyItemRangeChanged(0, getItemCount());
    }
}
