/*
 * Shows up to MAX_ITEMS materials of one channel followed by a single trailing more cell. Binding
 * a material row sets its left margin, posts a thumbnail load sized to the image width, shows the
 * VIP badge and wires a collect toggle that flips the model's isCollect and reports it to the
 * listener. Every such bind also reports the row to callback along with source. Row clicks pass
 * the position and channel; the more cell passes only the channel.
 */
package app.material.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import adapter2.BindingViewHolder;
import app.image.ImageLoader;
import com.landarix.basiclib.util.ImageUrlUtils;
import com.landarix.material.databinding.NewMaterialItemBinding;
import com.landarix.material.databinding.NewMaterialMoreItemBinding;
import com.landarix.material.model.entity.NewMaterial;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;
import java.util.Optional;

import material2.AppResources;

public class NewMaterialAdapter2 extends RecyclerView.Adapter<BindingViewHolder<?>> {

    /**
     * Caps the material rows shown; longer lists are cut off before the more cell.
     */
    public static final int MAX_ITEMS = 10;
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_MORE = 1;

    public List<NewMaterial> materials;
    public String channel;
    public String source;
    public OnMaterialActionListener listener;
    public SearchResultAdapter.MaterialSelectListener callback;
    /**
     * Taken from the layout's own margin each time an item holder is created, and restored on
     * every position but the first.
     */
    private int defaultLeftMargin;

    /**
     * Gives null for NO_POSITION, for a position past the list, and for anything at or beyond
     * MAX_ITEMS, so the trailing more cell gets no data.
     */
    private Object getItemAt(int position) {
        if (position == RecyclerView.NO_POSITION) {
            return null;
        }

        if (materials == null || position >= materials.size() || position >= MAX_ITEMS) {
            return null;
        }

        return materials.get(position);
    }

    private static void loadPreview(NewMaterial material, ImageView imageOne) {
        String url = ImageUrlUtils.getThumbnailUrl(material.previewImage, imageOne.getWidth());
        ImageLoader.loadSized(url, imageOne, AppResources.DrawableRes.placeholder);
    }

    @Override
    public int getItemCount() {
        if (materials == null) {
            return 0;
        }
        // One extra slot for the more cell: 3 materials give 4 items, 25 give 11, an empty list
        // gives 1, a null list gives 0.
        return materials.size() >= MAX_ITEMS ? MAX_ITEMS + 1 : materials.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the more cell.
        if (position < getItemCount() - 1) {
            return TYPE_ITEM;
        }
        return TYPE_MORE;
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<?> holder, int position) {
        Object item = getItemAt(position);
        ViewBinding binding;
        // The more cell yields null here and is left unbound.
        if (item instanceof NewMaterial) {
            binding = holder.binding;
            NewMaterialItemBinding newMaterialBinding = (NewMaterialItemBinding) binding;
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) newMaterialBinding.contentLayout.getLayoutParams();
            // The first row gets 15dp; the others are reset to the default because recycled
            // holders keep whatever margin they had.
            params.leftMargin = position == 0 ? SystemBarUtils.dpToPx(15.0F) : defaultLeftMargin;
            newMaterialBinding.contentLayout.setLayoutParams(params);
            NewMaterial material = materials.get(position);
            ImageView imageOne = newMaterialBinding.imageOne;
            ImageView imageThree = newMaterialBinding.imageThree;
            ImageView imageTwo = newMaterialBinding.imageTwo;

            // Posted so the load runs after layout, when getWidth returns the measured width used
            // to pick the thumbnail size.
            imageOne.post(() -> loadPreview(material, imageOne));
            imageThree.setVisibility(Optional.ofNullable(material.isVip).orElse(false) ? View.VISIBLE : View.GONE);

            // 收藏按钮初始化
            imageTwo.setSelected(material.isCollect);
            // Rebound on every bind so it captures the current material. With no listener the
            // click is only tracked and the state is not toggled.
            imageTwo.setOnClickListener(v -> {
                if (listener != null) {
                    material.isCollect = !material.isCollect;
                    listener.onCollectClick(v, material);

                    // 收藏状态刷新
                    imageTwo.setSelected(material.isCollect);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            // Called on every bind, so setCallback must have been called before any material row
            // is bound.
            this.callback.onMaterialSelected(holder.itemView, material, position, source);
        }
    }

    @NonNull
    @Override
    public BindingViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BindingViewHolder<?> holder;
        if (viewType == TYPE_ITEM) {
            holder = BindingViewHolder.create(parent, NewMaterialItemBinding.class);
            // Overwritten by each new item holder with the freshly inflated margin, before binding
            // changes it.
            defaultLeftMargin = ((ViewGroup.MarginLayoutParams) ((NewMaterialItemBinding) holder.binding).contentLayout.getLayoutParams()).leftMargin;
            holder.itemView.setOnClickListener(v -> onItemClick(holder, v));
        } else {
            holder = BindingViewHolder.create(parent, NewMaterialMoreItemBinding.class);
            holder.itemView.setOnClickListener(v -> onMoreClick(holder, v));
        }
        return holder;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setMaterials(String channel, List<NewMaterial> materials) {
        this.materials = materials;
        this.channel = channel;

        notifyDataSetChanged();
    }

    public void setListener(OnMaterialActionListener listener) {
        this.listener = listener;
    }

    public void setSource(String source) {
        this.source = source;
    }

    @SensorsDataInstrumented
    private void onItemClick(BindingViewHolder<?> holder, View v) {
        ClickUtil.handleClick(v);
        int position = holder.getAdapterPosition();
        // The position is resolved at click time; NO_POSITION during a layout change skips the
        // listener.
        if (position != RecyclerView.NO_POSITION && listener != null) {
            listener.onItemClick(v, position, channel);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onMoreClick(BindingViewHolder<?> holder, View v) {
        ClickUtil.handleClick(v);
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION && listener != null) {
            listener.onMoreClick(v, channel);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setCallback(SearchResultAdapter.MaterialSelectListener callback) {
        this.callback = callback;
    }

    public interface OnMaterialActionListener {
        void onItemClick(View v, int position, String channel);

        void onMoreClick(View v, String channel);

        void onCollectClick(View v, NewMaterial Material);
    }
}
