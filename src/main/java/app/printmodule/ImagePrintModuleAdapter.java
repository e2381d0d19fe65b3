/*
 * RecyclerView adapter that shows ModuleItem entries as square cards, each with an icon, a name, a
 * description and a new or hot badge. setItems replaces the list and redraws all rows.
 * onBindViewHolder sizes and fills each card. dismissNewHint clears one item's hint and rebinds
 * only that row.
 */
package app.printmodule;

import android.view.View;
import android.view.ViewGroup;

import adapter2.BindingViewHolder;

import androidx.annotation.NonNull;
import app.config4.AppResources;
import app.core.AppContext;
import android.annotation.SuppressLint;
import app.ui.adapter.SingleSelectAdapter;

import com.landarix.image.common.model.entity.ModuleItem;
import com.landarix.image.databinding.ImagePrintModuleItemBinding;
import com.landarix.yxslib.util.SystemBarUtils;

import java.util.ArrayList;
import java.util.List;

public class ImagePrintModuleAdapter extends SingleSelectAdapter<BindingViewHolder<ImagePrintModuleItemBinding>> {

    public List<ModuleItem> items = new ArrayList<>();

    @Override
    public int getItemCount() {

        return items == null ? 0 : items.size();
    }

    public void dismissNewHint(int position) {

        items.get(position).isNewHint = false;
        // A hot item keeps its badge visible after this, because the visibility check also looks
        // at isHot.
        notifyItemChanged(position);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<ImagePrintModuleItemBinding> holder, int position) {

        super.onBindViewHolder(holder, position);
        final var item = items.get(position);

        applyItemSize(holder);


        // isHot chooses the hot drawable, otherwise the new one; the badge shows when either flag
        // is set.
        if (!item.isHot) {
            holder.binding.ivNew.setImageDrawable(AppContext.instance.getDrawable(AppResources.ModuleKeys.newBadge));
        } else {
            holder.binding.ivNew.setImageDrawable(AppContext.instance.getDrawable(AppResources.ModuleKeys.hotBadge));
        }
        if (item.isNewHint || item.isHot) {
            holder.binding.ivNew.setVisibility(View.VISIBLE);
        } else {
            holder.binding.ivNew.setVisibility(View.GONE);
        }
        holder.binding.ivIcon.setImageDrawable(AppContext.instance.getDrawable(item.icon));
        // A name resource id of 0 means the text is in nameStr; the description follows the same
        // rule with descStr.
        if (item.name == 0) {
            holder.binding.tvName.setText(item.nameStr);
        } else {
            holder.binding.tvName.setText(item.name);
        }
        if (item.desc == 0) {
            holder.binding.tvDesc.setText(item.descStr);
        } else {
            holder.binding.tvDesc.setText(item.desc);
        }
    }

    @NonNull
    @Override
    public BindingViewHolder<ImagePrintModuleItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return BindingViewHolder.create(parent, ImagePrintModuleItemBinding.class);
    }

    public final void applyItemSize(BindingViewHolder<ImagePrintModuleItemBinding> holder) {

        final var lp = holder.binding.clItem.getLayoutParams();
        // Two square columns share 36dp of total spacing. If 36dp converts to 108px on a 1080px
        // screen, each side is (1080 - 108) / 2 = 486px.
        lp.width = lp.height = (SystemBarUtils.getScreenWidth() - SystemBarUtils.dpToPx(36.0F)) / 2;
        holder.binding.clItem.setLayoutParams(lp);
    }

    public void setItems(List<ModuleItem> dataList) {

        if (dataList == null) {
            return;
        }
        // Keeps the caller's list, not a copy, so later changes to it appear only after another
        // notify.
        this.items = dataList;
        notifyDataSetChanged();
    }
}
