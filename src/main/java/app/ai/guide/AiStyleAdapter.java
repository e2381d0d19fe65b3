/*
 * Binds a single-selection row of style tiles from the styles list and reports each real style's
 * exposure to SensorsClient. Two sentinel ids, more_style_id and guided_shoot_style_id, get fixed
 * local images and are left out of exposure tracking. Every other style loads its effect image by
 * URL. The border drawable and the "more" image are chosen by PrinterUtils.isSpecialOrSimulated
 * each time a row is bound. Selection comes from the inherited selectedPosition, and the refresh
 * overlay shows only on the selected row whose style has its refresh flag set; clearRefresh and
 * setItemRefresh change those flags and notify the affected rows.
 */
package app.ai.guide;

import android.view.View;
import android.view.ViewGroup;

import com.landarix.image.ai.miti.model.entity.MutilITIStyle;
import com.landarix.image.databinding.AiItiStyleItemBinding;
import com.landarix.sensors.SensorsClient;
import com.landarix.sensors.model.ResourceExposureEvent;

import app.config4.AppResources;
import app.core.AppContext;
import app.image.ImageLoader;
import app.printer2.PrinterUtils;
import app.ui.adapter.SingleSelectAdapter;
import adapter2.BindingViewHolder;
import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;

import java.util.ArrayList;
import java.util.List;

public class AiStyleAdapter extends SingleSelectAdapter<BindingViewHolder<AiItiStyleItemBinding>> {

    public final List<MutilITIStyle> styles = new ArrayList<>();


    /**
     * Position is sent 1-based, so the first row is reported as position 1, while the exposure key
     * stays the 0-based position as text.
     */
    private void trackExposure(View view, MutilITIStyle data, int position) {
        if (data == null) return;
        if ("more_style_id".equals(data.getId()) || "guided_shoot_style_id".equals(data.getId())) {
            return;
        }
        ResourceExposureEvent properties = new ResourceExposureEvent();
        properties.setResourceType("ai融图风格");
        properties.setElementType("resource");
        properties.setResourceId(data.getId());
        properties.setResourceName(data.getName());
        properties.setPosition(position + 1);
        SensorsClient.addExposureView(view, "AppElementDisplay", ResourceExposureEvent.getProperties(properties), String.valueOf(position));
    }


    @Override
    public int getItemCount() {
        return styles == null ? 0 : styles.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<AiItiStyleItemBinding> holder, int position) {
        super.onBindViewHolder(holder, position);
        MutilITIStyle style = styles.get(position);
        holder.binding.tvName.setText(style.getName());
        if ("more_style_id".equals(style.getId())) {
            holder.binding.ivStyle.setImageResource(PrinterUtils.isSpecialOrSimulated() ? AppResources.ModuleKeys.moreStyleSpecial : AppResources.ModuleKeys.moreStyle);
        } else if ("guided_shoot_style_id".equals(style.getId())) {
            holder.binding.ivStyle.setImageResource(AppResources.ModuleKeys.guidedShootStyle);
        } else {
            String url = style.getEffectImageUrl();
            ImageLoader.loadWithOptions(url, holder.binding.ivStyle, AppResources.ModuleKeys.stylePlaceholder, AppResources.ModuleKeys.stylePlaceholder);
        }
        if (PrinterUtils.isSpecialOrSimulated()) {
            holder.binding.vBorder.setBackground(AppCompatResources.getDrawable(AppContext.appContext, AppResources.ModuleKeys.styleBorderSpecial));
        } else {
            holder.binding.vBorder.setBackground(AppCompatResources.getDrawable(AppContext.appContext, AppResources.ModuleKeys.styleBorder));
        }
        // The "more" tile never shows as selected, even when selectedPosition points at it.
        holder.binding.vBorder.setSelected(selectedPosition == position && !"more_style_id".equals(style.getId()));
        holder.binding.flRefresh.setVisibility(style.isRefresh() && selectedPosition == position ? View.VISIBLE : View.GONE);
        trackExposure(holder.itemView, style, position);
    }

    @NonNull
    @Override
    public BindingViewHolder<AiItiStyleItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BindingViewHolder.create(parent, AiItiStyleItemBinding.class);
    }


    /**
     * The caller's items are copied into the existing final list, so later changes to the caller's
     * list do not reach the adapter; a null argument throws from ArrayList.addAll. Only rows from
     * 0 up to the new count are reported as changed.
     */
    public void setStyles(List<MutilITIStyle> styles) {
        this.styles.clear();
        this.styles.addAll(styles);
        notifyItemRangeChanged(0, getItemCount());
    }

    /// 查找风格的索引，找不到返回-1
    public int indexOfStyle(String styleId) {
        if (styles == null || styles.isEmpty() || styleId == null) return -1;
        for (int i = 0; i < styles.size(); i++) {
            // Ids are compared with equals, so when ids repeat the first matching row wins.
            if (styleId.equals(styles.get(i).getId())) return i;
        }
        return -1;
    }

    /**
     * Returns the internal list itself, so edits made through it are not followed by any notify
     * call.
     */
    public List<MutilITIStyle> getStyles() {
        return styles;
    }

    public void clearRefresh() {
        if (styles == null || styles.isEmpty()) {
            return;
        }
        for (MutilITIStyle itiStyle : styles) {
            itiStyle.setRefresh(false);
        }
        notifyItemRangeChanged(0, getItemCount());
    }


    /**
     * Out-of-range positions are ignored without error; otherwise only that one row is re-bound.
     */
    public void setItemRefresh(int position, boolean isRefresh) {
        if (styles == null || styles.isEmpty() || position < 0 || position >= styles.size()) {
            return;
        }
        styles.get(position).setRefresh(isRefresh);
        notifyItemChanged(position);
    }

}
