/*
 * Displays typefaces in a load-more grid, tracks which one is selected, and reports each bound
 * item as an exposure event. Taps and long presses are handed to an OnTypefaceClickListener. The
 * adapter itself moves the selection only when the tapped typeface is already downloaded. The
 * selection is recomputed by resolveSelectedPosition from the id saved under selectedKey whenever
 * data is set, a load completes or refresh runs. Tag, category and span settings do not change the
 * display; they only fill fields of the exposure event.
 */
package app.note.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import app.base2.MessageResources;
import app.note.config.ResourceIds;
import adapter2.BindingViewHolder;
import com.landarix.basicres.view.adapter.ThemeLoadMoreAdapter;
import com.landarix.note.databinding.NoteTypefaceItemBinding;
import com.landarix.note.model.entity.NoteTypeface;
import com.landarix.sensors.SensorsClient;
import com.landarix.sensors.TrackConstants;
import com.landarix.sensors.model.ResourceExposureEvent;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.image.ImageLoader;
import app.image.TipViews;

import typeface.TypefacePrefs;

public class TypefaceListAdapter extends ThemeLoadMoreAdapter<BindingViewHolder<NoteTypefaceItemBinding>> {
    public static final int DEFAULT_SPAN_COUNT = 4;
    public boolean categoryMode;
    public List<NoteTypeface> typefaces = new ArrayList<>();
    public OnTypefaceClickListener itemClickListener;
    /**
     * Index into typefaces, or -1 when nothing is selected.
     */
    public int selectedPosition = -1;
    @Nullable
    public String tagId;
    @Nullable
    public String tagName;
    /**
     * Key passed to TypefacePrefs.readTypeface when resolving the selection; setSelectedKey
     * replaces it.
     */
    @NonNull
    public String selectedKey = "vipSelectedId";
    /**
     * Sent with exposure events only when above 0. setCategory stores -1 here.
     */
    public int tagPosition = -1;
    /**
     * Used only to turn a position into row and column for exposure tracking.
     */
    public int spanCount = DEFAULT_SPAN_COUNT;

    public TypefaceListAdapter() {
        super(0);
    }

