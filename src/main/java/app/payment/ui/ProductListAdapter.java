/*
 * Drives a purchase list with a fixed layout: row 0 is a banner carousel, row 1 is a header for
 * the selected product (or an empty-state row when there are no products), and each row from 2 on
 * is one selectable product. Products and banners are only ever appended, through appendProducts
 * and setBanners. When the banner and header rows are already bound, those methods also update
 * them directly through their cached bindings. A tap on a product row moves selectedPosition,
 * rebinds the product rows, refreshes the header text and notifies the listener. selectedPosition
 * holds an adapter position, not a product index, so every product lookup subtracts contentOffset.
 */
package app.payment.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.landarix.payment.databinding.ProductItemBannerBinding;
import com.landarix.payment.databinding.ProductItemContentBinding;
import com.landarix.payment.databinding.ProductItemEmptyBinding;
import com.landarix.payment.databinding.ProductItemProBinding;
import com.landarix.payment.model.entity.BannerEntity;
import com.landarix.payment.model.entity.ProductEntity;
import com.landarix.payment.view.widget.AdvertBannerView;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;

import android.annotation.SuppressLint;
import app.ui.adapter.SingleSelectAdapter;
import adapter2.BindingViewHolder;
import app.core.AppContext;
import app.payment2.R;
import app.printer2.PrinterUtils;

public class ProductListAdapter extends SingleSelectAdapter<BindingViewHolder<?>> {
    /**
     * Kept in insertion order; product i is shown at adapter position i + contentOffset.
     */
    public final List<ProductEntity> products = new ArrayList<>();
    public final List<BannerEntity> banners = new ArrayList<>();
    /**
     * Type constants returned by getItemViewType; content rows use the literal 2, which the click
     * handler checks the same way.
     */
    public final int viewTypeBanner = 0;
    public final int viewTypePro = 1;
    /**
     * Number of fixed rows (banner and header) that come before the first product row.
     */
    public final int contentOffset = 2;

    public final int viewTypeEmpty = 3;
    /**
     * Captured while row 0 binds, so that setBanners, applyBannerCopy and the auto-play methods
     * can reach the carousel; until then it is null and they skip the view work.
     */
    public AdvertBannerView bannerView;
    public ProductItemBannerBinding bannerBinding;

    /**
     * Captured while row 1 binds as the header, so header text can be updated outside of binding.
     */
    public ProductItemProBinding proBinding;

    public ProductClickListener listener;

    public ProductListAdapter() {
        // the first content row starts out selected
        selectedPosition = contentOffset;
    }

    public List<ProductEntity> getProducts() {
        return products;
    }

    @Override
    public int getItemCount() {
        return products.size() + contentOffset;
    }

    @Override
    public int getItemViewType(int position) {
        // With no products the count is 2, so only position 0 (banner) and position 1 (empty row)
        // exist; once products exist, position 1 is the header and every later position is a
        // content row.
        if (position == 0) {
            return viewTypeBanner;
        } else if (position == 1 && !products.isEmpty()) {
            return viewTypePro;
        } else if (products.isEmpty()) {
            return viewTypeEmpty;
        }
        // content row
        return 2;
    }

