/*
 * Shows sticker materials in a grid with a thumbnail preview, collect and VIP badges and a
 * download animation, and registers every bound item with analytics. The preview URL is sized from
 * the measured width of the first preview view, which is cached in previewWidth; until layout
 * provides a width, binding retries on the item's message queue. buildExposureEvent is static so
 * StickerGridAdapter can build the same event from its own fields, and createExposureEvent feeds
 * it this adapter's fields. Exposures are not deduplicated here, so each bind registers the view
 * again.
 */
package app.note.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

import adapter2.BindingViewHolder;

import app.image.ImageLoader;
import app.note.config.ResourceIds.Animations;
import app.note.config.ResourceIds.Images;
import app.printer2.PrinterUtils;
import app.ui.adapter.ClickableAdapter;

import com.landarix.basiclib.util.ActivityStack;
import com.landarix.basiclib.util.ImageUrlUtils;
import com.landarix.material.model.entity.MaterialLabelVos;
import com.landarix.material.model.entity.NewMaterial;
import com.landarix.note.databinding.NoteStickerItemBinding;
import com.landarix.sensors.SensorsClient;
import com.landarix.sensors.TrackConstants;
import com.landarix.sensors.model.ResourceExposureEvent;

import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class StickerAdapter extends ClickableAdapter<BindingViewHolder<NoteStickerItemBinding>> {
    public final static int DEFAULT_SPAN_COUNT = 4;

    public final Activity activity;
    public List<NewMaterial> materials;

    /**
     * 0 means not yet measured. Once set, the width is reused for every later item and is never
     * reset here.
     */
    public int previewWidth = 0;
    @Nullable
    public String tagId;
    @Nullable
    public String tagName;
    public String seriesName;
    /**
     * -1 means unknown; only positive values are sent.
     */
    public int tagPosition = -1;
    /**
     * Grid columns for the analytics row and column; setSpanCount ignores values of 0 or less.
     */
    public int spanCount = DEFAULT_SPAN_COUNT;

    @SuppressLint("NotifyDataSetChanged")
    public void setMaterials(List<NewMaterial> materials) {
        this.materials = materials;
        notifyDataSetChanged();
    }

    public void setTagInfo(@Nullable String tagId, @Nullable String tagName, int tagPosition) {
        this.tagId = tagId;
        this.tagName = tagName;
        this.tagPosition = tagPosition;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public void setSpanCount(int spanCount) {
        if (spanCount > 0) {
            this.spanCount = spanCount;
        }
    }

    public StickerAdapter(Activity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return materials == null ? 0 : materials.size();
    }

    public void reportExposure(View view, NewMaterial material, int position) {
        try {
            SensorsClient.addExposureView(view, "AppElementDisplay", ResourceExposureEvent.getProperties(createExposureEvent(material, position)), String.valueOf(position));
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Reads material fields directly, so material must be non-null. Tag, series and grid values
     * are passed in, so it does not depend on any adapter's state.
     */
    public static ResourceExposureEvent buildExposureEvent(NewMaterial material, int position, @Nullable String seriesName, @Nullable String tagId,
                                                           @Nullable String tagName, int tagPosition, int spanCount) {
        ResourceExposureEvent event = new ResourceExposureEvent();
        event.setResourceType("素材");
        event.setResourceId(material.id);
        event.setResourceName(material.name);
        event.setType(0);
        event.setElementType("resource");
        // A null isVip counts as VIP, so free is reported only when isVip is explicitly false.
        event.setFree(!Optional.ofNullable(material.isVip).orElse(true));
        event.setAuthor(material.author);
        List<MaterialLabelVos> labels = material.labelVosList;
        // Null labels are skipped, and labels are set only when at least one name was collected.
        if (labels != null && !labels.isEmpty()) {
            ArrayList<String> result = new ArrayList<>();
            for (MaterialLabelVos label : labels) {
                if (label == null) {
                    continue;
                }
                result.add(label.name);
            }
            if (!result.isEmpty()) {
                event.setLabels(result);
            }
        }
        event.setSeriesName(seriesName);
        event.setRecallSource(material.recallSource);
        event.setFrom(material.from);
        event.setRequestId(material.requestId);
        // The tag id is resolved together with the series name, and the tag name falls back to the
        // series name when tagName is empty.
        String resolvedTagId = TrackConstants.resolveMaterialTagId(tagId, seriesName);
        if (!TextUtils.isEmpty(resolvedTagId)) {
            event.setTagId(resolvedTagId);
        }
        if (!TextUtils.isEmpty(tagName)) {
            event.setTagName(tagName);
        } else if (!TextUtils.isEmpty(seriesName)) {
            event.setTagName(seriesName);
        }
        if (tagPosition > 0) {
            event.setTagPosition(tagPosition);
        }
        // 1-based grid coordinates: with spanCount 4, position 5 is row 2, column 2.
        int safeSpanCount = Math.max(spanCount, 1);
        event.setRow(position / safeSpanCount + 1);
        event.setColumn(position % safeSpanCount + 1);
        return event;
    }

    public final ResourceExposureEvent createExposureEvent(NewMaterial material, int position) {
        return buildExposureEvent(material, position, seriesName, tagId, tagName, tagPosition, spanCount);
    }

    public void setMaterialState(int position, NewMaterial.STATE state) {
        // Changes the state on the shared material object and redraws the row, so
        // bindDownloadAnimation picks up the new state.
        materials.get(position).state = state;
        notifyItemChanged(position);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<NoteStickerItemBinding> holder, int i) {
        super.onBindViewHolder(holder, i);
        // Uses the holder's current position, not the index argument.
        int position = holder.getBindingAdapterPosition();
        if (position < 0 || position >= materials.size()) {
            return;
        }

        bindPreview(holder, position);

        NewMaterial material = materials.get(position);
        if (material.isCollect) {
            holder.binding.collect.setVisibility(View.VISIBLE);
        } else {
            holder.binding.collect.setVisibility(View.GONE);
        }
        // The icon depends on the printer mode reported by PrinterUtils and is set on every bind,
        // before the badge's visibility is decided.
        holder.binding.vip.setImageResource(PrinterUtils.isSpecialOrSimulated() ? Images.SPECIAL_ICON : Images.NORMAL_ICON);
        // Here a null isVip hides the badge, although the analytics event treats null as not free.
        boolean isVip = Boolean.TRUE.equals(material.isVip);
        if (isVip) {
            holder.binding.vip.setVisibility(View.VISIBLE);
        } else {
            holder.binding.vip.setVisibility(View.GONE);
        }

        bindDownloadAnimation(holder, position);
        reportExposure(holder.itemView, material, position);
    }

    private void bindPreview(BindingViewHolder<NoteStickerItemBinding> holder, int position) {
        // The width is measured once, on the first bound preview; later tiles reuse it without
        // measuring.
        if (previewWidth == 0) {
            previewWidth = holder.binding.sticker.getWidth();
            if (previewWidth == 0) {
                // 如果view还没有测量完毕，getWidth()拿到的就是0，需要等待测量完毕再获取
                holder.itemView.post(() -> bindPreview(holder, position));
                return;
            }
        }

        ImageView preview = holder.binding.sticker;
        String url = materials.get(position).previewImage;
        // Requests a thumbnail scaled to the measured width instead of the full image.
        url = ImageUrlUtils.getThumbnailUrl(url, previewWidth);
        // CENTER_INSIDE applies while the placeholder shows; onPreviewLoaded switches to
        // FIT_CENTER only after a successful load.
        preview.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ImageLoader.loadAsBitmapWithListener(url,
                preview,
                Images.PLACEHOLDER,
                0,
                isSuccess -> onPreviewLoaded(position, holder, preview, isSuccess));
    }

    public final void onPreviewLoaded(int targetPosition, BindingViewHolder<NoteStickerItemBinding> holder, ImageView preview, Boolean isSuccess) {
        // The load callback can arrive after the activity has gone, and in that case it is
        // ignored.
        if (!ActivityStack.getInstance().isAlive(activity)) {
            return;
        }
        // 因为多次不同 position 的 item 可能共用一个 preview，所以需要判断一下是否对应更新
        int position = holder.getBindingAdapterPosition();
        // A failed load keeps CENTER_INSIDE on the placeholder.
        if (isSuccess && targetPosition == position) {
            preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }

    private void bindDownloadAnimation(BindingViewHolder<NoteStickerItemBinding> holder, int position) {
        NewMaterial material = materials.get(position);
        // Starting only while the view is hidden, and stopping only while it is visible, keeps
        // rebinding from restarting a running loop. The loading animation is set and made to
        // repeat indefinitely each time it starts.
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

    @NonNull
    @Override
    public BindingViewHolder<NoteStickerItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BindingViewHolder.create(parent, NoteStickerItemBinding.class);
    }
}
