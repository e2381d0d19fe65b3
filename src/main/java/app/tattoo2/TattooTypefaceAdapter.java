/*
 * Binds a grid of typefaces showing thumbnail, name, VIP, collected, off-shelf and
 * download-progress markers, with one selected cell. The typefaces list and selectedPosition are
 * shared by binding, clicks and external setters. updateTypefaces replaces the list, and
 * restoreSelectedIndex picks the entry whose id matches the id saved in SpUtils, but only while
 * nothing is selected. A click on a downloaded or default typeface calls the listener, then moves
 * the selection and rebinds every row. Each bind registers an exposure event whose row and column
 * come from spanCount and whose tag data comes from setTag.
 */
package app.tattoo2;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.config4.AppResources;
import app.image.ImageLoader;
import app.image.TipViews;
import app.support.ResourceUtils;

import adapter2.BindingViewHolder;

import com.landarix.basiclib.util.SpUtils;
import com.landarix.basicres.view.adapter.ThemeLoadMoreAdapter;
import com.landarix.image.databinding.LandaNiaTypefaceItemBinding;
import com.landarix.image.tattoo.note.model.entity.LandaNiaTypeface;
import com.landarix.sensors.SensorsClient;
import com.landarix.sensors.TrackConstants;
import com.landarix.sensors.model.AppElementDisplayEvent;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

/**
 * 字体列表适配器
 */
public class TattooTypefaceAdapter extends ThemeLoadMoreAdapter<BindingViewHolder<LandaNiaTypefaceItemBinding>> {

    /**
     * Column count used to derive exposure row and column until setSpanCount changes it.
     */
    public static final int DEFAULT_SPAN_COUNT = 4;

