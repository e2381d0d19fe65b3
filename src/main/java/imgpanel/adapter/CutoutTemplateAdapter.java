/*
 * Shows AI cutout templates as thumbnails sized to each template's aspect ratio, tracks one
 * selected template by id, and overlays a progress bar on it while the selection is being applied.
 * The host sets a selection with selectTemplate or refreshSelection, then reports progress through
 * setProgress. A bind with progress of 100 or more hides the overlay 30 ms later and clears
 * showProgress, which lets clicks through again. Each bind also caches the row's measured width
 * per template id and registers an exposure event for analytics.
 */
package imgpanel.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoader;
import com.landarix.imgpanel.databinding.MaterialTemplateItemBinding;
import com.landarix.imgpanel.model.entity.AICutoutTemplate;
import com.landarix.sensors.SensorsClient;
import com.landarix.sensors.model.ResourceExposureEvent;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adapter2.BindingViewHolder;
import androidx.annotation.NonNull;
import android.annotation.SuppressLint;
import material2.AppResources;

public class CutoutTemplateAdapter extends RecyclerView.Adapter<BindingViewHolder<MaterialTemplateItemBinding>> {

    public TemplateSelectListener listener;
    public List<AICutoutTemplate> templates;

    /**
     * Id of the selected template, set by clicks and selectTemplate and compared against each row
     * in onBindViewHolder.
     */
    public String selectedId;
    /**
     * Id that was highlighted at the last refresh, kept so its row can be rebound when the
     * selection moves.
     */
    public String previousSelectedId;
    /**
     * While true, taps on any row are ignored by onItemClick.
     */
    public boolean showProgress = false;
    public int progress;
    /**
     * Row rebound by setProgress; it is assigned only in refreshSelection.
     */
    public int selectedIndex;
    public static final float RATIO_9_16 = 9f / 16f;
    /**
     * Widths measured after a thumbnail loads, keyed by template id, so later binds reuse a fixed
     * width instead of wrapping content.
     */
    public final Map<String, Integer> widthCache = new HashMap<>();

    public interface TemplateSelectListener {
        void onTemplateSelected(int position, String id, String url);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setTemplates(List<AICutoutTemplate> templates) {
        this.templates = templates;
        notifyDataSetChanged();
    }

    public void setOnTemplateSelectListener(TemplateSelectListener listener) {
        this.listener = listener;
    }

    public void selectTemplate(String id, boolean isSelectFirst) {
        // selectedId is assigned before refreshSelection, so refreshSelection always takes its
        // matching branch and starts the progress overlay on that row.
        selectedId = id;
        refreshSelection(id);
        if (isSelectFirst) {
            // findSelectedIndex falls back to 0 for an unknown id, so the first template is
            // reported then; templates and listener must be set and the list must not be empty.
            int index = findSelectedIndex();
            AICutoutTemplate template = templates.get(index);
            listener.onTemplateSelected(index, template.id, template.thumbnailUrl);
        }
    }

    /**
     * Returns the index of the first template whose id equals selectedId, or 0 when no id is
     * selected, no list is set, or nothing matches.
     */
    public int findSelectedIndex() {
        if (selectedId == null || templates == null) {
            return 0;
        }
        for (int i = 0; i < templates.size(); i++) {
            if (TextUtils.equals(templates.get(i).id, selectedId)) {
                return i;
            }
        }
        return 0;
    }

    public void clearSelection() {
        // Rows of both the current and the previous id are rebound so their highlight is removed;
        // with no selectedId nothing is rebound, but both ids are still cleared.
        if (selectedId != null && templates != null) {
            for (int i = 0, size = templates.size(); i < size; i++) {
                if (TextUtils.equals(templates.get(i).id, selectedId)) {
                    notifyItemChanged(i);
                }
                if (TextUtils.equals(templates.get(i).id, previousSelectedId)) {
                    notifyItemChanged(i);
                }
            }
        }
        selectedId = previousSelectedId = null;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        int pos = selectedIndex;
        // Only the row at selectedIndex is rebound; the bar updates only if that row's id equals
        // selectedId and showProgress is true.
        notifyItemChanged(pos);
    }

    public void refreshSelection(String selectedId) {
        // A different id resets progress, hides the overlay and clears the selection instead of
        // moving it.
        if (!TextUtils.equals(selectedId, this.selectedId)) {
            this.progress = 0;
            this.showProgress = false;
            clearSelection();
            return;
        }
        if (this.selectedId != null && templates != null) {
            for (int i = 0, size = templates.size(); i < size; i++) {
                if (TextUtils.equals(templates.get(i).id, this.selectedId)) {
                    // The matching row starts the overlay at 0 progress, and the previously
                    // highlighted row is rebound so it loses its highlight.
                    this.selectedIndex = i;
                    this.progress = 0;
                    this.showProgress = true;
                    notifyItemChanged(i);
                }
                if (TextUtils.equals(templates.get(i).id, previousSelectedId)) {
                    notifyItemChanged(i);
                }
            }
        }
        // Remembered so the next refresh or clearSelection can rebind this row.
        previousSelectedId = this.selectedId;
    }

