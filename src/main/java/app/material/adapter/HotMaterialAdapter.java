/*
 * Shows materials in a staggered grid, with one full-width header row that holds a horizontal
 * group strip. The adapter treats position 0 as the header, so every item lookup and change
 * notification shifts by one between adapter positions and the items list. Binding sizes the image
 * cell from the material's width and height. It reuses a row height cached in positionById once a
 * preview has loaded, then starts an asynchronous preview load whose bitmap is accepted only if
 * boundItems still ties the row to the same material. Clicks and collect toggles find the material
 * from the holder's current position and forward it to the ActionListener.
 */
package app.material.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import adapter2.BindingViewHolder;
import app.image.ImageLoader;
import com.landarix.basiclib.util.ImageUrlUtils;
import com.landarix.material.databinding.HotMaterialItemBinding;
import com.landarix.material.databinding.MaterialHotHeaderItemBinding;
import com.landarix.material.model.entity.MaterialLabelVos;
import com.landarix.material.model.entity.NewMaterial;
import com.landarix.material.model.entity.NewMaterialGroup;
import com.landarix.sensors.SensorsClient;
import com.landarix.sensors.model.ResourceExposureEvent;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import android.annotation.SuppressLint;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * <h3>热门素材适配器</h3>
 *
 * <p>
 *     以瀑布流形式展示的素材.
 * </p>
 * <ul>
 * <li>包含一个头视图, 为  {@link MaterialHotHeaderItemBinding} 对应布局. </li>
 * <li>包含多个普通视图, 为 {@link NewMaterial} 对应视图. </li>
 * </ul>
 */
public final class HotMaterialAdapter extends BaseMaterialAdapter<BindingViewHolder<?>, HotMaterialItemBinding, HotMaterialAdapter.ActionListener, NewMaterial> {
    /**
     * Passed unchanged to a new MaterialGroupAdapter each time the header row binds; setGroups
     * replaces it and rebinds every row.
     */
    @Nullable
    public List<NewMaterialGroup> groups;

    /**
     * Records which material each item binding last showed, so a preview that arrives after the
     * row was recycled can be recognised and dropped. Keys are weakly held, so entries for
     * discarded bindings can disappear.
     */
    private final Map<HotMaterialItemBinding, NewMaterial> boundItems = new WeakHashMap<>();

    public HotMaterialAdapter() {}

    /**
     * The int argument is ignored; both constructors build the same adapter.
     */
    public HotMaterialAdapter(int i) {}

