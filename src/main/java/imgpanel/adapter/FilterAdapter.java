/*
 * Shows a selectable strip of image filters, where each cell has a thumbnail, a name, a VIP badge
 * and a highlight for the current selection. Remote filters load their thumbnail from a URL. Local
 * filters render a preview off the main thread by running the view model's applyFilter on the
 * source bitmap that setOriginalBitmap stores in them, and the view model keeps the resulting
 * subscriptions. Selection can be set by local id or by remote id. Binding a filter that has
 * remote metadata reports an exposure event, and trackResourceClick reports clicks on such
 * filters.
 */
package imgpanel.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;

import app.core.AppContext;
import config.ParamsUtil;
import app.image.ImageLoader;
import app.printer2.PrinterUtils;
import app.ui.adapter.SingleSelectAdapter;

import adapter2.BindingViewHolder;

import com.landarix.imgpanel.databinding.FilterItemBinding;
import com.landarix.imgpanel.model.entity.FilterInfo;
import com.landarix.imgpanel.model.entity.RemoteFilterInfo;
import com.landarix.imgpanel.vm.ImagePanelViewModel;
import com.landarix.sensors.model.AppElementClickEvent;
import com.landarix.sensors.model.AppElementDisplayEvent;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import androidx.annotation.NonNull;

import androidx.appcompat.content.res.AppCompatResources;

import log.Logger2;

import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import android.annotation.SuppressLint;

import java.util.List;

public class FilterAdapter extends SingleSelectAdapter<BindingViewHolder<FilterItemBinding>> {
    public final ImagePanelViewModel viewModel;

    /**
     * The list is kept by reference. getFilters returns this same list, and setOriginalBitmap
     * writes into its items.
     */
    public final List<FilterInfo> filters;

    public FilterAdapter(List<FilterInfo> filters, ImagePanelViewModel viewModel) {
        this.filters = filters;
        this.viewModel = viewModel;
    }

    @Override
    public int getItemCount() {
        return filters == null ? 0 : filters.size();
    }

    /**
     * Renders the preview on the Schedulers.io() scheduler and delivers it on the main thread. Any
     * error delivers null, so the callback must handle null. The subscription goes to the view
     * model's addDisposable.
     */
    public void loadPreview(FilterInfo filterInfo, Consumer<Bitmap> result) {
        Disposable disposable = Single.fromCallable(() -> computePreviewBitmap(filterInfo, result))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(result::accept, err -> result.accept(null));
        viewModel.addDisposable(disposable);
    }

    /**
     * When there is no source bitmap this returns null, which makes Single.fromCallable signal an
     * error. loadPreview turns that error into a null result, so the cell shows the placeholder.
     */
    private Bitmap computePreviewBitmap(FilterInfo filterInfo, Consumer<Bitmap> result) throws Exception {
        Bitmap srcBitmap;
        if ((srcBitmap = filterInfo.originalBitmap) == null) {
            return null;
        }
        return viewModel.applyFilter(srcBitmap, filterInfo);
    }

    public List<FilterInfo> getFilters() {
        return this.filters;
    }

    public void setOriginalBitmap(Bitmap bitmap) {
        if (filters == null) {
            return;
        }
        // Remote filters are skipped because their thumbnails come from a URL rather than from
        // rendering the source bitmap.
        for (int i = 0; i < filters.size(); i++) {
            FilterInfo filterInfo = filters.get(i);
            if (!filterInfo.isRemoteFilter) {
                filterInfo.originalBitmap = bitmap;
            }
        }
        // Rebinding every row restarts the preview renders, so local thumbnails pick up the new
        // bitmap.
        notifyItemRangeChanged(0, getItemCount());
    }

