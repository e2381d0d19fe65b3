/*
 * A paged version of the sticker grid built on a load-more adapter. setMaterials swaps in the list
 * and reports the page result through onLoadComplete, and getDataCount gives the parent the number
 * of data rows. Binding matches StickerAdapter: measured preview width, VIP badge, download
 * animation and an exposure event built by StickerAdapter.buildExposureEvent, so both grids report
 * the same fields. Clicks send the holder's position to the listener and then redraw every data
 * row. isInvalidPosition guards list access, because the list can be null or replaced while posted
 * work is pending.
 */
package app.note.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import adapter2.BindingViewHolder;

import app.image.ImageLoader;
import app.note.config.ResourceIds.Animations;
import app.note.config.ResourceIds.Images;
import app.printer2.PrinterUtils;

import com.landarix.basiclib.util.ActivityStack;
import com.landarix.basiclib.util.ImageUrlUtils;
import com.landarix.basicres.view.adapter.ThemeLoadMoreAdapter;
import com.landarix.material.model.entity.NewMaterial;
import com.landarix.note.databinding.NoteStickerItemBinding;
import com.landarix.sensors.SensorsClient;
import com.landarix.sensors.model.ResourceExposureEvent;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import android.annotation.SuppressLint;

import java.util.List;
import java.util.Optional;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class StickerGridAdapter extends ThemeLoadMoreAdapter<BindingViewHolder<NoteStickerItemBinding>> {
    public final Activity activity;
    public List<NewMaterial> materials;
    /**
     * Receives the clicked position. When it is null, a click still reaches the analytics click
     * tracking but does nothing else.
     */
    public OnItemClickListener itemClickListener;

    public int previewWidth = 0;
    @Nullable
    public String tagId;
    @Nullable
    public String tagName;
    public String seriesName;
    public int tagPosition = -1;
    /**
     * Columns for the analytics row and column, as in StickerAdapter; setSpanCount keeps the value
     * positive.
     */
    public int spanCount = 4;

    @SuppressLint("NotifyDataSetChanged")
    public void setMaterials(List<NewMaterial> materials, boolean isSuccess, boolean isNoMore) {
        this.materials = materials;
        onLoadComplete(isSuccess, isNoMore);
    }

    public void setTagInfo(@Nullable String tagId, @Nullable String tagName, int tagPosition) {
        this.tagId = tagId;
        this.tagName = tagName;
        this.tagPosition = tagPosition;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public void setSpanCount(int spanCount) {
        if (spanCount > 0) {
            this.spanCount = spanCount;
        }
    }

    public StickerGridAdapter(Activity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public int getDataCount() {
        return materials == null ? 0 : materials.size();
    }

    public void reportExposure(View view, NewMaterial material, int position) {
        try {
            SensorsClient.addExposureView(view, "AppElementDisplay",
                    ResourceExposureEvent.getProperties(
                            StickerAdapter.buildExposureEvent(material, position, seriesName, tagId, tagName, tagPosition, spanCount)
                    ),
                    String.valueOf(position));
        } catch (Exception e) {
            // ignore
        }
    }

    public void setMaterialState(int position, NewMaterial.STATE state) {
        materials.get(position).state = state;
        notifyItemChanged(position);
        // 下载中或者下载成功后 调用通知当前位置变更
    }

    @Override
    public BindingViewHolder<NoteStickerItemBinding> createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        BindingViewHolder<NoteStickerItemBinding> holder = BindingViewHolder.create(parent, NoteStickerItemBinding.class);
        // The listener is attached once per created holder and reads the position at click time,
        // so it stays correct after the holder is recycled.
        holder.itemView.setOnClickListener(view -> onItemClick(holder, view));
        return holder;
    }

    @Override
    public void bindItem(@NonNull BindingViewHolder<NoteStickerItemBinding> holder, int i) {
        int position = holder.getBindingAdapterPosition();
        if (position < 0 || position >= materials.size()) {
            return;
        }

        if (isInvalidPosition(position)) {
            return;
        }

        bindPreview(holder, position);

        NewMaterial material = materials.get(position);
        // A null entry skips the badge and the download state; bindPreview, called just above,
        // also returns early for it.
        if (material == null) {
            return;
        }
        holder.binding.vip.setImageResource(PrinterUtils.isSpecialOrSimulated() ? Images.SPECIAL_ICON : Images.NORMAL_ICON);
        // A null isVip hides the badge.
        boolean isVip = Optional.ofNullable(material.isVip).orElse(false);
        if (isVip) {
            holder.binding.vip.setVisibility(View.VISIBLE);
        } else {
            holder.binding.vip.setVisibility(View.GONE);
        }

        bindDownloadState(holder, position);

        reportExposure(holder.itemView, material, position);
    }

    @SensorsDataInstrumented
    private void onItemClick(BindingViewHolder<NoteStickerItemBinding> holder, View view) {
        ClickUtil.onViewClick(view);
        // The position is read at click time. NO_POSITION means the item is not currently laid out
        // at a valid position, and the click is dropped.
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION && itemClickListener != null) {
            itemClickListener.onClick(view, position);
            // After the listener runs, every data row from 0 to getDataCount is redrawn, so any
            // selection or state change it made appears.
            notifyItemRangeChanged(0, getDataCount());
        }
        // Click tracking runs for every click, including dropped ones.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void bindPreview(BindingViewHolder<NoteStickerItemBinding> holder, int position) {
        // Measured once and cached. Until layout gives a non-zero width, the bind is posted again
        // and retried.
        if (previewWidth == 0) {
            previewWidth = holder.binding.sticker.getWidth();
            if (previewWidth == 0) {
                // 如果view还没有测量完毕，getWidth()拿到的就是0，需要等待测量完毕再获取
                holder.itemView.post(() -> bindPreview(holder, position));
                return;
            }
        }
        // Checked again here because a posted retry runs later, when the list may have shrunk or
        // been replaced. A null entry has no preview to load.
        if (isInvalidPosition(position) || materials.get(position) == null) {
            return;
        }
        ImageView preview = holder.binding.sticker;
        String url = materials.get(position).previewImage;
        url = ImageUrlUtils.getThumbnailUrl(url, previewWidth);
        // CENTER_INSIDE applies while the placeholder shows; FIT_CENTER follows only after a
        // successful load for the same position.
        preview.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ImageLoader.loadAsBitmapWithListener(url,
                preview,
                Images.PLACEHOLDER,
                0,
                isSuccess -> onPreviewLoaded(position, holder, preview, isSuccess));
    }

    public final void onPreviewLoaded(int targetPosition, BindingViewHolder<NoteStickerItemBinding> holder, ImageView preview, Boolean isSuccess) {
        // The callback can arrive after the activity has gone, and in that case it is ignored.
        if (!ActivityStack.getInstance().isAlive(activity)) {
            return;
        }
        // 因为多次不同 position 的 item 可能共用一个 preview，所以需要判断一下是否对应更新
        int position = holder.getBindingAdapterPosition();
        if (isSuccess && targetPosition == position) {
            preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }

    private void bindDownloadState(BindingViewHolder<NoteStickerItemBinding> holder, int position) {
        // Covers a stale position from a later rebind. The entry is assumed non-null, because
        // bindItem has already returned for null entries.
        if (isInvalidPosition(position)) {
            return;
        }
        NewMaterial material = materials.get(position);
        if (material.state == NewMaterial.STATE.DOWNLOADING && holder.binding.animDownloadProgress.getVisibility() == View.GONE) {
            holder.binding.animDownloadProgress.setVisibility(View.VISIBLE);
            holder.binding.animDownloadProgress.setAnimation(Animations.LOADING);
            holder.binding.animDownloadProgress.setRepeatCount(Animation.INFINITE);
            holder.binding.animDownloadProgress.playAnimation();
        } else if (material.state != NewMaterial.STATE.DOWNLOADING && holder.binding.animDownloadProgress.getVisibility() == View.VISIBLE) {
            holder.binding.animDownloadProgress.pauseAnimation();
            holder.binding.animDownloadProgress.setVisibility(View.GONE);
        }
    }

    /**
     * True for a null list or for any index outside 0 to size-1.
     */
    public final boolean isInvalidPosition(int position) {
        return materials == null || position < 0 || position >= materials.size();
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

}
