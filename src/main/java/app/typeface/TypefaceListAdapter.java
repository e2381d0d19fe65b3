/*
 * Binds a paged list of typefaces into a load-more list. Each row shows a preview, a collected
 * mark, a VIP lock, the name for put-away entries, a download animation and the selection
 * highlight, and every bind reports an exposure event. selectedPosition starts at -1 and is filled
 * from the stored selected id after data arrives. Taps reach the click listener only for put-away
 * entries, and tapping one whose state is DOWNLOADED moves the highlight.
 */
package app.typeface;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.landarix.basicres.view.adapter.ThemeLoadMoreAdapter;
import com.landarix.sensors.SensorsClient;
import com.landarix.sensors.model.ResourceExposureEvent;
import com.landarix.textstyle.data.model.TypefaceInfo;
import com.landarix.textstyle.databinding.TextTypefaceItemBinding;
import com.landarix.textstyle.domain.enums.TypefaceStatus;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import adapter2.BindingViewHolder;
import app.base2.MessageResources;
import app.image.ImageLoader;
import app.image.TipViews;
import app.textstyle.config.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import typeface.TypefacePrefs;

public class TypefaceListAdapter extends ThemeLoadMoreAdapter<BindingViewHolder<TextTypefaceItemBinding>> {

    public OnItemClickListener clickListener;
    public OnItemLongClickListener longClickListener;

    /**
     * Replaced wholesale by setData; a null argument becomes an immutable empty list.
     */
    public List<TypefaceInfo> typefaces = new ArrayList<>();

    /**
     * Set by setTag; decides whether exposure events carry the tag id and name.
     */
    public boolean hasTag;
    @Nullable
    public String tagId;
    @Nullable
    public String tagName;

    /**
     * Index of the highlighted row, or -1 for none; selectDefault only fills it while it is -1.
     */
    public int selectedPosition = -1;

    public TypefaceListAdapter() {
        super(0);
    }

    @Override
    public void bindItem(@NonNull BindingViewHolder<TextTypefaceItemBinding> holder, int position) {
        // Positions past the end of the data list bind nothing.
        if (position >= typefaces.size()) return;

        TypefaceInfo typefaceInfo = typefaces.get(position);

        // 显示字体预览图
        if (typefaceInfo.isDefaultTypeface()) {
            holder.binding.previewImage.setImageResource(R.drawable.ic_default_typeface);
        } else if (!TextUtils.isEmpty(typefaceInfo.getTypefacePhotoUrl())) {
            ImageLoader.load2(typefaceInfo.getTypefacePhotoUrl(), holder.binding.previewImage);
        } else {
            // 默认图片
            holder.binding.previewImage.setImageResource(MessageResources.drawable.ic_typeface_placeholder);
        }

        // The title is shown only for items that are not put away, and the subtitle shows the name
        // only for put-away ones.
        if (typefaceInfo.isPutAway()) {
            holder.binding.titleText.setVisibility(View.GONE);
        } else {
            holder.binding.titleText.setVisibility(View.VISIBLE);
        }

        // 显示收藏标记
        if (typefaceInfo.isCollect()) {
            holder.binding.checkIcon.setVisibility(View.VISIBLE);
        } else {
            holder.binding.checkIcon.setVisibility(View.GONE);
        }

        // 显示VIP
        if (typefaceInfo.isVip()) {
            holder.binding.lockIcon.setVisibility(View.VISIBLE);
        } else {
            holder.binding.lockIcon.setVisibility(View.GONE);
        }

        if (typefaceInfo.isPutAway()) {
            holder.binding.subtitleText.setText(typefaceInfo.getTypefaceName());
        } else {
            holder.binding.subtitleText.setText("");
        }

        // 下载动画
        updateDownloadState(holder, position);

        // 选中效果
        holder.binding.contentLayout.setSelected(position == selectedPosition);

        // Exposure is reported on every bind, keyed by the row position as a string.
        reportExposure(holder.itemView, typefaceInfo, position);
    }

