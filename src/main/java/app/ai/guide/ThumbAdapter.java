/*
 * Shows rounded thumbnails in a single-selection strip, with a themed border marked selected on
 * the row that matches the inherited selectedPosition. A tap hands the selection change to
 * TaskScheduler under the key "switch" with a 500 ms delay argument. That task updates
 * selectedPosition, redraws every row and tells the optional OnItemSelectListener. clearThumbs and
 * setThumbs replace the data and notify the view.
 */
package app.ai.guide;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.landarix.basiclib.util.TaskScheduler;
import com.landarix.image.ai.iti.model.entity.ThumbEntity;
import com.landarix.image.databinding.AiItiThumbItemBinding;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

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
import java.util.concurrent.TimeUnit;

public class ThumbAdapter extends SingleSelectAdapter<BindingViewHolder<AiItiThumbItemBinding>> {

    public interface OnItemSelectListener {
        void onItemSelected(int position);
    }

    public final List<ThumbEntity> thumbs = new ArrayList<>();

    public OnItemSelectListener selectListener;

    @Override
    public int getItemCount() {
        return thumbs == null ? 0 : thumbs.size();
    }

    public void clearThumbs() {
        // The size is read before clearing so the removal notice covers every old row.
        int size = thumbs.size();
        thumbs.clear();
        notifyItemRangeRemoved(0, size);
    }

    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    public void onBindViewHolder(@NonNull BindingViewHolder<AiItiThumbItemBinding> holder, int position) {
        super.onBindViewHolder(holder, position);
        ThumbEntity entity = thumbs.get(position);
        ImageLoader.loadRounded(entity.getPath(), holder.binding.ivThumb, SystemBarUtils.dpToPx(8));
        // The lock icon is hidden on every thumbnail.
        holder.binding.ivLock.setVisibility(View.GONE);
        Drawable background = AppCompatResources.getDrawable(AppContext.appContext, PrinterUtils.isSpecialOrSimulated() ? AppResources.ModuleKeys.thumbBorderSpecial : AppResources.ModuleKeys.thumbBorder);
        holder.binding.vBorder.setBackground(background);
        holder.binding.vBorder.setSelected(selectedPosition == position);
        holder.itemView.setOnClickListener(v -> {
            TaskScheduler.runOnMainThenSchedule("switch", () -> {
                // position is the value captured at bind time; tapping the row that is already
                // selected does nothing, so the listener fires only when the selection changes.
                if (position == selectedPosition) {
                    return;
                }
                // The new selection uses the holder's current binding position, while the listener
                // below receives the position captured at bind time.
                selectedPosition = holder.getBindingAdapterPosition();
                // Every row is redrawn so the old selection loses its border state and the new one
                // gains it.
                notifyItemRangeChanged(0, getItemCount());
                if (selectListener != null) {
                    selectListener.onItemSelected(position);
                }
            }, 500, TimeUnit.MILLISECONDS);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @NonNull
    @Override
    public BindingViewHolder<AiItiThumbItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BindingViewHolder.create(parent, AiItiThumbItemBinding.class);
    }


    public void setSelectListener(OnItemSelectListener selectListener) {
        this.selectListener = selectListener;
    }


    public void setThumbs(List<ThumbEntity> thumbs) {
        this.thumbs.clear();
        // A null list throws from addAll.
        this.thumbs.addAll(thumbs);
        notifyDataSetChanged();
    }
}
