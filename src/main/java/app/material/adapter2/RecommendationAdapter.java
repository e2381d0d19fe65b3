/*
 * Binds a list of MaterialGroup entries to cards: onBindViewHolder fills each card from groups,
 * and the click handler set in onCreateViewHolder reports the card's current position to listener.
 * The caller owns and changes selectedGroups; the adapter only reads it while manageMode is on, so
 * each change must be followed by updateItemSelection or updateAllSelection to redraw.
 */
package app.material.adapter2;

import android.view.View;
import android.view.ViewGroup;

import adapter2.BindingViewHolder;

import androidx.recyclerview.widget.RecyclerView;

import com.landarix.basiclib.util.ImageUrlUtils;
import com.landarix.education.R;
import com.landarix.education.databinding.MaterialGroupItemBinding;
import com.landarix.education.enlightenment.model.entity.MaterialGroup;

import app.image.ImageLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Group cards of the enlightenment pages (recommendations, a filter's result, the collection). On the
 * collection page the adapter is given the selected groups and, in manage mode, marks each selected card.
 */
public class RecommendationAdapter extends RecyclerView.Adapter<BindingViewHolder<MaterialGroupItemBinding>> {
    public List<MaterialGroup> groups = new ArrayList<>();
    /**
     * Null when built with the no-argument constructor, so no card is ever activated; contains
     * relies on MaterialGroup's equals.
     */
    public final Collection<MaterialGroup> selectedGroups;
    public boolean manageMode;
    public MaterialGroupAdapter.ItemClickListener listener;

    public RecommendationAdapter() {
        this(null);
    }

    public RecommendationAdapter(Collection<MaterialGroup> selectedGroups) {
        this.selectedGroups = selectedGroups;
    }

    @Override
    public BindingViewHolder<MaterialGroupItemBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        BindingViewHolder<MaterialGroupItemBinding> holder = BindingViewHolder.create(parent, MaterialGroupItemBinding.class);
        holder.itemView.setOnClickListener(view -> {
            // Read at click time, not bind time, so the index follows later moves; NO_POSITION
            // means the item is gone, and such clicks are dropped.
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION && listener != null) {
                listener.onItemClick(view, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<MaterialGroupItemBinding> holder, int position) {
        MaterialGroup group = groups.get(position);
        holder.binding.titleText.setText(String.valueOf(group.materialCount));
        // The count shows only above one: 3 shows "3", while 1 or 0 hides the label.
        holder.binding.titleText.setVisibility(group.materialCount > 1 ? View.VISIBLE : View.GONE);
        holder.binding.subtitleText.setText(group.name);
        holder.itemView.setActivated(manageMode && selectedGroups != null && selectedGroups.contains(group));
        // getWidth is 0 on a view not yet laid out, so the first bind of a new card can pass 0 as
        // the width.
        ImageLoader.loadAsBitmapSized(ImageUrlUtils.getThumbnailUrl(group.coverUrl, holder.binding.firstImage.getWidth()),
                holder.binding.firstImage, R.drawable.image_placeholder);
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    public void setOnItemClickListener(MaterialGroupAdapter.ItemClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<MaterialGroup> items) {
        // Null becomes an empty list; any other list is kept by reference, so later edits to it
        // appear only after a notify call.
        groups = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }

    public void setGroups(List<MaterialGroup> items) {
        setItems(items);
    }

    public void setData(List<MaterialGroup> items) {
        setItems(items);
    }

    public void setManageMode(boolean manageMode) {
        this.manageMode = manageMode;
        notifyDataSetChanged();
    }

    public void updateItemSelection(int position) {
        notifyItemChanged(position);
    }

    public void updateAllSelection() {
        notifyDataSetChanged();
    }
}