    /**
     * Builds the exposure event from the entry's id and name; the resource type string and the tag
     * fields depend on hasTag. Any exception is swallowed, so reporting never interrupts binding.
     */
    public final void reportExposure(View itemView, TypefaceInfo typefaceInfo, int position) {
        try {
            ResourceExposureEvent event = new ResourceExposureEvent();
            event.setResourceId(typefaceInfo.getId());
            event.setResourceName(typefaceInfo.getTypefaceName());

            if (hasTag) {
                event.setResourceType("A4字体");
                event.setTagId(tagId);
                event.setTagName(tagName);
            } else {
                event.setResourceType("字体");
            }

            SensorsClient.addExposureView(itemView, "AppElementDisplay", ResourceExposureEvent.getProperties(event) , String.valueOf(position));
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Toggles the animation only on a change. It starts when the entry is DOWNLOADING and the view
     * is hidden, and stops when the entry is not DOWNLOADING and the view is visible, so rebinding
     * a downloading row does not restart the animation.
     */
    private void updateDownloadState(@NonNull BindingViewHolder<TextTypefaceItemBinding> holder, int position) {
        if (position >= typefaces.size()) return;
        TypefaceInfo typefaceInfo = typefaces.get(position);
        if (typefaceInfo.getState() == TypefaceStatus.DOWNLOADING && holder.binding.animation.getVisibility() == View.GONE) {
            holder.binding.animation.setVisibility(View.VISIBLE);
            holder.binding.animation.playAnimation();
        } else if (typefaceInfo.getState() != TypefaceStatus.DOWNLOADING && holder.binding.animation.getVisibility() == View.VISIBLE) {
            holder.binding.animation.setVisibility(View.GONE);
            holder.binding.animation.cancelAnimation();
        }
    }

    /**
     * Does not reset selectedPosition, so an existing index is kept across new data. selectDefault
     * runs here and again in onLoadComplete, and the second call does nothing if the first chose a
     * row.
     */
    public void setData(List<TypefaceInfo> items, boolean nextPage, boolean success) {
        typefaces = (items != null) ? items : Collections.emptyList();
        selectDefault();

        onLoadComplete(nextPage, success);
    }

    /**
     * hasTag is true only for a non-empty tagId; tagName is stored either way.
     */
    public void setTag(@Nullable String tagId, @Nullable String tagName) {
        this.hasTag = !TextUtils.isEmpty(tagId);
        this.tagId = tagId;
        this.tagName = tagName;
    }

    public void setClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public void setLongClickListener(OnItemLongClickListener listener) {
        this.longClickListener = listener;
    }

    /**
     * No range check; rebinds every data row so the old highlight clears.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyItemRangeChanged(0, getDataCount());
    }

    /**
     * Chooses a default selection once the superclass has handled the load result.
     */
    @Override
    public void onLoadComplete(boolean hasNextPage, boolean isError) {
        super.onLoadComplete(hasNextPage, isError);
        selectDefault();
    }

    private void selectDefault() {
        // Runs only while nothing is selected and there is data.
        if (selectedPosition != -1 || typefaces.isEmpty()) return;

        // 当前选中字体ID
        String currentId = (String) TypefacePrefs.readTypeface("vipSelectedId");
        // With no stored id and a default typeface in first place, row 0 is chosen. Otherwise the
        // row whose id matches the stored one is chosen, so a match at the third entry gives 2;
        // with no match the selection stays -1.
        TypefaceInfo defaultTypeface = typefaces.get(0);
        if (TextUtils.isEmpty(currentId) && defaultTypeface.isDefaultTypeface()) {  // 没有已选字体时，选中默认字体
            selectedPosition = 0;
        } else {  // 把缓存中的id找出来，选中
            for (int i = 0; i < typefaces.size(); i++) {
                if (TextUtils.equals(currentId, typefaces.get(i).getId())) {
                    selectedPosition = i;
                    break;
                }
            }
        }
    }

    @NonNull
    @Override
    public BindingViewHolder<TextTypefaceItemBinding> createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        BindingViewHolder<TextTypefaceItemBinding> holder
                = BindingViewHolder.create(parent, TextTypefaceItemBinding.class);

        // Both listeners read the position from the holder when the event fires, not when the
        // holder is created, so they follow rebinding and moves.
        holder.itemView.setOnClickListener(view -> onItemClicked(holder, view));
        holder.itemView.setOnLongClickListener(view -> onItemLongClicked(holder, view));
        return holder;
    }

    /**
     * Every exit reports the click to the analytics helper. Stale or out-of-range positions, and a
     * missing click listener, do nothing else. With a listener set, an entry that is not put away
     * shows an unavailable tip instead of reaching the listener.
     */
    @SensorsDataInstrumented
    private void onItemClicked(BindingViewHolder<TextTypefaceItemBinding> holder, View v) {
        ClickUtil.onViewClicked(v);
        int position = holder.getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION || position >= typefaces.size()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (clickListener != null) {
            TypefaceInfo typefaceInfo = typefaces.get(position);
            if (!typefaceInfo.isPutAway()) {
                TipViews.showTipRes(MessageResources.string.typeface_unavailable);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            clickListener.onItemClick(v, position);
            // The state is read after the listener returns; only a DOWNLOADED entry moves the
            // highlight and redraws all rows.
            if (typefaceInfo.getState() == TypefaceStatus.DOWNLOADED) {
                selectedPosition = position;
                notifyItemRangeChanged(0, getDataCount());
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Uses the layout position, unlike the click handler. Returns true, consuming the long press,
     * for stale positions, the default typeface or a missing listener. It returns false only when
     * a listener is set and the entry is neither put away nor collected.
     */
    private boolean onItemLongClicked(BindingViewHolder<TextTypefaceItemBinding> holder, View v) {
        ClickUtil.onViewClicked(v);
        int position = holder.getLayoutPosition();
        if (position == RecyclerView.NO_POSITION || position >= typefaces.size()) return true;
        TypefaceInfo typefaceInfo = getItem(position);
        if (typefaceInfo != null && typefaceInfo.isDefaultTypeface()) {
            return true;
        }
        if (longClickListener != null) {
            TypefaceInfo info = typefaces.get(position);
            if (!info.isPutAway() && !info.isCollect()) return false;
            longClickListener.onItemLongClick(v, position);
        }
        return true;
    }

    @Override
    public int getDataCount() {
        return typefaces == null ? 0 : typefaces.size();
    }

    /**
     * Returns the first row whose id equals the given id, or -1 when the id is empty or absent.
     */
    public int findPositionById(String id) {
        if (TextUtils.isEmpty(id)) return -1;

        for (int i = 0; i < typefaces.size(); i++) {
            if (TextUtils.equals(typefaces.get(i).getId(), id)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns null only for an empty or null list; otherwise the position must be a valid index.
     */
    @Nullable
    public TypefaceInfo getItem(int position) {
        if (typefaces == null || typefaces.isEmpty()) return null;

        return typefaces.get(position);
    }

    /**
     * Flips the collected flag on the entry itself and redraws that one row.
     */
    public void toggleCollect(int position) {
        if (position >= typefaces.size()) return;
        TypefaceInfo info = typefaces.get(position);
        if (info != null) {
            info.setCollect(!info.isCollect());
            notifyItemChanged(position);
        }
    }

    /**
     * Redrawing the row lets updateDownloadState start or stop the animation for the new status.
     */
    public void setTypefaceStatus(int position, TypefaceStatus status) {
        if (position >= typefaces.size()) return;
        TypefaceInfo info = typefaces.get(position);
        if (info != null) {
            info.setState(status);
            notifyItemChanged(position);
        }
    }

    /**
     * Returns the adapter's own list, so changes made through it need a notify call to show.
     */
    public List<TypefaceInfo> getTypefaces() {
        return typefaces;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Receives the adapter position of a tapped put-away row.
     */
    public interface OnItemClickListener {

        void onItemClick(View view, int position);

    }

    public interface OnItemLongClickListener {

        void onItemLongClick(View view, int position);

    }
}
