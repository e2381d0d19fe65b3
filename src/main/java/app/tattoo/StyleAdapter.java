/*
 * RecyclerView adapter for preset tattoo styles, with one selected position held in the inherited
 * selectedPosition, where -1 means none. Each bind loads the image, draws the selected border and
 * registers an exposure view for analytics. It shows a new label while the style is flagged new
 * and its id has no false flag in ImgPanelSP preferences. markTipSeen writes that flag, so the
 * label stays hidden for that id once seen.
 */
package app.tattoo;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.landarix.basiclib.util.SpUtils;
import com.landarix.image.databinding.AiTattooStyleItemBinding;
import com.landarix.sensors.SensorsClient;
import com.landarix.sensors.model.ResourceExposureEvent;

import java.util.List;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.annotation.SuppressLint;

import app.image.ImageLoader;
import app.style.PresetStyleItem;

import app.ui.adapter.SingleSelectAdapter;
import adapter2.BindingViewHolder;

public class StyleAdapter extends SingleSelectAdapter<BindingViewHolder<AiTattooStyleItemBinding>> {

    public List<PresetStyleItem> styles;

    public StyleAdapter() {}

    @SuppressLint("NotifyDataSetChanged")
    public void setStyles(@Nullable List<PresetStyleItem> styles) {
        this.styles = styles;
        notifyDataSetChanged();
    }

    public void clearSelection() {
        // -1 matches no bind position, so the rebind clears every border.
        selectedPosition = -1;
        notifyItemRangeChanged(0, getItemCount());
    }

    @Nullable
    public List<PresetStyleItem> getStyles() {
        return styles;
    }

    /**
     * Returns null only when no list is set; an out-of-range pos still throws from List.get.
     */
    public PresetStyleItem getStyle(@IntRange(from = 0L) int pos) {
        if (styles == null) {
            return null;
        } else {
            return styles.get(pos);
        }
    }

    /**
     * Linear search by id. Example: ids a, b, c with id b gives 1. An empty id, a missing list or
     * no match gives -1.
     */
    public int indexOfStyle(String id) {
        if (TextUtils.isEmpty(id) || styles == null || styles.isEmpty()) {
            return -1;
        }
        for (int i = 0; i < styles.size(); i++) {
            if (TextUtils.equals(id, styles.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        if (styles == null) {
            return 0;
        } else {
            return styles.size();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<AiTattooStyleItemBinding> holder, int pos) {
        super.onBindViewHolder(holder, pos);
        PresetStyleItem item = styles.get(pos);
        holder.binding.tvName.setText(item.getName());
        ImageLoader.load2(item.getImageUrl(), holder.binding.ivStyle);
        // Needs both conditions: isNew from the model and the per-id flag, which reads true until
        // markTipSeen stores false.
        holder.binding.ivNewLabel.setVisibility(item.isNew() && isTipVisible(item.getId()) ?
                View.VISIBLE : View.GONE);
        holder.binding.vBorder.setSelected(selectedPosition == pos);
        trackExposure(holder.itemView, item, pos);
    }

    public final void trackExposure(View v, PresetStyleItem model, int pos) {
        if (model == null) {
            return;
        }
        ResourceExposureEvent e = new ResourceExposureEvent();
        e.setResourceType("AI纹身");
        e.setResourceId(model.getId());
        e.setResourceName(model.getName());
        // The analytics position is 1-based, while the key passed to addExposureView is the
        // 0-based pos, for example pos 0 gives position 1 and key 0.
        e.setPosition(pos + 1);
        e.setType(0);
        e.setTabName("风格");
        String s = String.valueOf(pos);
        SensorsClient.addExposureView(v, "AppElementDisplay",
                ResourceExposureEvent.getProperties(e), s);
    }

    public void markTipSeen(int pos) {
        // Skips NO_POSITION, out-of-range positions and a missing or empty list before reading the
        // id.
        if (pos != RecyclerView.NO_POSITION && pos < getItemCount()
                && styles != null && !styles.isEmpty()) {
            String key = styles.get(pos).getId();
            // Stored under the style id in ImgPanelSP, the same key isTipVisible reads with a
            // default of true.
            SpUtils.put("ImgPanelSP", key, Boolean.FALSE);
            notifyItemChanged(pos);
        }
    }

    public final boolean isTipVisible(String key) {
        return SpUtils.get("ImgPanelSP", key, Boolean.TRUE).booleanValue();
    }

    @NonNull
    @Override
    public BindingViewHolder<AiTattooStyleItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BindingViewHolder.create(parent, AiTattooStyleItemBinding.class);
    }

    /**
     * The int argument is not used; this builds the same state as the no-argument constructor.
     */
    public StyleAdapter(int i) {}
}
