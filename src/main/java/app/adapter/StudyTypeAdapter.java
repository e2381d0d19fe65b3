/*
 * Shows study types in a grid under group header rows by flattening a list of StudyTypeGroup into
 * one sequence of positions. getItemAt maps a position to a group or one of its types, and
 * getItemCount, getItemViewType, onBindViewHolder and the grid span lookup all rely on that same
 * mapping. Only type rows are clickable and report the tapped StudyType to the registered
 * listener. Type icons load a thumbnail sized to the icon's measured width.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landarix.basiclib.util.ImageUrlUtils;
import com.landarix.education.R;
import com.landarix.education.databinding.LanguageStudyTypeGroupItemBinding;
import com.landarix.education.databinding.LanguageStudyTypeItemBinding;
import com.landarix.education.language.model.entity.StudyType;
import com.landarix.education.language.model.entity.StudyTypeGroup;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import app.image.ImageLoader;
import adapter2.BindingViewHolder;

public class StudyTypeAdapter extends RecyclerView.Adapter<BindingViewHolder<?>> {

    public interface OnStudyTypeClickListener {
        void onTypeSelected(StudyType type);
    }

    /**
     * View types from getItemViewType; any position that does not resolve to a StudyTypeGroup,
     * null included, counts as TYPE_ITEM.
     */
    public static final int TYPE_GROUP = 1;
    public static final int TYPE_ITEM = 2;

    public List<StudyTypeGroup> groups;
    public OnStudyTypeClickListener listener;

    public StudyTypeAdapter() {
    }

    public StudyTypeAdapter(int i) {
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItemAt(position);
        return item instanceof StudyTypeGroup ? TYPE_GROUP : TYPE_ITEM;
    }

    @NonNull
    @Override
    public BindingViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_GROUP) {
            return BindingViewHolder.create(parent, LanguageStudyTypeGroupItemBinding.class);
        } else {
            BindingViewHolder<LanguageStudyTypeItemBinding> holder = BindingViewHolder.create(parent, LanguageStudyTypeItemBinding.class);
            // Header holders get no listener, which is why onItemClick can cast its item to
            // StudyType.
            holder.itemView.setOnClickListener(view -> onItemClick(holder, view));
            return holder;
        }
    }

    @SensorsDataInstrumented
    private void onItemClick(BindingViewHolder holder, View view) {
        ClickUtil.onViewClick(view);
        // A row that was removed, or whose data changed before the next layout, reports
        // NO_POSITION; the click is then ignored.
        if (listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            StudyType type = (StudyType) getItemAt(holder.getAdapterPosition());
            listener.onTypeSelected(type);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<?> holder, int position) {
        Object item = getItemAt(position);
        // The header branch casts the holder's root view to TextView, so the group layout's root
        // must be a TextView.
        if (item instanceof StudyTypeGroup) {
            ((TextView) holder.itemView).setText(((StudyTypeGroup) item).name);
        } else if (item instanceof StudyType) {
            LanguageStudyTypeItemBinding binding = (LanguageStudyTypeItemBinding) holder.binding;
            StudyType type = (StudyType) item;

            binding.titleText.setText(type.name);
            binding.icon.setImageResource(R.drawable.icon_preview);

            // The thumbnail size depends on the view width, so wait for layout if it is not measured yet
            if (binding.icon.getWidth() == 0) {
                binding.icon.post(() -> loadPreviewImage(binding.icon, type.previewUrl));
            } else {
                loadPreviewImage(binding.icon, type.previewUrl);
            }
        }
    }

    /**
     * The thumbnail URL is built from the view's current width, so calling this before layout
     * would request width 0; icon_preview is passed to the loader as well.
     */
    public final void loadPreviewImage(ImageView imageView, String url) {
        ImageLoader.loadWithSize(
                ImageUrlUtils.getThumbnailUrl(url, imageView.getWidth()),
                imageView,
                R.drawable.icon_preview);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setGroups(List<StudyTypeGroup> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    public void setOnStudyTypeClickListener(OnStudyTypeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // One row per group plus one per type; a null typeList adds nothing. Groups with 2 and 3
        // types give 2 + 2 + 3 = 7 rows.
        if (groups == null) return 0;

        final int groupCount = groups.size();
        int size = groupCount;
        for (StudyTypeGroup g : groups) {
            if (g.typeList != null) {
                size += g.typeList.size();
            }
        }
        return size;
    }

    // Flattened list: each group header is followed by its study types
    public Object getItemAt(int position) {
        // Subtracts the rows each group uses. With group A holding 2 types and B holding 3,
        // position 3 becomes 2 after A's header, is not below 2, drops to 0 and returns B;
        // position 4 returns B's first type. Positions past the end return null.
        int p = position;
        for (StudyTypeGroup g : groups) {
            if (p == 0) {
                return g;
            }
            p--;

            if (g.typeList == null) {
                continue;
            }
            if (p < g.typeList.size()) {
                return g.typeList.get(p);
            } else {
                p -= g.typeList.size();
            }
        }
        return null;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The lookup is installed only if a GridLayoutManager is already set when the adapter
        // attaches. With span count 3 a header fills its row and types sit three to a row, so each
        // group starts on a new row.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Group headers take the whole row
                    if (getItemAt(position) instanceof StudyTypeGroup) {
                        return gridLayoutManager.getSpanCount();
                    } else {
                        return 1;
                    }
                }
            });
        }
    }
}