    @NonNull
    @Override
    public BindingViewHolder<FilterItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BindingViewHolder.create(parent, FilterItemBinding.class);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<FilterItemBinding> holder, int position) {
        super.onBindViewHolder(holder, position);
        FilterInfo filterInfo = filters.get(position);
        if (filterInfo.isRemoteFilter) {
            RemoteFilterInfo remoteFilterInfo = filterInfo.remoteFilterInfo;
            if (remoteFilterInfo != null && !TextUtils.isEmpty(remoteFilterInfo.getImageUrl())) {
                ImageLoader.loadWithPlaceholder(filterInfo.remoteFilterInfo.getImageUrl(), holder.binding.thumbnail, ParamsUtil.DrawableRes.filterPlaceholder);
            } else {
                ImageLoader.clearImage(holder.binding.thumbnail);
                holder.binding.thumbnail.setImageResource(ParamsUtil.DrawableRes.filterPlaceholder);
            }
        } else {
            ImageLoader.clearImage(holder.binding.thumbnail);
            // The preview arrives asynchronously, and by then this holder may have been recycled
            // for another row. The position check drops such late results so they are not drawn
            // into a different row's cell.
            loadPreview(filterInfo, bitmap -> {
                if (holder.getAdapterPosition() != position) {
                    return;
                }
                applyPreviewBitmap(filterInfo, holder, bitmap);
            });
        }
        // The label colour, label background and cell background each switch to the special set
        // when PrinterUtils.isSpecialOrSimulated() returns true.
        holder.binding.label.setTextColor(ContextCompat.getColorStateList(AppContext.appContext,
                PrinterUtils.isSpecialOrSimulated() ? ParamsUtil.ColorRes.labelTextColorSpecial : ParamsUtil.ColorRes.labelTextColor));
        holder.binding.label.setBackground(AppCompatResources.getDrawable(AppContext.appContext,
                PrinterUtils.isSpecialOrSimulated() ? ParamsUtil.DrawableRes.labelBackgroundSpecial : ParamsUtil.DrawableRes.labelBackground));
        holder.binding.container.setBackground(PrinterUtils.isSpecialOrSimulated() ? AppCompatResources.getDrawable(AppContext.appContext, ParamsUtil.DrawableRes.itemBackgroundSpecial) : AppCompatResources.getDrawable(AppContext.appContext, ParamsUtil.DrawableRes.itemBackground));
        // An explicit name is used when present; otherwise the label falls back to a string
        // resource looked up from the filter id.
        if (!TextUtils.isEmpty(filterInfo.name)) {
            holder.binding.label.setText(filterInfo.name);
        } else {
            holder.binding.label.setText(FilterInfo.getFilterNameResById(filterInfo.id));
        }
        holder.binding.overlay.setImageResource(ParamsUtil.DrawableRes.vipBadge);
        holder.binding.overlay.setVisibility(filterInfo.isVip ? View.VISIBLE : View.GONE);
        holder.binding.label.setSelected(position == selectedPosition);
        holder.binding.container.setSelected(position == selectedPosition);
        // This runs on every bind, so an item scrolled back into view is reported again. Filters
        // without remote metadata are ignored inside the method.
        trackResourceExposure(filterInfo);
    }

    /**
     * A successful render is also cached on the filter as previewBitmap. A null result shows the
     * placeholder instead.
     */
    private static void applyPreviewBitmap(FilterInfo filterInfo, BindingViewHolder<FilterItemBinding> holder, Bitmap bitmap) {
        Logger2.log("onBindViewHolder: bitmap==%s", bitmap);
        if (bitmap != null) {
            filterInfo.previewBitmap = bitmap;
            holder.binding.thumbnail.setImageBitmap(bitmap);
        } else {
            holder.binding.thumbnail.setImageResource(ParamsUtil.DrawableRes.filterPlaceholder);
        }
    }

    public void setSelectedById(int id) {
        if (filters == null) {
            updateSelection(-1);
            return;
        }
        // When no filter has the id, position stays 0 and the first filter becomes selected. If
        // ids repeat, the first match wins. A null list passes -1 instead.
        int position = 0;
        for (int i = 0; i < filters.size(); i++) {
            if (filters.get(i).id == id) {
                position = i;
                break;
            }
        }
        Logger2.log("setSelectedById: position==%s", position);
        updateSelection(position);
    }

    public void setSelectedByRemoteId(String remoteFilterId) {
        if (filters == null) {
            updateSelection(-1);
            return;
        }
        // Matching uses TextUtils.equals, so a null remoteFilterId selects the first filter whose
        // remoteId is also null. With no match, the first filter is selected, as in
        // setSelectedById.
        int position = 0;
        for (int i = 0; i < filters.size(); i++) {
            if (TextUtils.equals(filters.get(i).remoteId, remoteFilterId)) {
                position = i;
                break;
            }
        }
        Logger2.log("setSelectedByRemoteId: position==%s", position);
        updateSelection(position);
    }

    // 追踪资源点击事件
    public void trackResourceClick(FilterInfo filterInfo) {
        // Only filters that carry remote metadata are reported, using its id and name; local
        // filters send nothing.
        if (filterInfo == null || filterInfo.remoteFilterInfo == null) {
            return;
        }

        AppElementClickEvent event = new AppElementClickEvent();
        event.setElementType("resource");
        event.setResourceType("扫描滤镜");
        event.setResourceId(filterInfo.remoteFilterInfo.getId());
        event.setResourceName(filterInfo.remoteFilterInfo.getName());
        AppElementClickEvent.trackEvent(event);
    }

    // 追踪资源曝光事件
    public void trackResourceExposure(FilterInfo filterInfo) {
        if (filterInfo == null || filterInfo.remoteFilterInfo == null) {
            return;
        }

        AppElementDisplayEvent event = new AppElementDisplayEvent();
        event.setElementType("resource");
        event.setResourceType("扫描滤镜");
        event.setResourceId(filterInfo.remoteFilterInfo.getId());
        event.setResourceName(filterInfo.remoteFilterInfo.getName());
        event.track();
    }
}
