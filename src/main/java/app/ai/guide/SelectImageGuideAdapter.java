/*
 * Lays out image guide cards in one of two modes chosen by the list size. With more than one item,
 * each card is a square half-width tile with rounded corners, a themed background, a right margin
 * and a visible caption. With a single item, the card spans the width at its natural height and
 * has none of these. Items come from setGuideItems, and each item's image and icon are drawable
 * resource ids, where 0 means none.
 */
package app.ai.guide;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import com.landarix.image.ai.miti.model.entity.SelectImageGuideEntity;
import com.landarix.image.databinding.AiSelectImageGuideItemBinding;
import com.landarix.yxslib.util.SystemBarUtils;

import app.config4.AppResources;
import app.core.AppContext;
import app.printer2.PrinterUtils;
import app.ui.adapter.SingleSelectAdapter;
import adapter2.BindingViewHolder;
import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;

import java.util.List;

public class SelectImageGuideAdapter extends SingleSelectAdapter<BindingViewHolder<AiSelectImageGuideItemBinding>> {

    public List<SelectImageGuideEntity.GuideItem> guideItems;

    public final int screenWidth;

    public SelectImageGuideAdapter() {
        super();
        this.screenWidth = SystemBarUtils.getScreenWidth();
    }

    @Override
    public int getItemCount() {
        return guideItems == null ? 0 : guideItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<AiSelectImageGuideItemBinding> holder, int position) {
        super.onBindViewHolder(holder, position);
        SelectImageGuideEntity.GuideItem item = guideItems.get(position);
        // Example at 1080 px and 3 px per dp: in grid mode 48 dp is 144 px, so each tile is (1080
        // - 144) / 2 = 468 px square; a single card is 1080 - 96 = 984 px wide.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.binding.ivImage.getLayoutParams();
        int itemWidth;
        if (guideItems.size() > 1) {
            itemWidth = (screenWidth - SystemBarUtils.dpToPx(32 + 16)) / 2;
            layoutParams.width = itemWidth;
            layoutParams.height = (screenWidth - SystemBarUtils.dpToPx(32 + 16)) / 2;
            holder.binding.clText.setVisibility(View.VISIBLE);
        } else {
            itemWidth = screenWidth - SystemBarUtils.dpToPx(32);
            layoutParams.width = itemWidth;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.binding.clText.setVisibility(View.GONE);
        }
        holder.binding.ivImage.setCornerRadius(guideItems.size() > 1 ? SystemBarUtils.dpToPx(16) : 0);
        holder.binding.ivImage.setLayoutParams(layoutParams);
        Drawable background = AppCompatResources.getDrawable(AppContext.appContext, PrinterUtils.isSpecialOrSimulated() ? AppResources.ModuleKeys.imageBackgroundSpecial : AppResources.ModuleKeys.imageBackground);
        holder.binding.ivImage.setBackground(guideItems.size() > 1 ? background : null);
        // The cast requires the RecyclerView to use a GridLayoutManager; with any other layout
        // manager it throws ClassCastException.
        GridLayoutManager.LayoutParams rlp = (GridLayoutManager.LayoutParams) holder.binding.root.getLayoutParams();
        rlp.rightMargin = guideItems.size() > 1 ? SystemBarUtils.dpToPx(16) : 0;
        holder.binding.root.setLayoutParams(rlp);
        holder.binding.tvText.setText(item.getText());
        // A zero id skips setImageDrawable, so a reused view keeps the image it showed before.
        if (item.getImage() != 0) {
            holder.binding.ivImage.setImageDrawable(AppCompatResources.getDrawable(AppContext.appContext, item.getImage()));
        }
        // The caption is capped at 18 dp less than the card width, for example 468 - 54 = 414 px
        // in grid mode.
        holder.binding.tvText.setMaxWidth(itemWidth - SystemBarUtils.dpToPx(18));
        if (item.getIcon() != 0) {
            Drawable icon = AppCompatResources.getDrawable(AppContext.appContext, item.getIcon());
            if (icon != null) {
                holder.binding.ivIcon.setImageDrawable(icon);
            }
        }
    }

    @NonNull
    @Override
    public BindingViewHolder<AiSelectImageGuideItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BindingViewHolder.create(parent, AiSelectImageGuideItemBinding.class);
    }


    /**
     * A null list is ignored and the current items stay. Otherwise the caller's list is kept by
     * reference and every row is redrawn.
     */
    public void setGuideItems(List<SelectImageGuideEntity.GuideItem> guideItems) {
        if (guideItems == null) {
            return;
        }
        this.guideItems = guideItems;
        notifyDataSetChanged();
    }

}
