/*
 * Abstract adapter for a list of chosen images: tapping a row reports its position and image view,
 * and tapping its selectedImage view reports a delete. Both click listeners are attached once per
 * holder at creation. They read the adapter position at click time and ignore NO_POSITION and a
 * missing listener. Subclasses supply the item count and the binding.
 */
package adapter2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.landarix.basicres.databinding.ThemeImageSelectedItemBinding;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.annotation.NonNull;

public abstract class SelectableImageAdapter extends RecyclerView.Adapter<BindingViewHolder<ThemeImageSelectedItemBinding>> {
    public OnItemActionListener listener;

    /**
     * Call this after appending one item: with 3 items now present it notifies an insert at index
     * 2.
     */
    public void notifyLastInserted() {
        notifyItemInserted(getItemCount() - 1);
    }

    @SensorsDataInstrumented
    private void onItemClick(BindingViewHolder<ThemeImageSelectedItemBinding> holder, View view) {
        ClickUtil.onViewClicked(view);
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION && listener != null) {
            listener.onItemClick(position, holder.binding.image);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onDeleteClick(BindingViewHolder<ThemeImageSelectedItemBinding> holder, View view) {
        ClickUtil.onViewClicked(view);
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION && listener != null) {
            listener.onDeleteClick(position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @NonNull
    @Override
    public BindingViewHolder<ThemeImageSelectedItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BindingViewHolder<ThemeImageSelectedItemBinding> holder =
            BindingViewHolder.create(parent, ThemeImageSelectedItemBinding.class);
        // Attaching here rather than on bind keeps one listener per view across rebinding; a bind
        // that set these listeners again would replace them.
        holder.itemView.setOnClickListener(v -> onItemClick(holder, v));
        holder.binding.selectedImage.setOnClickListener(v -> onDeleteClick(holder, v));
        return holder;
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    public interface OnItemActionListener {
        void onItemClick(int position, ImageView imageView);

        void onDeleteClick(int position);
    }
}
