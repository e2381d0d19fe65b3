/*
 * Shows at most MAX_VISIBLE_GROUPS cells from the group list, and whenever there is a cell, the
 * last one is a fixed more entry. Cell position p shows groups.get(p + 1), so the first group in
 * the list is never shown. With 5 groups there are 5 cells: positions 0 to 3 show groups 1 to 4,
 * and position 4 is the more entry. With 10 groups there are 8 cells, showing groups 1 to 7 and
 * then the more entry. A click reports the position and whether it hit the more entry.
 */
package app.material.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapter2.BindingViewHolder;
import app.image.ImageLoader;
import app.storage.ResourceCycler;
import com.landarix.material.databinding.MaterialHomeGroupItemBinding;
import com.landarix.material.model.entity.NewMaterialGroup;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import androidx.annotation.NonNull;
import material2.AppResources;

public class MaterialGroupAdapter extends RecyclerView.Adapter<BindingViewHolder<MaterialHomeGroupItemBinding>> {

    public static final int MAX_VISIBLE_GROUPS = 8;

    public List<NewMaterialGroup> groups;
    public GroupClickListener listener;

    public MaterialGroupAdapter() {}

    /**
     * The int argument is ignored.
     */
    public MaterialGroupAdapter(int i) {}

    @NonNull
    @Override
    public BindingViewHolder<MaterialHomeGroupItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BindingViewHolder<MaterialHomeGroupItemBinding> holder = BindingViewHolder.create(parent, MaterialHomeGroupItemBinding.class);
        holder.itemView.setOnClickListener(v -> onGroupClick(holder, v));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<MaterialHomeGroupItemBinding> holder, int position) {
        MaterialHomeGroupItemBinding root = (MaterialHomeGroupItemBinding) holder.binding;
        ImageView imageView = root.imageView;
        TextView textView = root.textView;
        // Marks the last cell as the more entry; when the list is capped at 8, this is position 7.
        if (position == getItemCount() - 1 || position == MAX_VISIBLE_GROUPS - 1) {
            imageView.setImageResource(AppResources.DrawableRes.groupMoreEntry);
            textView.setText(AppResources.StringIds.groupMoreEntry);
        } else {
            // Offset by one, so groups[0] is skipped. position + 1 stays within the list because
            // the last cell is the more entry.
            NewMaterialGroup group = groups.get(position + 1);
            ImageLoader.load2(group.previewImage, imageView);
            // A null name clears whatever text the recycled view already had.
            textView.setText(group.name);
        }
        // The background is chosen by cell position, not by group.
        imageView.setBackgroundResource(ResourceCycler.pickResource(position));
    }

    @SensorsDataInstrumented
    private void onGroupClick(BindingViewHolder<?> holder, View v) {
        ClickUtil.recordClick(v);
        int pos = holder.getAdapterPosition();
        if (pos != RecyclerView.NO_POSITION) {
            if (listener != null) {
                // Uses the same test as onBindViewHolder, so the flag is true exactly for the more
                // entry.
                boolean last = (pos == getItemCount() - 1) || (pos == MAX_VISIBLE_GROUPS - 1);
                listener.onGroupClick(v, pos, last);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives no cells, and the count is capped at MAX_VISIBLE_GROUPS.
        if (groups == null || groups.isEmpty()) {
            return 0;
        }
        if (groups.size() > MAX_VISIBLE_GROUPS) {
            return MAX_VISIBLE_GROUPS;
        }
        return groups.size();
    }

    public void setGroups(List<NewMaterialGroup> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    public void setOnGroupClickListener(GroupClickListener listener) {
        this.listener = listener;
    }

    public interface GroupClickListener {
        void onGroupClick(View v, int position, boolean last);
    }
}