    @NonNull
    @Override
    public BindingViewHolder<NoteTypefaceItemBinding> createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        BindingViewHolder<NoteTypefaceItemBinding> holder = BindingViewHolder.create(parent, NoteTypefaceItemBinding.class);
        // Listeners are attached once per holder and look up the position when the event fires, so
        // a recycled holder acts on the item it currently shows.
        holder.itemView.setOnClickListener(v -> onItemClick(holder, v));
        holder.itemView.setOnLongClickListener(v -> onItemLongClick(holder, v));
        return holder;
    }

    @SensorsDataInstrumented
    private void onItemClick(BindingViewHolder<NoteTypefaceItemBinding> holder, View v) {
        ClickUtil.recordClick(v);
        // The binding position is -1 while there is no valid position, and it can exceed the list
        // right after the data is replaced. The range check below drops both cases.
        final int position = holder.getBindingAdapterPosition();
        // 数据没准备好，忽略
        if (position < 0 || position >= typefaces.size()) {
            // Click tracking runs on this early-return path too, just as at the end of the method.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (itemClickListener != null) {
            if (position < typefaces.size()) {
                NoteTypeface typeface = typefaces.get(position);
                // 下架的默认无动效
                if (!typeface.isPutaway()) {
                    // Items that are not putaway only show a hint and never reach the listener.
                    TipViews.showTipRes(ResourceIds.Strings.putawayHint);
                } else {
                    itemClickListener.onItemClick(v, position);
                    // The listener is called first. The selection moves only for a DOWNLOADED
                    // typeface, and then all data rows rebind so both the old and new borders
                    // update.
                    if (typeface.state == NoteTypeface.STATE.DOWNLOADED) {
                        selectedPosition = position;
                        notifyItemRangeChanged(0, getDataCount());
                    }
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private boolean onItemLongClick(BindingViewHolder<NoteTypefaceItemBinding> holder, View v) {
        ClickUtil.recordClick(v);
        final int position = holder.getBindingAdapterPosition();
        // 数据没准备好，忽略
        if (position < 0 || position >= typefaces.size()) {
            return true;
        }
        // The default typeface has no long-press action. Returning true consumes the press.
        NoteTypeface typeface = getTypefaceAt(position);
        // 默认禁用长按
        if (typeface != null && typeface.isDefaultTypeface()) {
            return true;
        }
        if (itemClickListener != null) {
            if (position < typefaces.size()) {
                NoteTypeface currentTypeface = typefaces.get(position);
                // The long press is forwarded only for putaway or collected items. For any other
                // item, returning false leaves the press unconsumed.
                if (currentTypeface.isPutaway() || currentTypeface.isCollect()) {
                    itemClickListener.onItemLongClick(v, position);
                } else {
                    return false;
                }
            }
        }
        // Without a listener the press is still consumed.
        return true;
    }

    public void toggleCollect(int position) {
        if (position >= 0 && position < typefaces.size()) {
            NoteTypeface typeface = typefaces.get(position);
            // Flips the collect flag on the NoteTypeface object held in the list, then rebinds
            // that row to show or hide the collect icon.
            typeface.setCollect(!typeface.isCollect());
            notifyItemChanged(position);
        }
    }

    public void setTypefaceState(int position, NoteTypeface.STATE state) {
        if (position >= 0 && position < typefaces.size()) {
            NoteTypeface typeface = typefaces.get(position);
            typeface.state = state;
            notifyItemChanged(position);
        }
    }

    @Override
    public void bindItem(@NonNull BindingViewHolder<NoteTypefaceItemBinding> holder, int position) {
        // 数据没准备好，忽略
        position = holder.getBindingAdapterPosition();
        // The position comes from the holder rather than the parameter, so a bind arriving after
        // the list shrank fails this check and is skipped.
        if (position < 0 || position >= typefaces.size()) {
            return;
        }
        NoteTypeface typeface = typefaces.get(position);
        // isBuyOut is true for a non-default typeface that is not putaway. Such items show the
        // lose label and get no thumbnail, VIP icon, download animation or selected border.
        boolean isBuyOut = !typeface.isDefaultTypeface() && !typeface.isPutaway();
        if (typeface.isDefaultTypeface()) {
            holder.binding.thumbImage.setImageResource(MessageResources.Drawables.defaultTypefaceIcon);
            // 默认字体不是买断
            holder.binding.loseText.setVisibility(View.GONE);
        } else if (isBuyOut) {
            holder.binding.loseText.setVisibility(View.VISIBLE);
            holder.binding.thumbImage.setImageDrawable(null);
        } else {
            holder.binding.loseText.setVisibility(View.GONE);
            // Without a photo URL, the placeholder is set directly instead of going through
            // ImageLoader.
            if (!TextUtils.isEmpty(typeface.getTypefacePhotoUrl())) {
                ImageLoader.loadWithPlaceholder(typeface.getTypefacePhotoUrl(), holder.binding.thumbImage, ResourceIds.Drawables.typefacePlaceholder);
            } else {
                holder.binding.thumbImage.setImageResource(ResourceIds.Drawables.typefacePlaceholder);
            }
        }
        // 收藏
        if (typeface.isCollect()) {
            holder.binding.collectIcon.setVisibility(View.VISIBLE);
        } else {
            holder.binding.collectIcon.setVisibility(View.GONE);
        }
        // VIP
        if (!isBuyOut && typeface.isVip()) {
            holder.binding.vipIcon.setVisibility(View.VISIBLE);
        } else {
            holder.binding.vipIcon.setVisibility(View.GONE);
        }
        // 名称
        holder.binding.typefaceNameText.setText(typeface.getTypefaceName());
        // 状态：是否下载，下载中
        if (isBuyOut) {
            holder.binding.downloadProgressAnimation.setVisibility(View.GONE);
            holder.binding.downloadProgressAnimation.cancelAnimation();
        } else {
            bindDownloadState(holder, position);
        }
        // 选中状态：下架的没有选中效果
        final boolean isSelected = !isBuyOut && position == selectedPosition;
        holder.binding.borderLayout.setSelected(isSelected);
        // Exposure is reported on every bind, including rebinds triggered by
        // notifyItemRangeChanged.
        trackExposure(holder.itemView, typeface, position);
    }

    private void bindDownloadState(BindingViewHolder<NoteTypefaceItemBinding> holder, int position) {
        if (position < 0 || position >= typefaces.size()) {
            return;
        }
        NoteTypeface typeface = typefaces.get(position);
        // Visibility is checked before each change, so rebinding a row already in the right state
        // neither restarts nor cancels the animation.
        if (typeface.state == NoteTypeface.STATE.DOWNLOADING && holder.binding.downloadProgressAnimation.getVisibility() == View.GONE) {
            holder.binding.downloadProgressAnimation.setVisibility(View.VISIBLE);
            holder.binding.downloadProgressAnimation.playAnimation();
        } else if (typeface.state != NoteTypeface.STATE.DOWNLOADING && holder.binding.downloadProgressAnimation.getVisibility() == View.VISIBLE) {
            holder.binding.downloadProgressAnimation.setVisibility(View.GONE);
            holder.binding.downloadProgressAnimation.cancelAnimation();
        }
    }

    private void bindSelectedState(BindingViewHolder<NoteTypefaceItemBinding> holder, int position) {
        holder.binding.rootView.setSelected(position == selectedPosition);
    }

    public void refresh() {
        resolveSelectedPosition();
        // Rebinds every data row with no payload, which also refreshes the download state and
        // exposure.
        notifyItemRangeChanged(0, getDataCount());
    }

    public void setData(List<NoteTypeface> typefaces, boolean isSuccess, boolean beNoMore) {
        this.typefaces = typefaces;
        // The selection is resolved before onLoadComplete, and the override resolves it again
        // after the superclass has handled the load result.
        resolveSelectedPosition();
        onLoadComplete(isSuccess, beNoMore);
    }

    public void setCategory(@Nullable String categoryId, @Nullable String categoryName) {
        setCategoryMode(true);
        // Category mode sets the tag position to -1, so exposure events carry no tag position.
        setTag(categoryId, categoryName, -1);
    }

    public void setCategoryMode(boolean categoryMode) {
        this.categoryMode = categoryMode;
    }

    public void setTag(@Nullable String tagId, @Nullable String tagName, int tagPosition) {
        this.tagId = tagId;
        this.tagName = tagName;
        this.tagPosition = tagPosition;
    }

    public void setOnItemClickListener(OnTypefaceClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setSelectedKey(@NonNull String selectedKey) {
        this.selectedKey = selectedKey;
    }

    public void setSelectedPosition(int position) {
        // Bypasses the saved preference. The next resolveSelectedPosition call, from refresh,
        // setData or a completed load, overwrites this value.
        selectedPosition = position;
        notifyItemRangeChanged(0, getDataCount());
    }

    public void setSpanCount(int spanCount) {
        // Zero or negative counts are ignored, and the previous count is kept.
        if (spanCount > 0) {
            this.spanCount = spanCount;
        }
    }

    /**
     * Reads the saved id and casts it to String, so whatever is stored under selectedKey must be a
     * String or null. It then looks that id up in the list; an id that is not present gives -1 and
     * clears the selection.
     */
    public final void resolveSelectedPosition() {
        if (typefaces == null || typefaces.isEmpty()) {
            selectedPosition = -1;
            return;
        }
        // 尝试用保存的定位选中位置
        String id = (String) TypefacePrefs.readTypeface(selectedKey);
        // 检查是否第一个是默认字体
        final NoteTypeface first = typefaces.get(0);
        // With no saved id and the default typeface first, the default is selected. For example,
        // nothing saved and a list of [default, A, B] gives 0.
        if (TextUtils.isEmpty(id) && first.isDefaultTypeface()) {
            selectedPosition = 0;
            return;
        }
        // 查找是否包含此字体
        selectedPosition = indexOfTypeface(id);
    }

    @Override
    public void onLoadComplete(boolean isSuccess, boolean beNoMore) {
        super.onLoadComplete(isSuccess, beNoMore);
        resolveSelectedPosition();
    }

    @Override
    public int getDataCount() {
        return typefaces == null ? 0 : typefaces.size();
    }

    @Nullable
    public NoteTypeface getTypefaceAt(int position) {
        // Returns null for a null or empty list and for any out-of-range position, instead of
        // throwing.
        if (typefaces == null || typefaces.isEmpty() || position < 0 || position >= typefaces.size()) {
            return null;
        }
        return typefaces.get(position);
    }

    public int indexOfTypeface(String id) {
        // Expects typefaces to be non-null; resolveSelectedPosition checks for null before
        // calling.
        if (typefaces.isEmpty()) {
            return -1;
        }
        for (int i = 0; i < typefaces.size(); i++) {
            NoteTypeface t = typefaces.get(i);
            // TextUtils.equals treats two nulls as equal, so a null id matches the first typeface
            // whose id is null.
            if (TextUtils.equals(t.getId(), id)) {
                return i;
            }
        }
        return -1;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public List<NoteTypeface> getTypefaces() {
        return typefaces;
    }

    public interface OnTypefaceClickListener {
        void onItemClick(View v, int position);

        void onItemLongClick(View v, int position);
    }

    public final void trackExposure(View view, NoteTypeface item, int position) {
        try {
            // Items whose id is "-1" are never reported.
            if (Objects.equals(item.getId(), "-1")) {
                return;
            }
            ResourceExposureEvent event = new ResourceExposureEvent();
            event.setResourceId(item.getId());
            event.setResourceName(item.getTypefaceName());
            event.setType(0);
            event.setFree(!item.isVip());
            event.setElementType("resource");
            // The tag id sent is whatever TrackConstants derives from tagId and tagName, and it is
            // left out when empty.
            String materialTagId = TrackConstants.resolveMaterialTagId(tagId, tagName);
            if (!TextUtils.isEmpty(materialTagId)) {
                event.setTagId(materialTagId);
            }
            if (!TextUtils.isEmpty(tagName)) {
                event.setTagName(tagName);
            }
            if (tagPosition > 0) {
                event.setTagPosition(tagPosition);
            }
            // Positions are 0-based, while row and column are 1-based. With 4 columns, position 5
            // gives row 5/4+1 = 2 and column 5%4+1 = 2. A span count below 1 is treated as 1, so
            // the division never divides by zero.
            final int spanCount = Math.max(this.spanCount, 1);
            event.setRow(position / spanCount + 1);
            event.setColumn(position % spanCount + 1);
            if (categoryMode) {
                event.setResourceType("A4字体");
            }
            // 这里把 position 作为元素唯一标识
            SensorsClient.addExposureView(view, "AppElementDisplay", ResourceExposureEvent.getProperties(event), String.valueOf(position));
        } catch (Exception ignored) {
        }
    }
}
