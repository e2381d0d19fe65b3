/*
 * Flattens a list of material types into one RecyclerView sequence in which each type is a header
 * row followed by its groups. There is no stored position mapping; positions are resolved by
 * walking the list each time. getItemCount, getItemAt and getItemViewType all rely on this same
 * order. Headers span the full grid row and show the type name. Group rows show a count, a name
 * and a cover, and report clicks as the tapped MaterialGroup. setTypes replaces the data and
 * redraws everything.
 */
package app.material.adapter2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import adapter2.BindingViewHolder;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landarix.basiclib.util.ImageUrlUtils;
import com.landarix.education.R;
import com.landarix.education.databinding.FiltrateResutlTypeItemBinding;
import com.landarix.education.databinding.MaterialGroupItemBinding;
import com.landarix.education.enlightenment.model.entity.MaterialGroup;
import com.landarix.education.enlightenment.model.entity.MaterialType;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.image.ImageLoader;

import java.util.List;

import androidx.annotation.NonNull;

public class MaterialGroupTreeAdapter extends RecyclerView.Adapter<BindingViewHolder<?>> {
    /**
     * View type for a type-name row; every other position is TYPE_GROUP.
     */
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_GROUP = 2;

    public GroupClickListener listener;

    /**
     * Headers and groups are derived from this list on every lookup, so changing it in place needs
     * setTypes or a notify call to keep counts consistent.
     */
    public List<MaterialType> types;

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // The layout manager must already be set when the adapter is attached. Otherwise no span
        // lookup is installed and headers take one cell like groups.
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) layoutManager;
            // headers take the whole row
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (getItemViewType(position) == TYPE_HEADER) {
                        return gridManager.getSpanCount();
                    }
                    return 1;
                }
            });
        }
    }

    /**
     * Walks the types in order, using offset as the remaining distance: zero lands on the current
     * header, otherwise it steps past the header and into that type's groups. For type A with 2
     * groups and type B with 1, offsets 0 to 4 map to A, A's group 0, A's group 1, B and B's group
     * 0. Past the end it returns null.
     */
    public Object getItemAt(int offset) {
        for (MaterialType mt : types) {
            if (offset == 0)
                return mt;
            --offset;

            // A type with a null or empty group list contributes only its header row.
            if (mt.groupList != null && !mt.groupList.isEmpty()) {
                if (offset < mt.groupList.size()) {
                    return mt.groupList.get(offset);
                }
                offset -= mt.groupList.size();
            }
        }

        return null;
    }

    @NonNull
    @Override
    public BindingViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only group rows get a click listener, so the cast in onItemClick only ever meets
        // MaterialGroup items.
        if (viewType == TYPE_HEADER) {
            return BindingViewHolder.create(parent, FiltrateResutlTypeItemBinding.class);
        }

        BindingViewHolder<MaterialGroupItemBinding> holder =
                BindingViewHolder.create(parent, MaterialGroupItemBinding.class);
        holder.itemView.setOnClickListener((view) -> onItemClick(holder, view));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<?> commonHolder, int position) {
        final Object obj = getItemAt(position);

        // Both the item and the holder's binding are checked, so a holder of the other kind is
        // left untouched rather than cast wrongly.
        if (obj instanceof MaterialType && commonHolder.binding instanceof FiltrateResutlTypeItemBinding) {
            final MaterialType mt = (MaterialType) obj;
            FiltrateResutlTypeItemBinding headerBinding =
                    (FiltrateResutlTypeItemBinding) commonHolder.binding;
            headerBinding.subtitleText.setText(mt.name);

        } else if (obj instanceof MaterialGroup && commonHolder.binding instanceof MaterialGroupItemBinding) {
            final MaterialGroup mg = (MaterialGroup) obj;
            MaterialGroupItemBinding itemBinding = (MaterialGroupItemBinding) commonHolder.binding;
            itemBinding.titleText.setText(String.valueOf(mg.materialCount));
            itemBinding.titleText.setVisibility(mg.materialCount > 1 ? View.VISIBLE : View.GONE);
            itemBinding.subtitleText.setText(mg.name);

            final ImageView firstImage = itemBinding.firstImage;
            // A zero width means the view is not laid out yet. Posting waits for layout so the
            // thumbnail is sized to the real width.
            if (firstImage.getWidth() == 0) // wait for it
                firstImage.post(() -> loadCover(mg.coverUrl, firstImage));
            else
                loadCover(mg.coverUrl, firstImage);
        }
    }

    private void loadCover(String url, ImageView tab) {
        ImageLoader.loadAsBitmapSized(
                ImageUrlUtils.getThumbnailUrl(url, tab.getWidth()),
                tab, R.drawable.image_placeholder);
    }

    @Override
    public int getItemCount() {
        // One row per type header plus one per group, matching the walk in getItemAt; a null group
        // list adds nothing.
        int itemCount = types == null ? 0 : types.size();

        if (types != null) {
            for (MaterialType mt : types) {
                if (mt.groupList != null) {
                    itemCount += mt.groupList.size();
                }
            }
        }

        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // A null result from an out-of-range position falls through to TYPE_GROUP.
        final Object item = getItemAt(position);
        if (item instanceof MaterialType) {
            return TYPE_HEADER;
        } else {
            return TYPE_GROUP;
        }
    }

    @SensorsDataInstrumented
    private void onItemClick(BindingViewHolder<?> holder, View view) {
        ClickUtil.recordClick(view);

        // Nothing is forwarded for NO_POSITION, which occurs while adapter data is changing, or
        // when no listener is set.
        final int toPosition = holder.getAdapterPosition();
        if (toPosition != RecyclerView.NO_POSITION && listener != null) {
            final MaterialGroup group = (MaterialGroup) getItemAt(toPosition);
            listener.onGroupClick(group);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    @android.annotation.SuppressLint("NotifyDataSetChanged")
    public void setTypes(List<MaterialType> types) {
        this.types = types;
        notifyDataSetChanged();
    }

    public void setListener(GroupClickListener listener) {
        this.listener = listener;
    }

    public interface GroupClickListener {
        void onGroupClick(MaterialGroup group);
    }
}
