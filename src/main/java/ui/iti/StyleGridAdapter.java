/*
 * Shows a selectable grid of styles, each with a name, a preview image, a selection border and a
 * refresh overlay, and reports each bound item as an exposure event. The adapter owns the styles
 * list: setStyles replaces its contents, and clearRefresh and setRefreshing change per-item
 * refresh flags and request rebinds. onBindViewHolder combines those flags with the inherited
 * selectedPosition, so the overlay appears only on the selected item while its flag is set. The
 * bizType given at construction picks both the border drawable and the exposure resource type,
 * with 2 and 4 sharing one branch.
 */
package ui.iti;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.landarix.image.ai.iti.model.entity.ITIStyleEntity;
import com.landarix.image.databinding.AiItiStyleItemBinding;
import com.landarix.sensors.SensorsClient;
import com.landarix.sensors.model.ResourceExposureEvent;

import java.util.ArrayList;
import java.util.List;

import app.R;
import app.core.AppContext;
import app.image.ImageLoader;
import app.ui.adapter.SingleSelectAdapter;
import adapter2.BindingViewHolder;
import androidx.appcompat.content.res.AppCompatResources;

public class StyleGridAdapter extends SingleSelectAdapter<BindingViewHolder<AiItiStyleItemBinding>> {
    /**
     * Filled by setStyles, which copies the given entries in, so the caller's list can change
     * later without affecting the grid.
     */
    public final List<ITIStyleEntity> styles = new ArrayList<>();
    // 业务类型
    public final int bizType;

    public StyleGridAdapter(int bizType) {
        this.bizType = bizType;
    }

    @Override
    public int getItemCount() {
        return styles == null ? 0 : styles.size();
    }

    /**
     * 根据主题 id 找到对应 styles 中的位置索引.
     *
     * @return -1 表示未找到
     */
    public int indexOfId(String id) {
        if (styles == null || styles.isEmpty() || id == null) {
            return -1;
        }
        for (int i = 0; i < styles.size(); i++) {
            if (id.equals(styles.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    public List<ITIStyleEntity> getStyles() {
        return styles;
    }

    /**
     * 曝光埋点: 对风格子项注册曝光
     */
    public final void trackExposure(View itemView, ITIStyleEntity item, int position) {
        if (item == null) return;
        ResourceExposureEvent event = new ResourceExposureEvent();
        // bizType 为 2 或 4 时用 "图片生成纹身", 其余用 "AI滤镜"
        String rt = (bizType == 2
                || bizType == 4) ? "图片生成纹身" : "AI滤镜";
        event.setResourceType(rt);
        event.setResourceId(item.getId());
        event.setResourceName(item.getName());
        event.setPosition(position + 1);
        event.setType(0);
        event.setTabName("风格");
        SensorsClient.addExposureView(itemView, "AppElementDisplay",
                ResourceExposureEvent.getProperties(event), String.valueOf(position));
    }

    /**
     * 清除所有项的刷新标识
     */
    public void clearRefresh() {
        if (styles == null || styles.isEmpty()) {
            return;
        }
        for (ITIStyleEntity item : styles) {
            item.setRefresh(false);
        }
        // Rebinds the whole range so any refresh overlay that is showing gets hidden.
        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * 设置/清除指定项的刷新标识
     */
    public void setRefreshing(int position, boolean refreshing) {
        // Out-of-range positions, including the -1 that indexOfId returns, are ignored without a
        // notify.
        if (styles == null || styles.isEmpty() || position < 0 || position >= styles.size()) {
            return;
        }
        styles.get(position).setRefresh(refreshing);
        notifyItemChanged(position);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<AiItiStyleItemBinding> holder, int position) {
        super.onBindViewHolder(holder, position);
        ITIStyleEntity style = styles.get(position);
        holder.binding.tvName.setText(style.getName());
        // 加载预览图
        ImageLoader.loadWithOptions(style.getPreviewUrl(), holder.binding.ivStyle, R.drawable.ic_style_placeholder, R.drawable.ic_style_placeholder);
        // 根据业务类型设置边框背景
        if (bizType == 2 || bizType == 4) {
            holder.binding.vBorder.setBackground(AppCompatResources.getDrawable(
                    AppContext.appContext, R.drawable.bg_style_selected_tattoo));
        } else {
            holder.binding.vBorder.setBackground(AppCompatResources.getDrawable(
                    AppContext.appContext, R.drawable.bg_style_selected));
        }
        // The border follows the inherited selectedPosition, so a selection change shows only
        // after the affected rows are rebound.
        holder.binding.vBorder.setSelected(selectedPosition == position);

        // 刷新中且为选中项时显示刷新层, 否则隐藏
        holder.binding.flRefresh.setVisibility(style.isRefresh()
                && selectedPosition == position ? View.VISIBLE : View.GONE);

        // 绑定曝光
        trackExposure(holder.itemView, style, position);
    }

    @NonNull
    @Override
    public BindingViewHolder<AiItiStyleItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BindingViewHolder.create(parent, AiItiStyleItemBinding.class);
    }

    /**
     * Clears before copying, so the argument must not be null; an empty list empties the grid, and
     * notifyDataSetChanged is used because old and new entries are not compared.
     */
    public void setStyles(List<ITIStyleEntity> styles) {
        this.styles.clear();
        this.styles.addAll(styles);
        notifyDataSetChanged();
    }
}
