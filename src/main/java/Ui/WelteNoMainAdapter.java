/*
 * Lays out a row of feature entries, each showing a title, an icon and a badge for new entries.
 * After each holder is created, a task posted to the RecyclerView clears its padding. The same
 * task sets the item width to the layout manager's width divided by the visible column count. With
 * few items the row shows all of them; with more than three it shows three and a half.
 */
package Ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import adapter2.BindingViewHolder;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.landarix.phomemo.databinding.ItemWelteNoMainContainerBinding;
import com.landarix.phomemo.model.entity.WelteNoMCSecondaryEntity;

import java.util.Optional;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class WelteNoMainAdapter extends BaseQuickAdapter<WelteNoMCSecondaryEntity, BindingViewHolder<ItemWelteNoMainContainerBinding>> {

    public WelteNoMainAdapter() {
        super();
    }

    @NonNull
    @Override
    public BindingViewHolder<ItemWelteNoMainContainerBinding> onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        BindingViewHolder<ItemWelteNoMainContainerBinding> vh = BindingViewHolder.create(parent, ItemWelteNoMainContainerBinding.class);
        // With no items the sizing pass is skipped, which also keeps the column count from being
        // zero.
        if (getItemCount() <= 0) return vh;
        // Posted so the layout manager has a measured width when sizing runs.
        getRecyclerView().post(() -> applyLayoutSizing(vh));
        return vh;
    }

    public final void applyLayoutSizing(BindingViewHolder<ItemWelteNoMainContainerBinding> vh) {
        getRecyclerView().setPadding(0, 0, 0, 0);
        Optional.ofNullable(getRecyclerView().getLayoutManager())
            .ifPresent(layoutManager -> adjustItemWidth(vh, layoutManager));
    }

    public final void adjustItemWidth(BindingViewHolder<ItemWelteNoMainContainerBinding> vh, RecyclerView.LayoutManager layoutManager) {
        // At most 3.5 items share the visible width
        float columns = (getItemCount() > 3) ? 3.5F : getItemCount();
        var view = vh.binding.rootView;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // With a 1080px-wide manager, five items give 1080/3.5 = 308px each; two items give 540px.
        lp.width = (int) (1F * layoutManager.getWidth() / columns);
        view.setLayoutParams(lp);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<ItemWelteNoMainContainerBinding> holder, int position, @Nullable WelteNoMCSecondaryEntity item) {
        // Null items leave the holder as created.
        if (item == null) return;
        holder.binding.titleText.setText(item.getStringRes());
        holder.binding.iconImage.setImageDrawable(ContextCompat.getDrawable(getContext(), item.getDrawableRes()));
        holder.binding.actionImage.setVisibility(item.isNew() ? View.VISIBLE : View.GONE);
    }

    public WelteNoMainAdapter(int i) {
    }
}
