/*
 * Shows at most the first ten materials of a series, followed by one trailing "more" tile, and
 * forwards taps on either kind of tile together with the series name. setData replaces the list
 * and the name together and redraws everything. getItemCount and getItemViewType make every
 * position before the last a material tile and the last one the "more" tile. getMaterialAt returns
 * null for anything past the ten-item cap or the end of the list, so binding skips that position.
 */
package app.material.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import adapter2.BindingViewHolder;
import app.base2.MessageResources;
import app.image.ImageLoader;
import com.landarix.material.databinding.NewMaterialItemBinding;
import com.landarix.material.databinding.NewMaterialMoreItemBinding;
import com.landarix.material.model.entity.NewMaterial;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;
import java.util.Optional;

import androidx.annotation.NonNull;
import android.annotation.SuppressLint;

public class NewMaterialAdapter extends RecyclerView.Adapter<BindingViewHolder<?>> {
    /**
     * Cap on material tiles; list items beyond this index are never shown.
     */
    public static final int MAX_DISPLAY_COUNT = 10;
    public static final int VIEW_TYPE_MATERIAL = 0;
    public static final int VIEW_TYPE_MORE = 1;

    public List<NewMaterial> materials;
    public String seriesName;
    public NewMaterialListener listener;

    private Object getMaterialAt(int position) {
        if (position == RecyclerView.NO_POSITION) {
            return null;
        }
        if (materials == null || position >= materials.size() || position >= MAX_DISPLAY_COUNT) {
            return null;
        }
        return materials.get(position);
    }

    @SensorsDataInstrumented
    private void onItemClick(BindingViewHolder<?> holder, View v) {
        ClickUtil.checkClick(v);
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION && listener != null) {
            // The listener gets the row position and the series name, not the material's id.
            listener.onItemClick(v, position, seriesName);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onMoreClick(BindingViewHolder<?> holder, View v) {
        ClickUtil.checkClick(v);
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION && listener != null) {
            listener.onMoreClick(v, seriesName);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<?> holder, int position) {
        Object binding = getMaterialAt(position);
        // The "more" tile's position yields null from getMaterialAt, so binding returns here and
        // that holder's binding is never cast to NewMaterialItemBinding.
        if (!(binding instanceof NewMaterial)) {
            return;
        }

        NewMaterialItemBinding vb = (NewMaterialItemBinding) holder.binding;
        ImageView imageView = vb.imageOne;
        ImageView imageThree = vb.imageThree;
        ImageView imageTwo = vb.imageTwo;

        NewMaterial material = materials.get(position);
        ImageLoader.load2(material.previewImage, imageView);

        imageThree.setVisibility(Optional.ofNullable(material.isVip).orElse(false) ? View.VISIBLE : View.GONE);

        // Collect state is shown by swapping the image resource, not by a selected state.
        if (material.isCollect) {
            imageTwo.setImageResource(MessageResources.drawable.collect_checked);
        } else {
            imageTwo.setImageResource(MessageResources.drawable.collect_unchecked);
        }
    }

    @NonNull
    @Override
    public BindingViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BindingViewHolder<?> holder;
        if (viewType == VIEW_TYPE_MATERIAL) {
            holder = BindingViewHolder.create(parent, NewMaterialItemBinding.class);
            holder.itemView.setOnClickListener(v -> onItemClick(holder, v));
        } else {
            holder = BindingViewHolder.create(parent, NewMaterialMoreItemBinding.class);
            holder.itemView.setOnClickListener(v -> onMoreClick(holder, v));
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        if (materials == null) {
            return 0;
        } else if (materials.size() < MAX_DISPLAY_COUNT) {
            // One extra row is added for the "more" tile: 3 materials give 4 rows, an empty list
            // gives 1 row holding only the tile, and 15 materials give 11 rows.
            return materials.size() + 1;
        } else {
            return MAX_DISPLAY_COUNT + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 4 rows, positions 0 to 2 are material tiles and position 3 is the "more" tile.
        return position < getItemCount() - 1 ? VIEW_TYPE_MATERIAL : VIEW_TYPE_MORE;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(String name, List<NewMaterial> materials) {
        this.materials = materials;
        this.seriesName = name;
        notifyDataSetChanged();
    }

    public void setListener(NewMaterialListener listener) {
        this.listener = listener;
    }

    public interface NewMaterialListener {
        void onItemClick(View view, int position, String seriesName);

        void onMoreClick(View view, String seriesName);
    }
}