    @SensorsDataInstrumented
    private void onItemClick(BindingViewHolder<MaterialTemplateItemBinding> vh, View v) {
        ClickUtil.recordClick(v);
        int position = vh.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION
                && listener != null && !showProgress) {
            // Only selectedId changes here and no row is rebound, so the highlight appears on a
            // later refresh or bind.
            selectedId = templates.get(position).id;
            AICutoutTemplate template = templates.get(position);
            listener.onTemplateSelected(position, template.id, template.thumbnailUrl);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @NonNull
    @Override
    public BindingViewHolder<MaterialTemplateItemBinding> onCreateViewHolder(
            @NonNull ViewGroup parent, int viewType) {
        BindingViewHolder<MaterialTemplateItemBinding> vh =
                BindingViewHolder.create(parent, MaterialTemplateItemBinding.class);
        vh.itemView.setOnClickListener(v -> onItemClick(vh, v));
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<MaterialTemplateItemBinding> vh, int position) {
        ImageView thumbnailImage = vh.binding.mtItemThumbnail;

        AICutoutTemplate template = templates.get(position);
        if (TextUtils.equals(selectedId, template.id)) {
            vh.binding.rootView.setSelected(true);
            if (showProgress) {
                vh.binding.progressBar.setProgress(progress);
                vh.binding.clipAlbumItem.setVisibility(View.VISIBLE);
                // When progress reaches 100 the overlay is hidden after 30 ms and showProgress is
                // cleared, which unblocks clicks.
                if (progress >= 100) {
                    vh.binding.clipAlbumItem.postDelayed(() -> {
                        vh.binding.clipAlbumItem.setVisibility(View.GONE);
                        showProgress = false;
                    }, 30);
                }
            }
        } else {
            vh.binding.clipAlbumItem.setVisibility(View.GONE);
            vh.binding.rootView.setSelected(false);
        }
        ConstraintLayout.LayoutParams lp =
                (ConstraintLayout.LayoutParams) vh.binding.mtItemCard.getLayoutParams();
        // Templates wider than 9:16 keep their own ratio, narrower ones are given 9:16; for
        // example, 1080x1920 gives 0.5625, which is not greater than RATIO_9_16, so "9:16", while
        // 1080x1080 gives 1.0 and "1080:1080".
        float ratio = template.width / (float) template.height;
        if (RATIO_9_16 < ratio) {
            lp.dimensionRatio = template.width + ":" + template.height;
        } else {
            lp.dimensionRatio = "9:16";
        }
        // The card width is the current height parameter times the template's own ratio, even when
        // dimensionRatio was set to 9:16.
        lp.width = (int) (lp.height * ratio);
        vh.binding.mtItemCard.setLayoutParams(lp);

        // Use the measured width once known, wrap content until then
        int itemWith = ViewGroup.LayoutParams.WRAP_CONTENT;
        View itemView = vh.itemView;
        Integer width = widthCache.get(template.id);
        ViewGroup.LayoutParams itemViewLp = itemView.getLayoutParams();
        if (width != null) {
            itemViewLp.width = width;
        } else {
            itemViewLp.width = itemWith;
        }
        itemView.setLayoutParams(itemViewLp);
        ImageLoader.loadAsBitmapWithListener(
                template.thumbnailUrl,
                thumbnailImage,
                AppResources.DrawableRes.placeholder,
                0,
                success -> {
            // The width is cached only while the row still wraps content, and it is read in a
            // posted runnable so layout has finished.
            if (success && itemView.getLayoutParams().width == itemWith) {
                thumbnailImage.post(() -> widthCache.put(template.id, itemView.getWidth()));
            }
        });
        // Every bind registers the row for exposure tracking with its template id and position.
        trackExposure(vh.itemView, template, position);
    }

    @Override
    public int getItemCount() {
        return templates == null ? 0 : templates.size();
    }

    public void trackExposure(View view, AICutoutTemplate template, int position) {
        if (template == null) {
            return;
        }
        ResourceExposureEvent event = new ResourceExposureEvent();
        event.setResourceId(String.valueOf(template.id));
        event.setResourceType("AI抠图模板");
        event.setPosition(position);

        SensorsClient.addExposureView(view, "AppElementDisplay",
                ResourceExposureEvent.getProperties(event), String.valueOf(position));
    }
}
