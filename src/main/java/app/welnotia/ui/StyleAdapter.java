/*
 * Shows preset AI styles as single-select cards with a name, a preview image and a selection
 * border. Each card's exposure is reported to the Sensors client as the card binds. The adapter
 * reads the list passed to its constructor, and setStyles clears and refills that same list
 * object. indexOfStyle and clearSelection let callers match the highlighted card to a stored style
 * id.
 */
package app.welnotia.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.landarix.image.ai.draw.model.entity.AIPresetStyle;
import com.landarix.image.databinding.WelnoTiaStyleItemBinding;
import com.landarix.sensors.SensorsClient;
import com.landarix.sensors.model.ResourceExposureEvent;

import app.ui.adapter.SingleSelectAdapter;
import app.image.ImageLoader;
import androidx.annotation.NonNull;
import adapter2.BindingViewHolder;

import java.util.List;

public class StyleAdapter extends SingleSelectAdapter<BindingViewHolder<WelnoTiaStyleItemBinding>> {

    public final List<AIPresetStyle> styles;

    public StyleAdapter(List<AIPresetStyle> styles) {
        this.styles = styles;
    }

    @Override
    public int getItemCount() {
        return styles == null ? 0 : styles.size();
    }

    /**
     * -1 matches no position, so after the rebind every border shows unselected.
     */
    public void clearSelection() {
        selectedPosition = -1;
        notifyItemRangeChanged(0, getItemCount());
    }

    public List<AIPresetStyle> getStyles() {
        return styles;
    }

    public int indexOfStyle(String styleId) {
        // An empty id or list returns -1 without scanning. Otherwise the first match wins; for
        // example, an id found at index 2 returns 2.
        if (TextUtils.isEmpty(styleId) || styles == null || styles.isEmpty()) return -1;
        for (int i = 0; i < styles.size(); i++) {
            if (TextUtils.equals(styleId, styles.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<WelnoTiaStyleItemBinding> holder, int position) {
        super.onBindViewHolder(holder, position);
        AIPresetStyle style = styles.get(position);
        holder.binding.tvName.setText(style.getName());
        ImageLoader.load2(style.getPreviewUrl(), holder.binding.ivStyle);
        holder.binding.vBorder.setSelected(selectedPosition == position);
        trackExposure(holder.itemView, style, position);
    }

    public final void trackExposure(View view, AIPresetStyle model, int position) {
        if (model == null) return;
        ResourceExposureEvent event = new ResourceExposureEvent();
        event.setResourceType("AI\u7ed8\u753b");
        event.setResourceId(model.getId());
        event.setResourceName(model.getName());
        // Exposure positions are 1-based, while the view key uses the 0-based adapter position;
        // for example, row 0 is reported as position 1 with key "0".
        event.setPosition(position + 1);
        event.setType(0);
        event.setTabName("\u98ce\u683c");
        SensorsClient.addExposureView(view, "AppElementDisplay", ResourceExposureEvent.getProperties(event), String.valueOf(position));
    }

    @NonNull
    @Override
    public BindingViewHolder<WelnoTiaStyleItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BindingViewHolder.create(parent, WelnoTiaStyleItemBinding.class);
    }

    public void setStyles(List<AIPresetStyle> styles) {
        this.styles.clear();
        this.styles.addAll(styles);
        notifyDataSetChanged();
    }
}
