/*
 * Shows tattoo materials in a grid with no header, so adapter positions equal items indices. Each
 * row gets a fixed image height computed from the column width and the material's dimensions,
 * clamped between minItemWidth and maxItemWidth. That height plus itemSpacing is stored in
 * positionById and applied to the row. Preview bitmaps load asynchronously and are applied only if
 * boundItems still maps the binding to the same material. Exposure events carry tab, tag and row
 * and column details derived from the position and columns, and item clicks pass through
 * TaskScheduler before reaching the TattooActionListener.
 */
package app.material.adapter;

import app.storage.CategoryNames;

import org.jetbrains.annotations.NotNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import adapter2.BindingViewHolder;
import app.image.ImageLoader;
import com.landarix.basiclib.util.ImageUrlUtils;
import com.landarix.basiclib.util.TaskScheduler;
import com.landarix.material.databinding.HomeTattooIsItemBinding;
import com.landarix.material.model.entity.TattooHotMaterial;
import com.landarix.sensors.SensorsClient;
import com.landarix.sensors.TrackConstants;
import com.landarix.sensors.model.ResourceExposureEvent;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * <h3>文身热门 Adapter</h3>
 */
public final class TattooHotAdapter extends BaseMaterialAdapter<BindingViewHolder<?>, HomeTattooIsItemBinding, TattooHotAdapter.TattooActionListener, TattooHotMaterial> {

    /**
     * Default column count; setSpanCount changes columns, not this constant.
     */
    public static final int spanCount = 2;
    /**
     * computeItemHeight uses minItemWidth and maxItemWidth as the lower and upper bounds of the
     * image height in pixels; itemSpacing is added to that height to get the row height.
     */
    public static final int minItemWidth = SystemBarUtils.dpToPx(120.0F);
    public static final int maxItemWidth = SystemBarUtils.dpToPx(364.0F);
    public static final int itemSpacing = SystemBarUtils.dpToPx(12.0F);

    @Nullable
    public String tagId;
    @Nullable
    public String tagName;
    /**
     * -1 means no tag position, since only values above 0 are reported.
     */
    public int tagPosition = -1;
    /**
     * Column count used to derive row and column in exposure events; setSpanCount keeps it
     * positive.
     */
    public int columns = spanCount;
    private final Map<HomeTattooIsItemBinding, TattooHotMaterial> boundItems = new WeakHashMap<>();
    /**
     * Turned into a tab name through CategoryNames for exposure events.
     */
    public final int tabId;
    @NotNull
    public final String resourceType;

    public TattooHotAdapter(int tabId, @NotNull String resourceType) {
        this.tabId = tabId;
        this.resourceType = resourceType;
    }

    /**
     * Scales the material's height to the column width and clamps the result. At a density of 3
     * the bounds are 360 and 1092 px. Width 500 with a 1000x1500 material gives 750, while
     * 1000x3000 gives 1500, which is clamped to 1092. Any non-positive input returns the minimum.
     */
    public static int computeItemHeight(int width, int itemWidth, int itemHeight) {
        if (width <= 0) {
            return minItemWidth;
        }
        if (itemWidth <= 0 || itemHeight <= 0) {
            return minItemWidth;
        }
        int scaledHeight = Math.round(width * (float) itemHeight / itemWidth);
        return Math.max(minItemWidth, Math.min(maxItemWidth, scaledHeight));
    }

    @Override
    public void bindItem(@NonNull BindingViewHolder<?> holder, int position) {
        // With no header, position indexes items directly.
        TattooHotMaterial material = items.get(position);

        HomeTattooIsItemBinding binding = (HomeTattooIsItemBinding) holder.binding;

        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.image.getLayoutParams();
        // Missing dimensions become 0, which computeItemHeight turns into the minimum height.
        int width = Optional.ofNullable(material.width).orElse(0);
        int height = Optional.ofNullable(material.height).orElse(0);
        // A null VIP flag hides the badge.
        boolean isVip = Optional.ofNullable(material.isVip).orElse(false);
        int itemHeight = computeItemHeight(measureItemWidth(holder.itemView), width, height);
        // Clearing the ratio lets the explicit pixel height set the image size.
        lp.dimensionRatio = null;
        lp.height = itemHeight;
        binding.image.setLayoutParams(lp);
        binding.badge.setVisibility(isVip ? View.VISIBLE : View.GONE);

        // The row is pinned to the image height plus spacing, and the same value is stored in
        // positionById.
        int rowHeight = itemHeight + itemSpacing;
        positionById.put(material.id, rowHeight);
        ViewGroup.LayoutParams rowParams = holder.itemView.getLayoutParams();
        rowParams.height = rowHeight;
        holder.itemView.setLayoutParams(rowParams);
        // Clears the recycled bitmap and shows the placeholder icon until a preview arrives.
        binding.image.setImageResource(0);
        binding.icon.setVisibility(View.VISIBLE);
        // Recorded before loadPreview, so applyPreviewBitmap can reject a bitmap meant for an
        // earlier item.
        boundItems.put(binding, material);
        loadPreview(material, binding, position);
        trackExposure(holder.itemView, material, position);
    }