    @Override
    public void bindItem(@NonNull BindingViewHolder<?> holder, int position) {
        // 不同的视图有不同的绑定方式
        if (holder.binding instanceof HotMaterialItemBinding) {
            // Position 0 is the header row, so adapter position p maps to items index p - 1.
            NewMaterial material = items.get(position - 1);
            HotMaterialItemBinding binding = (HotMaterialItemBinding) holder.binding;
            // Must be recorded before loadPreview, so showPreview can match the late bitmap
            // against this material.
            boundItems.put(binding, material);
            setHorizontalPadding(binding.container, 6);
            ConstraintLayout.LayoutParams params = ((ConstraintLayout.LayoutParams) binding.shapeableImageView.getLayoutParams());
            // Missing dimensions fall back to 0 by 1, giving a ratio of 0 and therefore the 9:16
            // cell.
            Integer width = Optional.ofNullable(material.width).orElse(0);
            Integer height = Optional.ofNullable(material.height).orElse(1);
            // A null VIP flag is treated as VIP, so the badge shows.
            Boolean isVip = Optional.ofNullable(material.isVip).orElse(true);
            // 设置图片宽高比
            float ratio = (float) width / height;
            // Ratios wider than 9:16 keep the material's own proportions, while equal or taller
            // ones are capped at 9:16. For 1000x500 the ratio is 2 and the cell becomes 1000:500.
            // For 1080x1920 the ratio equals 0.5625 and the cell is 9:16, and 600x2000 (0.3) also
            // gives 9:16.
            if (9f/16f < ratio) {
                params.dimensionRatio = width + ":" + height;
            } else {
                params.dimensionRatio = "9:16";
            }
            binding.shapeableImageView.setLayoutParams(params);

            binding.textView.setText(material.getLabelVosStr());
            // 更新是否收藏
            binding.firstLayout.setSelected(material.isCollect);
            // 更新 VIP 标识是否显示
            binding.thirdImageView.setVisibility(isVip ? View.VISIBLE : View.GONE);
            // positionById holds a row height saved after an earlier preview load. Reusing it
            // keeps the staggered column from jumping when a row is rebound; rows without one wrap
            // their content until a height is saved.
            Integer height1 = positionById.get(material.id);
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (height1 != null) {
                lp.height = height1;
            } else {
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            holder.itemView.setLayoutParams(lp);
            // Clears the previous bitmap of a recycled view and shows the placeholder icon until
            // showPreview hides it.
            binding.shapeableImageView.setImageResource(0);
            binding.secondImageView.setVisibility(View.VISIBLE);
            // 更新预览图
            loadPreview(material, binding, position);
            // Exposure is registered with the adapter position as the key, header included.
            trackExposure(holder.itemView, material, position);

        } else {
            // The header gets a fresh group adapter on every bind, fed the current groups; a group
            // click reaches the ActionListener as onItemSelected.
            MaterialGroupAdapter adapter = new MaterialGroupAdapter(0);
            ((MaterialHotHeaderItemBinding) holder.binding).recyclerView.setAdapter(adapter);
            adapter.setGroups(groups);
            adapter.setOnGroupClickListener(HotMaterialAdapter.this::notifySelection);
        }
    }

    @Override
    public BindingViewHolder<?> createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        BindingViewHolder<?> holder;
        // Integer.MIN_VALUE is the view type treated as the header; any other type builds a
        // material item row.
        if (viewType == Integer.MIN_VALUE) {
            holder = BindingViewHolder.create(parent, MaterialHotHeaderItemBinding.class);
            holder.itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(@NonNull View v) {
                    // The layout params are of the staggered type only once the view is attached
                    // to the grid, so full span is set here; it stretches the header across every
                    // column.
                    ViewGroup.LayoutParams lp = v.getLayoutParams();
                    if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                        ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(@NonNull View v) {

                }
            });
        } else {
            holder = BindingViewHolder.create(parent, HotMaterialItemBinding.class);
            // Listeners are attached once per holder and read the holder's current position when
            // fired, so they stay correct after recycling.
            holder.itemView.setOnClickListener(v -> onItemClick(holder, v));
            HotMaterialItemBinding binding = (HotMaterialItemBinding) holder.binding;
            binding.secondLayout.setOnClickListener(v -> onMoreClick(holder, v));
            binding.firstLayout.setOnClickListener(v -> {
                handleCollectClick(holder, binding, v);
            });
        }
        return holder;
    }

    @SensorsDataInstrumented
    private void onItemClick(BindingViewHolder<?> holder, View view) {
        ClickUtil.recordClick(view);
        // NO_POSITION means the row is being removed or not yet laid out, so the click is dropped;
        // otherwise the index is shifted past the header.
        int pos = holder.getAdapterPosition();
        if (pos == RecyclerView.NO_POSITION) {
            return;
        }
        NewMaterial material = items.get(pos - 1);
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(view, pos, material);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onMoreClick(BindingViewHolder<?> holder, View view) {
        int pos = holder.getAdapterPosition();
        if (pos == RecyclerView.NO_POSITION) {
            return;
        }
        NewMaterial material = items.get(pos - 1);
        if (onItemClickListener != null) {
            onItemClickListener.onMoreAction(view, pos, material);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public boolean hasHeader() {
        return true;
    }

    /**
     * Replaces the header groups and rebinds every row, which also rebinds the header with the new
     * list.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setGroups(List<NewMaterialGroup> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    public void setHorizontalPadding(View view, int dp) {
        if (view == null) {
            return;
        }
        // Converts dp to pixels and applies the result to left and right only, keeping top and
        // bottom padding; bindItem calls this with 6 for each item row.
        int dp4 = SystemBarUtils.dpToPx(dp);
        view.setPadding(dp4, view.getPaddingTop(), dp4, view.getPaddingBottom());
    }

    /**
     * Copies collect states from materials onto items with the same id, comparing every item
     * against every entry. Only rows whose state actually changes are refreshed, at i + 1 to skip
     * the header. If materials holds one id twice with different states, the later entry wins.
     * Nothing happens when either list is null.
     */
    public void syncCollectStates(List<NewMaterial> materials) {
        if (items == null || materials == null) {
            return;
        }
        int size = items.size();
        for (int i = 0; i < size; i++) {

            for (NewMaterial material : materials) {
                if (TextUtils.equals(material.id, items.get(i).id) && items.get(i).isCollect != material.isCollect) {
                    items.get(i).isCollect = material.isCollect;
                    notifyItemChanged(i + 1);
                }
            }
        }
    }

    /**
     * Updates only the first item with this id whose collect state differs, refreshing its row at
     * i + 1 because of the header, then stops. Items already in the given state are skipped.
     */
    public void updateCollectState(NewMaterial material) {
        if (items == null || material == null) {
            return;
        }
        int size = items.size();
        for (int i = 0; i < size; i++) {
            if (TextUtils.equals(material.id, items.get(i).id) && items.get(i).isCollect != material.isCollect) {
                items.get(i).isCollect = material.isCollect;
                notifyItemChanged(i + 1);
                return;
            }
        }
    }

    public interface ActionListener extends HotMaterialClickListener<NewMaterial> {
        /**
         * 当收藏按钮点击时回调.
         */
        void onCollectToggled(View view, int pos, NewMaterial material);

        /**
         * 当 secondLayout 被点击时回调.
         */
        void onMoreAction(View view, int pos, NewMaterial material);

        /**
         * 当头部分组被点击时回调.
         */
        void onItemSelected(View view, int pos, boolean hasTask);
    }

    @Override
    public void trackExposure(View view, NewMaterial material, int pos) {
        ResourceExposureEvent event = new ResourceExposureEvent();
        event.setResourceType("素材");
        event.setResourceId(material.id);
        event.setResourceName(material.name);
        event.setType(0);
        // A null VIP flag is reported as not free, matching the badge rule in bindItem.
        event.setFree(!Optional.ofNullable(material.isVip).orElse(true));
        event.setAuthor(material.author);
        List<MaterialLabelVos> labelVos = material.labelVosList;
        // Null label entries are skipped, and labels are set only when at least one name remains,
        // so an all-null list reports no labels.
        if (labelVos != null && !labelVos.isEmpty()) {
            ArrayList<String> labels = new ArrayList<>();
            for (MaterialLabelVos vos : labelVos) {
                if (vos == null) {
                    continue;
                }
                labels.add(vos.name);
            }
            if (!labels.isEmpty()) {
                event.setLabels(labels);
            }
        }
        event.setTabName("热门");
        event.setRecallSource(material.recallSource);
        event.setFrom(material.from);
        event.setRequestId(material.requestId);
        // Exposure is registered against the row view, keyed by the adapter position including the
        // header.
        SensorsClient.addExposureView(view, "AppElementDisplay", ResourceExposureEvent.getProperties(event), String.valueOf(pos));
    }

    @Override
    public void loadPreview(NewMaterial item, HotMaterialItemBinding binding, int pos) {
        View view = binding.getRoot();
        // A width of 0 means the row has not been laid out, so the thumbnail size is unknown. The
        // load is retried after layout and posts again while the width stays 0.
        if (view.getWidth() == 0) {
            view.post(() -> {
                bindWhenAttached(view, item, binding, pos);
            });
            return;
        }
        // An empty preview URL leaves the placeholder showing; otherwise the thumbnail URL is
        // sized to the image view's current width.
        if (!TextUtils.isEmpty(item.previewImage)) {
            int width = binding.shapeableImageView.getWidth();
            String thumbnailUrl = ImageUrlUtils.getThumbnailUrl(item.previewImage, width);
            ImageLoader.loadBitmap(view.getContext(), thumbnailUrl, (bitmap) -> {
                showPreview(pos, item, binding, view, bitmap);
            });
        }
    }

    private void bindWhenAttached(View view, NewMaterial item, HotMaterialItemBinding binding, int pos) {
        // Skips the retry once the hosting activity is destroyed; the view's context is cast to
        // Activity.
        if (!((Activity) view.getContext()).isDestroyed()) {
            loadPreview(item, binding, pos);
        }
    }

    private void saveItemHeight(NewMaterial item, View view) {
        // Stores the laid-out row height under the material id, so bindItem can give the row a
        // fixed height on later binds.
        positionById.put(item.id, view.getHeight());
    }

    /**
     * The load finishes later, so the bitmap is shown only if the list still holds this item at
     * pos - 1 and the row is still bound to it. A null bitmap leaves the placeholder visible.
     */
    public final void showPreview(int pos, NewMaterial item, HotMaterialItemBinding binding, View view, Bitmap bitmap) {
        // Converts the adapter position to an items index past the header.
        pos -= 1;
        if (pos < items.size() && item.equals(items.get(pos)) && boundItems.get(binding) == item) {
            if (bitmap != null) {
                ImageLoader.showBitmap(bitmap, binding.shapeableImageView);
                binding.secondImageView.setVisibility(View.GONE);
                // Only a row that still wraps its content needs its height saved, since rows with
                // a cached height already have one. Posting waits until the new bitmap is laid
                // out, so the saved height includes it.
                if (view.getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    binding.shapeableImageView.post(() -> {
                        saveItemHeight(item, view);
                    });
                }
            }
        }
    }

    /**
     * Forwards the header strip's group click, passing the strip's last flag on as hasTask.
     */
    private void notifySelection(View view, int pos, boolean hasTask) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemSelected(view, pos, hasTask);
        }
    }

    @SensorsDataInstrumented
    private void handleCollectClick(BindingViewHolder<?> holder, HotMaterialItemBinding binding, View v) {
        int pos = holder.getAdapterPosition();
        if (pos == RecyclerView.NO_POSITION) {
            return;
        }
        NewMaterial material = items.get(pos - 1);
        // The flip is made on the shared item before the listener is told, so the listener sees
        // the new state. The button is then updated directly, without rebinding the row.
        material.isCollect = !material.isCollect;
        if (onItemClickListener != null) {
            onItemClickListener.onCollectToggled(v, pos, material);
        }
        binding.firstLayout.setSelected(material.isCollect);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
