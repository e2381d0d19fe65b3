/*
 * Binds a grid of TattooMaterial thumbnails, marking VIP items and recording an exposure event on
 * each bind, and reports taps with the adapter position at tap time. Tag, tag position, page info
 * and span count are plain fields read when a row is bound, so changing them affects only rows
 * bound afterwards. Exposure rows and columns are derived from the position and spanCount, so
 * spanCount has to match the grid's column count for them to be right.
 */
package app.material.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import adapter2.BindingViewHolder;

import app.image.ImageLoader;

import com.landarix.basiclib.util.ImageUrlUtils;
import com.landarix.material.databinding.TattooMaterialPanelItemBinding;
import com.landarix.material.model.entity.TattooMaterial;
import com.landarix.sensors.SensorsClient;
import com.landarix.sensors.TrackConstants;
import com.landarix.sensors.model.ResourceExposureEvent;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import material2.AppResources;

import org.json.JSONObject;

public class TattooMaterialAdapter extends RecyclerView.Adapter<BindingViewHolder<TattooMaterialPanelItemBinding>> {
    /**
     * Initial spanCount, kept until setSpanCount receives a positive value.
     */
    public static final int DEFAULT_SPAN_COUNT = 4;

    public List<TattooMaterial> materials;
    public OnItemClickListener clickListener;
    @Nullable
    public String tagId;
    @Nullable
    public String tagName;
    @Nullable
    public String pageCode;
    @Nullable
    public String pageName;
    @Nullable
    public String pageTitle;
    /**
     * The default -1, like 0, leaves tag position out of the exposure event, which only sends
     * values above 0.
     */
    public int tagPosition = -1;
    /** 网格列数，用于计算曝光事件的 row/column */
    public int spanCount = DEFAULT_SPAN_COUNT;

    /**
     * Switches to FIT_CENTER only after a successful load; on failure the CENTER_INSIDE set before
     * loading stays.
     */
    private static void applyFitCenter(ImageView imageView, Boolean success) {
        if (success) {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }

    @SensorsDataInstrumented
    private void onItemClick(BindingViewHolder<TattooMaterialPanelItemBinding> holder, View v) {
        ClickUtil.onViewClicked(v);
        // Position is looked up at tap time and NO_POSITION is ignored, so a reused holder reports
        // the row it currently shows.
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION && clickListener != null) {
            clickListener.onItemClick(v, position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Nullable
    public TattooMaterial getMaterial(int position) {
        // Returns null instead of throwing for a null list or an index outside it.
        if (materials != null && position >= 0 && position < materials.size()) {
            return materials.get(position);
        }
        return null;
    }

    /**
     * 埋点：纹身贴素材曝光
     */
    public final void reportExposure(View view, TattooMaterial material, int position) {
        // Any exception while building or sending the event is swallowed, so a tracking failure
        // does not abort binding.
        try {
            ResourceExposureEvent event = new ResourceExposureEvent();
            
            event.setElementType("resource");
            event.setResourceType("纹身素材");
            event.setResourceId(material.id);
            event.setResourceName(material.getName());
            event.setType(0);
            event.setFree(!material.getVIPMaterial());
            event.setAuthor(material.getAuthor());

            String exposureTagId = tagId;
            // The recent-use sentinel tag id is replaced by the label 最近使用 before
            // TrackConstants.resolveMaterialTagId resolves it together with the tag name.
            if ("__tattoo_panel_recent__".equals(exposureTagId)) {
                exposureTagId = "最近使用";
            }
            String resolvedTagId =
                    TrackConstants.resolveMaterialTagId(exposureTagId, tagName);
            // Tag id and tag name are set only when non-empty, so blank tag fields stay out of the
            // event.
            if (!TextUtils.isEmpty(resolvedTagId)) {
                event.setTagId(resolvedTagId);
            }
            if (!TextUtils.isEmpty(tagName)) {
                event.setTagName(tagName);
            }
            if (tagPosition > 0) {
                event.setTagPosition(tagPosition);
            }

            // 计算 row/column
            int columns = Math.max(spanCount, 1);
            event.setRow(position / columns + 1);
            event.setColumn(position % columns + 1);
            
            JSONObject props = ResourceExposureEvent.getProperties(event);
            addPageInfo(props);
            SensorsClient.addExposureView(view, "AppElementDisplay", props, String.valueOf(position));
        } catch (Exception ignored) {
        }
    }

    /**
     * Adds page_code, page_name and page_title only when each is non-empty, and does nothing for a
     * null object.
     */
    private void addPageInfo(@Nullable JSONObject json) {
        if (json == null) return;
        try {
            if (!TextUtils.isEmpty(pageCode)) {
                json.put("page_code", pageCode);
            }
            if (!TextUtils.isEmpty(pageName)) {
                json.put("page_name", pageName);
            }
            if (!TextUtils.isEmpty(pageTitle)) {
                json.put("page_title", pageTitle);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public int getItemCount() {
        return materials == null ? 0 : materials.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<TattooMaterialPanelItemBinding> holder, int position) {
        // The holder's current binding position is used instead of the position parameter, and a
        // position outside the list leaves the holder untouched.
        int pos = holder.getBindingAdapterPosition();
        
        if (materials != null && pos >= 0 && pos < materials.size()) {
            ImageView squareImage = holder.binding.squareImageView;
            TattooMaterial material = materials.get(pos);
            // deleteImageView is set either way on each valid bind, so a recycled holder's earlier
            // visibility is overwritten.
            holder.binding.deleteImageView.setVisibility(material.getVIPMaterial() ? View.VISIBLE : View.GONE);
            String url = ImageUrlUtils.getThumbnailUrl(material.url, SystemBarUtils.getScreenWidth());
            // CENTER_INSIDE is set before every load so a holder reused from a loaded item starts
            // over until applyFitCenter switches it back.
            squareImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            ImageLoader.loadAsBitmapWithListener(url, squareImage, AppResources.DrawableRes.tattoo_placeholder,
                    0,
                    success -> applyFitCenter(squareImage, success));
            
            reportExposure(holder.itemView, material, pos);
        }

    }

    @NonNull
    @Override
    public BindingViewHolder<TattooMaterialPanelItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BindingViewHolder<TattooMaterialPanelItemBinding> holder = BindingViewHolder.create(parent,
                TattooMaterialPanelItemBinding.class);
        holder.itemView.setOnClickListener(v -> onItemClick(holder, v));
        return holder;
    }

    public void setMaterials(List<TattooMaterial> data) {
        materials = data;
        notifyDataSetChanged();
    }

    public void setTag(@Nullable String tagId, @Nullable String tagName) {
        // Sets tag position to -1, which reportExposure leaves out.
        setTagWithPosition(tagId, tagName, -1);
    }

    public void setTagWithPosition(@Nullable String tagId, @Nullable String tagName, int tagPosition) {
        this.tagId = tagId;
        this.tagName = tagName;
        this.tagPosition = tagPosition;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    public void setPageInfo(@Nullable String pageCode, @Nullable String pageName, @Nullable String pageTitle) {
        this.pageCode = pageCode;
        this.pageName = pageName;
        this.pageTitle = pageTitle;
    }

    public void setSpanCount(int spanCount) {
        // Zero or negative counts are ignored and the previous value stays.
        if (spanCount > 0) {
            this.spanCount = spanCount;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