    public interface TattooItemClickListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }

    @Nullable
    public String tagId;
    @Nullable
    public String tagName;
    /**
     * -1 means no tag position; exposure events include it only when it is above 0.
     */
    public int tagPosition = -1;
    public TattooItemClickListener itemClickListener;
    public int spanCount = DEFAULT_SPAN_COUNT;
    /**
     * -1 means nothing selected; restoreSelectedIndex acts only in that state.
     */
    public int selectedPosition = -1;
    public List<LandaNiaTypeface> typefaces = new ArrayList<>();

    public TattooTypefaceAdapter() {
        super(0);
    }

    // ========== 初始化和布局 ==========

    @NonNull
    @Override
    public BindingViewHolder<LandaNiaTypefaceItemBinding> createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        BindingViewHolder<LandaNiaTypefaceItemBinding> holder = BindingViewHolder.create(parent, LandaNiaTypefaceItemBinding.class);

        // Listeners are attached once per holder and read the holder's position at click time, so
        // a recycled holder reports its current item.
        holder.itemView.setOnClickListener(v -> handleItemClick(holder, v));
        holder.itemView.setOnLongClickListener(v -> handleItemLongClick(holder, v));
        return holder;
    }

    // ========== 数据绑定和渲染 ==========

    @Override
    public void bindItem(@NonNull BindingViewHolder<LandaNiaTypefaceItemBinding> holder, int position) {
        // Binds from the holder's own adapter position; a position outside typefaces leaves the
        // views as they were.
        int bindingAdapterPosition = holder.getBindingAdapterPosition();
        if (bindingAdapterPosition >= 0 && bindingAdapterPosition < typefaces.size()) {
            LandaNiaTypeface typeface = typefaces.get(bindingAdapterPosition);
            // The "DEFAULT_TYPEFACE" entry uses a local thumbnail and string and hides the VIP,
            // off-shelf and collect markers.
            if (TextUtils.equals(typeface.getId(), "DEFAULT_TYPEFACE")) {
                bindDefaultTypefaceItem(holder);
            } else {
                bindTypefaceItem(holder, typeface, bindingAdapterPosition);
            }
            updateDownloadState(holder, bindingAdapterPosition);
            updateSelectedState(holder, bindingAdapterPosition);
            // Both the root and the border carry the selected state.
            holder.binding.border.setSelected(bindingAdapterPosition == selectedPosition);
            trackExposure(holder.itemView, typeface, bindingAdapterPosition);
        }
    }

    private void bindDefaultTypefaceItem(BindingViewHolder<LandaNiaTypefaceItemBinding> holder) {
        ImageLoader.loadResource(AppResources.Drawables.defaultTypefaceThumb, holder.binding.thumb);
        holder.binding.typefaceName.setText(ResourceUtils.getStringById(AppResources.ErrorMessages.defaultTypefaceName));
        holder.binding.vip.setVisibility(View.GONE);
        holder.binding.loseText.setVisibility(View.GONE);
        holder.binding.collect.setVisibility(View.GONE);
    }

    private void bindTypefaceItem(BindingViewHolder<LandaNiaTypefaceItemBinding> holder, LandaNiaTypeface typeface, int position) {
        // A putaway of false marks the item off shelf: the off-shelf text shows and the thumbnail
        // is cleared. A null putaway loads the thumbnail, but the name stays blank because the
        // name check below needs true.
        if (typeface.getPutaway() != null && !typeface.getPutaway()) {
            holder.binding.loseText.setVisibility(View.VISIBLE);
            holder.binding.thumb.setImageDrawable(null);
        } else {
            holder.binding.loseText.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(typeface.getTypefacePhotoUrl())) {
                ImageLoader.loadWithPlaceholder(typeface.getTypefacePhotoUrl(),
                            holder.binding.thumb, AppResources.Drawables.typefacePlaceholder);
            } else {
                holder.binding.thumb.setImageResource(AppResources.Drawables.typefacePlaceholder);
            }
        }

        if (typeface.isCollect()) {
            holder.binding.collect.setVisibility(View.VISIBLE);
        } else {
            holder.binding.collect.setVisibility(View.GONE);
        }

        // VIP显示
        if (typeface.isIsVip() != null && typeface.isIsVip()) {
            holder.binding.vip.setVisibility(View.VISIBLE);
        } else {
            holder.binding.vip.setVisibility(View.GONE);
        }

        // 字体名称显示（只有在putaway为真时才显示）
        if (typeface.getPutaway() != null && typeface.getPutaway()) {
            holder.binding.typefaceName.setText(typeface.getTypefaceName());
        } else {
            holder.binding.typefaceName.setText("");
        }
    }

    public final void updateDownloadState(BindingViewHolder<LandaNiaTypefaceItemBinding> holder, int position) {
        LandaNiaTypeface typeface = typefaces.get(position);
        // The progress view changes only when its visibility disagrees with the state, so
        // rebinding a downloading item does not restart the animation.
        if (typeface.state == LandaNiaTypeface.STATE.DOWNLOADING && holder.binding.downloadProgress.getVisibility() == View.GONE) {
            holder.binding.downloadProgress.setVisibility(View.VISIBLE);
            holder.binding.downloadProgress.playAnimation();
        } else if (typeface.state != LandaNiaTypeface.STATE.DOWNLOADING && holder.binding.downloadProgress.getVisibility() == View.VISIBLE) {
            holder.binding.downloadProgress.setVisibility(View.GONE);
            holder.binding.downloadProgress.cancelAnimation();
        }
    }

    public final void updateSelectedState(BindingViewHolder<LandaNiaTypefaceItemBinding> holder, int position) {
        // 根据selectedPosition设置选中状态
        holder.binding.root.setSelected(position == selectedPosition);
    }

    // ========== 外部控制 ==========

    public void setTypefaceState(int position, LandaNiaTypeface.STATE state) {
        // The index must be within typefaces; only that row is rebound.
        typefaces.get(position).state = state;
        notifyItemChanged(position);
    }

    public void updateTypefaces(List<LandaNiaTypeface> typefaces, boolean success, boolean noMore) {
        // Keeps the caller's list itself, so later changes to that list show up here.
        this.typefaces = typefaces;
        restoreSelectedIndex();
        onLoadComplete(success, noMore);
    }

    public final void restoreSelectedIndex() {
        if (selectedPosition == -1) {
            if (typefaces != null && !typefaces.isEmpty()) {
                // Falls back to "DEFAULT_TYPEFACE" when no id is saved, which selects the built-in
                // entry if present.
                String id = SpUtils.getString("Typeface", "tattooVipSelectedId", "DEFAULT_TYPEFACE");
                // The loop does not stop at a match, so duplicates resolve to the last one: ids
                // [A, B, A] with A saved give 2.
                for (int i = 0; i < typefaces.size(); i++) {
                    if (TextUtils.equals(id, typefaces.get(i).getId())) {
                        selectedPosition = i;
                    }
                }
            }
        }
    }

    public void setTag(@Nullable String tagId, @Nullable String tagName) {
        setTagWithPosition(tagId, tagName, -1);
    }

    public void setTagWithPosition(@Nullable String tagId, @Nullable String tagName, int tagPosition) {
        this.tagId = tagId;
        this.tagName = tagName;
        this.tagPosition = tagPosition;
    }

    public void setOnItemClickListener(TattooItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinds all data rows so both the old and the new selected cell redraw.
        notifyItemRangeChanged(0, getDataCount());
    }

    public void setSpanCount(int spanCount) {
        // Zero or negative values are ignored and the previous count stays.
        if (spanCount > 0) {
            this.spanCount = spanCount;
        }
    }

    @Override
    public void onLoadComplete(boolean success, boolean noMore) {
        super.onLoadComplete(success, noMore);
        // Running after the base class handles completion; once a match has been found, this
        // second pass changes nothing.
        restoreSelectedIndex();
    }

    // ========== 查询 ==========

    @Override
    public int getDataCount() {
        return typefaces == null ? 0 : typefaces.size();
    }

    public int indexOfTypeface(String id) {
        // Returns the first index whose id matches, or -1.
        if (typefaces.isEmpty()) {
            return -1;
        }
        for (int i = 0; i < typefaces.size(); i++) {
            if (TextUtils.equals(typefaces.get(i).getId(), id)) {
                return i;
            }
        }
        return -1;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public List<LandaNiaTypeface> getTypefaces() {
        return typefaces;
    }

    // ========== 埋点 ==========

    public final void trackExposure(View view, LandaNiaTypeface typeface, int position) {
        // Any exception while building or sending the event is swallowed, so tracking never breaks
        // binding.
        try {
            // The default typeface is never reported.
            if (typeface.isDefaultTypeface()) {
                return;
            }
            String tagId = TrackConstants.resolveMaterialTagId(this.tagId, this.tagName);
            AppElementDisplayEvent event = AppElementDisplayEvent.buildResourceDisplayEvent(
                    "纹身字体", typeface.getId(), typeface.getTypefaceName(),
                    tagId, tagName);
            event.setElementType("resource");
            event.setPageCode("00045");
            event.setPageName("tattoo_freestyle");
            event.setPageTitle("纹身-自由编辑");
            // Tag positions of 0 or -1 are omitted from the event.
            if (tagPosition > 0) {
                event.setTagPosition(tagPosition);
            }
            // Row and column are 1-based: position 9 with 4 columns gives row 3, column 2. The max
            // keeps the divisor at least 1.
            int safeSpan = Math.max(spanCount, 1);
            event.setRow(position / safeSpan + 1);
            event.setColumn(position % safeSpan + 1);
            
            JSONObject properties = AppElementDisplayEvent.toExposureProperties(event);
            if (properties == null) {
                return;
            }
            
            // The exposure is keyed by the adapter position as a string.
            SensorsClient.addExposureView(view, 
                    "AppElementDisplay", 
                    properties, 
                    String.valueOf(position));
        } catch (Exception ignored) {
        }
    }

    // ========== Helper: handle item click/long-click ==========
    @SensorsDataInstrumented
    private void handleItemClick(BindingViewHolder<LandaNiaTypefaceItemBinding> holder, View v) {
        ClickUtil.onViewClick(v);
        int position = holder.getAdapterPosition();
        // Every exit path still reports the click through trackViewOnClick.
        if (position == RecyclerView.NO_POSITION || itemClickListener == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        LandaNiaTypeface typeface = typefaces.get(position);
        // An off-shelf item shows a tip and neither notifies the listener nor changes the
        // selection.
        if (typeface.getPutaway() != null && !typeface.getPutaway()) {
            TipViews.showTipRes(AppResources.ErrorMessages.typefaceOffShelf);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // The listener runs before the selection moves, so getSelectedPosition inside the callback
        // still returns the previous cell.
        itemClickListener.onItemClick(v, position);
        // 默认字体点击时也要更新选中位置，以便它被标记为选中状态
        if (typeface.state == LandaNiaTypeface.STATE.DOWNLOADED || typeface.isDefaultTypeface()) {
            selectedPosition = position;
            notifyItemRangeChanged(0, getDataCount());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private boolean handleItemLongClick(BindingViewHolder<LandaNiaTypefaceItemBinding> holder, View v) {
        ClickUtil.onViewClick(v);
        int position = holder.getAdapterPosition();
        // With no position or listener, the long click is still consumed.
        if (position == RecyclerView.NO_POSITION || itemClickListener == null) {
            return true;
        }
        LandaNiaTypeface typeface = typefaces.get(position);
        // Fires for on-shelf items, items with null putaway, or collected items. An off-shelf,
        // uncollected item returns false, so the long click is not consumed.
        if ((typeface.getPutaway() == null || typeface.getPutaway()) || typeface.isCollect()) {
            itemClickListener.onItemLongClick(v, position);
            return true;
        }
        return false;
    }

    /**
     * Flips the collect flag in place and rebinds that one row; nothing is saved here.
     */
    public void toggleCollect(int position) {
        final LandaNiaTypeface noteTypeface = typefaces.get(position);
        noteTypeface.setIsCollect(!noteTypeface.isCollect());
        notifyItemChanged(position);
    }
}