    @Override
    public BindingViewHolder<?> createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        BindingViewHolder<?> holder = BindingViewHolder.create(parent, HomeTattooIsItemBinding.class);
        holder.itemView.setOnClickListener(v -> onTattooItemClicked(holder, v));
        return holder;
    }

    private void onTattooClick(BindingViewHolder<?> holder, View view) {
        dispatchItemClick(holder, view);
    }

    @Override
    public boolean hasHeader() {
        return false;
    }

    public interface TattooActionListener extends HotMaterialClickListener<TattooHotMaterial> {}

    public void setTagInfo(@Nullable String tagId, @Nullable String tagName, int tagPosition) {
        this.tagId = tagId;
        this.tagName = tagName;
        this.tagPosition = tagPosition;
    }

    /**
     * Non-positive counts are ignored, leaving the previous column count.
     */
    public void setSpanCount(int spanCount) {
        if (spanCount > 0) {
            columns = spanCount;
        }
    }

    @Override
    public void trackExposure(View view, TattooHotMaterial material, int pos) {
        ResourceExposureEvent event = new ResourceExposureEvent();
        event.setResourceType(resourceType);
        event.setResourceId(material.id);
        event.setResourceName(material.name);
        event.setType(0);
        // A null VIP flag is reported as not free.
        event.setFree(!Optional.ofNullable(material.isVip).orElse(true));
        event.setAuthor(material.author);
        event.setTabName(CategoryNames.getCategoryName(tabId));
        // Reported positions are 1-based.
        event.setPosition(pos + 1);
        event.setElementType("resource");
        // Tag id, name and position are each added only when present, and tagPosition must be
        // above 0.
        String resolvedTagId = TrackConstants.resolveMaterialTagId(tagId, tagName);
        if (!TextUtils.isEmpty(resolvedTagId)) {
            event.setTagId(resolvedTagId);
        }
        if (!TextUtils.isEmpty(tagName)) {
            event.setTagName(tagName);
        }
        if (tagPosition > 0) {
            event.setTagPosition(tagPosition);
        }
        // Row and column are 1-based and derived from the 0-based position; with 2 columns, pos 5
        // gives row 3, column 2. columns is floored at 1 so the division never uses zero.
        int col = Math.max(columns, 1);
        int row = pos / col + 1;
        int column = pos % col + 1;
        event.setRow(row);
        event.setColumn(column);
        SensorsClient.addExposureView(view, "AppElementDisplay",
                ResourceExposureEvent.getProperties(event), String.valueOf(pos));
    }

    @Override
    public void loadPreview(TattooHotMaterial item, HomeTattooIsItemBinding binding, int pos) {
        View view = binding.getRoot();
        // A zero width means no layout yet, so the load is retried after layout and reposts while
        // the width stays 0. An empty preview URL leaves the placeholder.
        if (view.getWidth() == 0) {
            view.post(() -> {
                loadPreviewAfterLayout(view, item, binding, pos);
            });
            return;
        }
        if (TextUtils.isEmpty(item.previewImage)) {
            return;
        }
        int width = binding.image.getWidth();
        String thumbnailUrl = ImageUrlUtils.getThumbnailUrl(item.previewImage, width);
        ImageLoader.loadBitmap(view.getContext(), thumbnailUrl, (bitmap) -> {
            applyPreviewBitmap(pos, item, binding, bitmap);
        });
    }

    public final void loadPreviewAfterLayout(View view, TattooHotMaterial item, HomeTattooIsItemBinding binding, int pos) {
        // Drops the retry once the activity is destroyed; the view's context is cast to Activity.
        if (!((Activity) view.getContext()).isDestroyed()) {
            loadPreview(item, binding, pos);
        }
    }

    /**
     * No header offset here. The bitmap is shown only if the list still holds this item at pos and
     * the binding is still bound to it; a null bitmap leaves the placeholder.
     */
    public final void applyPreviewBitmap(int pos, TattooHotMaterial item, HomeTattooIsItemBinding binding, Bitmap bitmap) {
        if (pos < items.size() && item.equals(items.get(pos)) && boundItems.get(binding) == item) {
            if (bitmap != null) {
                ImageLoader.showBitmap(bitmap, binding.image);
                binding.icon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds the row view to read the image width. Before layout that width is 0, so half of the
     * screen width minus 44 dp is used: on a 1080 px screen at density 3 that is (1080 - 132) / 2
     * = 474.
     */
    public static int measureItemWidth(@NonNull View view) {
        // 使用 HomeTattooIsItemBinding 获取图片视图
        HomeTattooIsItemBinding binding = HomeTattooIsItemBinding.bind(view);
        int w = binding.image.getWidth();
        if (w > 0) {
            return w;
        }
        return (SystemBarUtils.getScreenWidth() - SystemBarUtils.dpToPx(44.0F)) / 2;
    }

    @SensorsDataInstrumented
    private void onTattooItemClicked(BindingViewHolder<?> holder, View v) {
        // A null view is only tracked, and nothing is dispatched.
        if (v == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        ClickUtil.recordClick(v);
        // Hands dispatchItemClick to TaskScheduler under a fixed key with a 1000 ms value; when it
        // runs depends on that scheduler.
        TaskScheduler.runOnMainThenSchedule(
                "TattooHotItemOnClick",
                () -> dispatchItemClick(holder, v),
                1000L,
                TimeUnit.MILLISECONDS
        );
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void dispatchItemClick(BindingViewHolder<?> holder, View v) {
        // Reads the position when dispatch runs, so a row removed in the meantime gives a negative
        // position and the click is dropped.
        int pos = holder.getAbsoluteAdapterPosition();
        if (pos < 0) {
            return;
        }
        TattooHotMaterial material = items.get(pos);
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(v, pos, material);
        }
    }
}
