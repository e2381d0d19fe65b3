/*
 * Shows adjustment items as titled icons in a list and highlights the one at the selection
 * position kept by the single-select base class. Each bind sets the title, puts the item's
 * drawable above the text, and wires a click that reports the row position and item id to the
 * listener before passing the click to the analytics helper.
 */
package imgpanel.adapter;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import app.ui.adapter.SingleSelectAdapter;
import com.landarix.imgpanel.databinding.ImgPanelAdjustItemBinding;
import com.landarix.imgpanel.model.entity.AdjustItemEntity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

import adapter2.BindingViewHolder;
import androidx.annotation.NonNull;

public class AdjustItemAdapter extends SingleSelectAdapter<BindingViewHolder<ImgPanelAdjustItemBinding>> {

    public AdjustClickListener listener;
    public final List<AdjustItemEntity> items;

    public AdjustItemAdapter(List<AdjustItemEntity> items) {
        this.items = items;
    }

    public interface AdjustClickListener {
        void onAdjustClick(int position, int itemId);
    }

    @Override
    public int getItemCount() {
        // A null item list yields zero rows instead of failing.
        return items == null ? 0 : items.size();
    }

    public void setOnAdjustClickListener(AdjustClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public BindingViewHolder<ImgPanelAdjustItemBinding> onCreateViewHolder(
            @NonNull ViewGroup parent, int viewType) {
        return BindingViewHolder.create(parent, ImgPanelAdjustItemBinding.class);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<ImgPanelAdjustItemBinding> holder, final int position) {
        super.onBindViewHolder(holder, position);
        AdjustItemEntity entity = items.get(position);
        holder.binding.title.setText(entity.name);

        Drawable drawable = ContextCompat.getDrawable(holder.itemView.getContext(), entity.iconRid);
        holder.binding.title.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

        // The click handler captures the position given at bind time, not the holder's current
        // adapter position.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdjustClick(position, entity.itemId);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Only the title view is marked selected; selectedPosition comes from the base class.
        holder.binding.title.setSelected(position == selectedPosition);
    }
}
