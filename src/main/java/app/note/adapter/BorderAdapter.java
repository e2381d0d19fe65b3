/*
 * Shows border records as a grid of selectable tiles, each with an image, a VIP badge, a selection
 * frame and a download animation, and reports each border once to analytics when it is first
 * bound. The list, the selected id, the tag info and the span count are plain fields set by the
 * caller. setBorders replaces the list and redraws every row, while setSelectedBorder and
 * setBorderState redraw only the rows they affect. onBindViewHolder reads these fields on every
 * bind, so the tag info and span count must be set before items appear for the exposure events to
 * carry them.
 */
package app.note.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import adapter2.BindingViewHolder;

import app.image.ImageLoader;
import app.note.config.ResourceIds.Images;
import app.ui.adapter.ClickableAdapter;

import com.landarix.note.databinding.ItemNoteBorderBinding;
import com.landarix.note.model.entity.border.BorderRecord;
import com.landarix.sensors.SensorsClient;
import com.landarix.sensors.TrackConstants;
import com.landarix.sensors.model.ResourceExposureEvent;

import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BorderAdapter extends ClickableAdapter<BindingViewHolder<ItemNoteBorderBinding>> {
    public final static int DEFAULT_SPAN_COUNT = 4;

    public List<BorderRecord> borders;
    public String selectedBorderId;
    /**
     * Tag id of the tab that shows this list; when it is non-empty it takes precedence over
     * categoryId in exposure events.
     */
    public @Nullable
    String tagId;
    @Nullable
    public final String categoryId;
    @Nullable
    public String tagName;
    /**
     * -1 means unknown; only values above 0 are sent as the tag position.
     */
    public int tagPosition = -1;
    /**
     * Grid column count, used only to turn a position into an analytics row and column;
     * setSpanCount ignores values of 0 or less.
     */
    public int spanCount = DEFAULT_SPAN_COUNT;
    /**
     * Ids of borders already reported. Entries are never removed here, so a border is reported at
     * most once per adapter, even when it is rebound or the list is replaced.
     */
    public final Set<Long> exposedIds = new HashSet<>();

    public BorderAdapter(@Nullable String categoryId) {
        super(0);
        borders = new ArrayList<>();
        this.categoryId = categoryId;
    }

    @Override
    public int getItemCount() {
        return borders == null ? 0 : borders.size();
    }

    /**
     * Returns null instead of throwing when the list is null or the position is out of range.
     */
    public BorderRecord getBorder(int position) {
        if (borders == null || position < 0 || position >= borders.size()) {
            return null;
        }
        return borders.get(position);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setBorders(List<BorderRecord> borders) {
        // A null list becomes an empty one, so size() calls on this path need no null check.
        this.borders = borders == null ? new ArrayList<>() : borders;
        notifyDataSetChanged();
    }

    public void setTagInfo(@Nullable String tagId, @Nullable String tagName, int tagPosition) {
        this.tagId = tagId;
        this.tagName = tagName;
        this.tagPosition = tagPosition;
    }

    public void setSelectedBorder(String borderId) {
        String oldId = selectedBorderId;
        // TextUtils.equals treats two nulls as equal, so selecting the same id again, or clearing
        // the selection twice, redraws nothing.
        if (TextUtils.equals(oldId, borderId)) {
            return;
        }
        selectedBorderId = borderId;
        if (borders == null) {
            return;
        }
        // Only the row that lost the selection and the row that gained it are redrawn. Ids are
        // compared as strings, so id 12 matches "12".
        for (int i = 0; i < borders.size(); i++) {
            BorderRecord border = borders.get(i);
            if (border == null) {
                continue;
            }
            String borderStringId = String.valueOf(border.id);
            if (borderStringId.equals(oldId) || borderStringId.equals(borderId)) {
                notifyItemChanged(i);
            }
        }
    }

    public void setSpanCount(int spanCount) {
        if (spanCount > 0) {
            this.spanCount = spanCount;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<ItemNoteBorderBinding> holder, int i) {
        super.onBindViewHolder(holder, i);
        // Uses the holder's current adapter position instead of the index argument, and binds
        // nothing if that position is stale or out of range.
        int position = holder.getBindingAdapterPosition();
        if (position < 0 || position >= borders.size()) {
            return;
        }
        BorderRecord border = borders.get(position);
        if (border == null) {
            // A null record only hides the selection frame; the image and the badge keep whatever
            // the recycled view already showed.
            bindSelection(holder, null);
            return;
        }

        ImageLoader.loadWithPlaceholder(border.imageUrl, holder.binding.ivBorder, Images.PLACEHOLDER);
        boolean isVip = border.isVip;
        holder.binding.ivVip.setVisibility(isVip ? View.VISIBLE : View.GONE);

        bindSelection(holder, border);
        bindDownloadState(holder, position);

        reportExposure(holder.itemView, border, position);
    }

    private void bindDownloadState(BindingViewHolder<ItemNoteBorderBinding> holder, int position) {
        if (position < 0 || position >= borders.size() || borders.get(position) == null) {
            return;
        }
        BorderRecord border = borders.get(position);
        // The current visibility is checked, so the animation starts or stops only when the state
        // changes, and rebinding a row that is downloading does not restart it.
        if (border.state == BorderRecord.STATE.DOWNLOADING && holder.binding.animDownloadProgress.getVisibility() == View.GONE) {
            holder.binding.animDownloadProgress.setVisibility(View.VISIBLE);
            holder.binding.animDownloadProgress.playAnimation();
        } else if (border.state != BorderRecord.STATE.DOWNLOADING && holder.binding.animDownloadProgress.getVisibility() == View.VISIBLE) {
            holder.binding.animDownloadProgress.setVisibility(View.GONE);
            holder.binding.animDownloadProgress.cancelAnimation();
        }
    }

    /**
     * Public, so a caller can refresh a holder's selection frame directly. The frame shows only
     * when the record's id, as a string, equals selectedBorderId.
     */
    public final void bindSelection(BindingViewHolder<ItemNoteBorderBinding> holder, BorderRecord border) {
        if (border == null) {
            holder.binding.vSelectedBorder.setVisibility(View.GONE);
            return;
        }
        String borderStringId = String.valueOf(border.id);
        boolean isSelected = borderStringId.equals(selectedBorderId);
        holder.binding.vSelectedBorder.setVisibility(isSelected ? View.VISIBLE : View.GONE);
    }

    /**
     * Changes the record inside the shared list and redraws that row, so bindDownloadState shows
     * or hides the progress animation for the new state. Out-of-range positions and null entries
     * are ignored.
     */
    public void setBorderState(int position, BorderRecord.STATE state) {
        if (position < 0 || position >= borders.size()) {
            return;
        }

        BorderRecord border = borders.get(position);
        if (border == null) {
            return;
        }

        border.state = state;
        notifyItemChanged(position);
    }

    public void reportExposure(View view, BorderRecord border, int position) {
        if (border == null) {
            return;
        }
        long key = border.id;
        // Dedupes by border id before the event is built. The id is recorded even if sending then
        // throws, so a failed report is not retried.
        if (exposedIds.contains(key)) {
            return;
        }
        exposedIds.add(key);
        try {
            ResourceExposureEvent event = new ResourceExposureEvent();
            event.setResourceId(String.valueOf(border.id));
            event.setResourceType("边框");
            event.setResourceName(border.borderName);
            // A non-empty tagId wins, otherwise categoryId is used. The result then goes through
            // resolveMaterialTagId together with tagName, and an empty result is left off the
            // event.
            String resolvedTagId = categoryId;
            if (!TextUtils.isEmpty(tagId)) {
                resolvedTagId = tagId;
            }
            resolvedTagId = TrackConstants.resolveMaterialTagId(resolvedTagId, tagName);
            if (!TextUtils.isEmpty(resolvedTagId)) {
                event.setTagId(resolvedTagId);
            }
            if (!TextUtils.isEmpty(tagName)) {
                event.setTagName(tagName);
            }
            int safeTagPosition = tagPosition;
            if (safeTagPosition > 0) {
                event.setTagPosition(safeTagPosition);
            }
            // Row and column are 1-based. With spanCount 4, position 9 gives row 9/4+1 = 3 and
            // column 9%4+1 = 2. Math.max prevents a division by zero.
            int safeSpanCount = Math.max(spanCount, 1);
            event.setRow(position / safeSpanCount + 1);
            event.setColumn(position % safeSpanCount + 1);
            SensorsClient.addExposureView(view,
                    "AppElementDisplay",
                    ResourceExposureEvent.getProperties(event),
                    String.valueOf(position));
        } catch (Exception e) {
            // ignore
        }
    }

    @NonNull
    @Override
    public BindingViewHolder<ItemNoteBorderBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BindingViewHolder<ItemNoteBorderBinding> holder = BindingViewHolder.create(parent, ItemNoteBorderBinding.class);
        return holder;
    }
}
