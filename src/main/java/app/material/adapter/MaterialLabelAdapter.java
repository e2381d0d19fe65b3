/*
 * Shows label names as clickable rows and reports which label was tapped. Each row's text comes
 * from the label's name, and a tap on the whole row becomes a callback with the view, the current
 * adapter position and the label at that position.
 */
package app.material.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import adapter2.BindingViewHolder;
import com.landarix.material.databinding.MaterialPreviewSerialItemBinding;
import com.landarix.material.model.entity.MaterialLabelVos;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import androidx.annotation.NonNull;

public class MaterialLabelAdapter extends RecyclerView.Adapter<BindingViewHolder<MaterialPreviewSerialItemBinding>> {
    /**
     * Backing list; while it is null the adapter shows no rows.
     */
    public List<MaterialLabelVos> labels;

    public ItemClickListener listener;

    public MaterialLabelAdapter() {}

    public MaterialLabelAdapter(int i) {}

    /**
     * Only the reference is replaced; this method sends no change notification, so the view keeps
     * its current rows until the adapter is notified.
     */
    public void setLabels(List<MaterialLabelVos> labels) {
        this.labels = labels;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }


    @SensorsDataInstrumented
    private void onItemClick(BindingViewHolder<MaterialPreviewSerialItemBinding> holder, View view) {
        ClickUtil.checkClick(view);
        // The position is read at click time rather than captured at bind time, so a row that has
        // moved still reports its current index; NO_POSITION, seen while a row is being removed or
        // rebound, drops the click.
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION && listener != null) {
            listener.onItemClick(view, position, labels.get(position));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public int getItemCount() {
        return labels == null ? 0 : labels.size();
    }


    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<MaterialPreviewSerialItemBinding> holder, int position) {
        MaterialLabelVos label = labels.get(position);
        // A null label or an empty name clears the text and returns early, so a recycled row
        // shows no earlier name.
        if (label == null || TextUtils.isEmpty(label.name)) {
            holder.binding.epTitle.setText("");
            return;
        }
        holder.binding.epTitle.setText(label.name);
    }

    @NonNull
    @Override
    public BindingViewHolder<MaterialPreviewSerialItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BindingViewHolder<MaterialPreviewSerialItemBinding> holder = BindingViewHolder.create(parent, MaterialPreviewSerialItemBinding.class);
        holder.itemView.setOnClickListener(v -> onItemClick(holder, v));
        return holder;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position, MaterialLabelVos label);
    }
}