    @Override
    @SuppressLint({"ResourceType", "SetTextI18n", "UseCompatLoadingForDrawables"})
    public void onBindViewHolder(@NonNull BindingViewHolder<?> holder, int position) {
        super.onBindViewHolder(holder, position);
        Context context = AppContext.appContext;
        // Dispatches on the binding class made by onCreateViewHolder; the extra position checks
        // keep each branch to the rows it expects.
        if (holder.binding instanceof ProductItemContentBinding) {
            if (products.size() > 0 && (position > (contentOffset - 1)) && position < getItemCount()) {
                ProductItemContentBinding binding = (ProductItemContentBinding) holder.binding;
                // Position 2 maps to product 0, position 3 to product 1, and so on.
                ProductEntity product = products.get(position - contentOffset);
                if (product != null) {
                    binding.text3.setText(product.getProductName());
                    String timeType = product.getTypeTranslation();
                    // Price text is the currency, then the promotion price if set or else the
                    // original price, then an optional "/type" suffix. For example, currency "$",
                    // promotion 9.99 and type "month" give "$9.99/month", and an empty type gives
                    // "$9.99".
                    String priceSuffix;
                    if (TextUtils.isEmpty(timeType)) {
                        priceSuffix = "";
                    } else {
                        priceSuffix = "/" + timeType;
                    }
                    if (product.getPromotionPrice() != null) {
                        String desc = product.getCurrency() + product.getPromotionPrice() + priceSuffix;
                        binding.text2.setText(desc);
                    } else {
                        String desc = product.getCurrency() + product.getOriginalPrice() + priceSuffix;
                        binding.text2.setText(desc);
                    }
                    if (!TextUtils.isEmpty(product.getDescription())) {
                        binding.text1.setVisibility(View.VISIBLE);
                        binding.text1.setText(product.getDescription());
                    } else {
                        binding.text1.setVisibility(View.GONE);
                    }
                }
                // Selection is worked out again on every bind, so the check mark only moves when
                // rows are rebound after selectedPosition changes.
                boolean selected = position == selectedPosition;
                if (selected) {
                    int drawable = R.drawable.checkSelected;
                    // The selected icon and the row background each switch to a pro variant when
                    // PrinterUtils.isSpecialOrSimulated() returns true.
                    if (PrinterUtils.isSpecialOrSimulated()) {
                        drawable = R.drawable.checkSelectedPro;
                    }
                    binding.iconView.setImageDrawable(ContextCompat.getDrawable(context, drawable));
                } else {
                    binding.iconView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.checkUnselected));
                }
                int drawableRes = PrinterUtils.isSpecialOrSimulated() ? R.drawable.backgroundPro : R.drawable.backgroundNormal;
                binding.contentLayout.setBackground(context.getDrawable(drawableRes));
                binding.contentLayout.setSelected(selected);
            }
        } else if (holder.binding instanceof ProductItemBannerBinding && position == 0) {
            bannerBinding = (ProductItemBannerBinding) holder.binding;
            // The static image shows only while no banners are held; setBanners hides it once data
            // arrives.
            if (banners == null || banners.isEmpty()) {
                bannerBinding.imageView.setVisibility(View.VISIBLE);
            } else {
                bannerBinding.imageView.setVisibility(View.GONE);
            }
            // Each normal color is its selected color with an 80 alpha prefix in the #AARRGGBB
            // form, so unselected indicators draw at about half opacity.
            String textSelectedColor = "#EB54D1";
            String textNormalColor = "#80EB54D1";
            if (PrinterUtils.isSpecialOrSimulated()) {
                textSelectedColor = "#ACE741";
                textNormalColor = "#80ACE741";
            }
            bannerBinding.bannerView.setIndicatorSelectedColor(Color.parseColor(textSelectedColor));
            bannerBinding.bannerView.setIndicatorNormalColor(Color.parseColor(textNormalColor));
            bannerView = bannerBinding.bannerView;
            bannerBinding.bannerView.addOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageSelected(int position) {
                    QAPMActionInstrumentation.onPageSelectedEnter(position, this);
                    if (banners != null && !banners.isEmpty()) {
                        // The selected page index picks the banner whose three copy lines are
                        // shown; the instrumentation enter and exit calls bracket that work.
                        BannerEntity banner = banners.get(position);
                        applyBannerCopy(banner);
                    }
                    QAPMActionInstrumentation.onPageSelectedExit();
                }
            });
        } else if (holder.binding instanceof ProductItemProBinding) {
            proBinding = (ProductItemProBinding) holder.binding;
            if ((position == 1)&& !products.isEmpty()) {
                // Because selectedPosition is an adapter position, the header shows the selected
                // product; with the starting value of 2 that is product 0.
                ProductEntity product = products.get(selectedPosition - contentOffset);
                if (product != null) {
                    proBinding.text1.setText(product.getSubscriptionBrand());
                    proBinding.text2.setText(product.getSubscriptionBrandCopy());
                }
            }
        }
    }

    @NonNull
    @Override
    public BindingViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        BindingViewHolder<?> holder;
        // View type 2, and any other unmatched type, falls through to the content layout.
        if (viewType == viewTypeBanner) {
            holder = BindingViewHolder.create(parent, ProductItemBannerBinding.class);
        } else if (viewType == viewTypePro) {
            holder = BindingViewHolder.create(parent, ProductItemProBinding.class);
        } else if (viewType == viewTypeEmpty) {
            holder = BindingViewHolder.create(parent, ProductItemEmptyBinding.class);
        } else {
            holder = BindingViewHolder.create(parent, ProductItemContentBinding.class);
        }
        BindingViewHolder<?> finalHolder = holder;
        // Every holder gets this listener, but the viewType check limits selection to content
        // rows; the position is read at click time because the holder may have moved since it was
        // created.
        holder.itemView.setOnClickListener(v -> {
            ClickUtil.recordClick(v);

            int index = finalHolder.getAdapterPosition();
            // only content rows are selectable
            if (viewType == 2 && index != RecyclerView.NO_POSITION && selectedPosition != index) {
                if (index > (contentOffset - 1)) {
                    // Set before the rebind so that each content row redraws its check state
                    // against the new value.
                    selectedPosition = index;
                    notifyItemRangeChanged(contentOffset, getItemCount());
                }
                // Subtracting contentOffset turns the tapped position into a product index, so
                // position 4 selects product 2. Row 1 is outside the rebind range, so the header
                // text is set directly through proBinding.
                ProductEntity product = products.get(index - contentOffset);
                if (product != null) {
                    if (proBinding != null) {
                        proBinding.text1.setText(product.getSubscriptionBrand());
                        proBinding.text2.setText(product.getSubscriptionBrandCopy());
                    }
                }
                // The listener is called even when the product at that index is null.
                if (listener != null) {
                    listener.onProductSelected(product);
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        return holder;
    }

    /**
     * Ignores null or empty input. New banners are added to the held list rather than replacing
     * it, and the first banner of the new list supplies the copy text. If row 0 is not bound yet,
     * only the list is stored; a later bind of row 0 then hides the placeholder because banners is
     * non-empty.
     */
    public void setBanners(List<BannerEntity> list) {
        if (list != null && !list.isEmpty()) {
            if (bannerBinding != null) {
                bannerBinding.imageView.setVisibility(View.GONE);
            }
            if (bannerView != null) {
                bannerView.setDatas(list);
            }
            applyBannerCopy(list.get(0));
            banners.addAll(list);
        }
    }

    public void setListener(ProductClickListener listener) {
        this.listener = listener;
    }

    /**
     * Null input adds nothing but still sends the notifications. The header text comes from the
     * first product, not from the selected one. Appending 3 products to an empty list: oldCount is
     * 2 and the count becomes 5, so position 1 is marked changed (empty row becomes header) and
     * positions 2 to 4 are inserted.
     */
    public void appendProducts(List<ProductEntity> list) {
        int oldCount = getItemCount();
        if (list != null) {
            products.addAll(list);
        }
        if (!products.isEmpty()) {
            ProductEntity product = products.get(0);
            if (product != null) {
                if (proBinding != null) {
                    proBinding.text1.setText(product.getSubscriptionBrand());
                    proBinding.text2.setText(product.getSubscriptionBrandCopy());
                }
            }
        }
        // Starts at position 1 so the pro/empty row updates along with the product rows already
        // shown; the appended rows are inserted after them.
        notifyItemRangeChanged(contentOffset - 1, oldCount - (contentOffset - 1));
        notifyItemRangeInserted(oldCount, getItemCount() - oldCount);
    }

    /**
     * Both play methods do nothing until the banner row has been bound.
     */
    public void startAutoPlay() {
        if (bannerView != null) {
            bannerView.start();
        }
    }

    public void stopAutoPlay() {
        if (bannerView != null) {
            bannerView.stop();
        }
    }

    /**
     * Each of the three copy lines is shown only when its text is non-empty and hidden otherwise,
     * so a banner without copy clears what the last one showed. Returns at once if the banner row
     * is unbound or the banner is null.
     */
    public final void applyBannerCopy(BannerEntity banner) {
        if (bannerBinding == null || banner == null) {
            return;
        }
        if (!TextUtils.isEmpty(banner.getCopyWritingOne())) {
            bannerBinding.titleText.setVisibility(View.VISIBLE);
            bannerBinding.titleText.setText(banner.getCopyWritingOne());
        } else {
            bannerBinding.titleText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(banner.getCopyWritingTwo())) {
            bannerBinding.priceText.setVisibility(View.VISIBLE);
            bannerBinding.priceText.setText(banner.getCopyWritingTwo());
        } else {
            bannerBinding.priceText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(banner.getCopyWritingThree())) {
            bannerBinding.subtitleText.setVisibility(View.VISIBLE);
            bannerBinding.subtitleText.setText(banner.getCopyWritingThree());
        } else {
            bannerBinding.subtitleText.setVisibility(View.GONE);
        }
    }

    /**
     * Callback for taps that change which product row is selected.
     */
    public interface ProductClickListener {

        void onProductSelected(ProductEntity product);
    }
}
