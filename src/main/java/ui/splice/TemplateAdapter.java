/*
 * Shows a border toggle row at position 0 followed by one preview per template, with one template
 * marked as selected. Adapter positions are template indices plus one, so selectedPosition and the
 * position passed to the listener include the border row; for example, template index 2 is
 * position 3. The border row's binding is kept once it is bound, so setBorderText and
 * setBorderChecked can update its checkbox directly; before the first bind they do nothing.
 */
package ui.splice;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.landarix.image.databinding.MultiBorderItemBinding;
import com.landarix.image.databinding.MultiTemplateItemBinding;
import com.landarix.image.multi.model.entity.Template;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import adapter2.BindingViewHolder;
import androidx.annotation.NonNull;

public class TemplateAdapter extends RecyclerView.Adapter<BindingViewHolder<?>> {
    public static final int VIEW_TYPE_BORDER = 0;
    public static final int VIEW_TYPE_TEMPLATE = 1;

    public final List<Template> templates;
    /**
     * Starts at 1, the first template, when the list has entries; with an empty list it stays 0,
     * the border row, which is never shown as selected.
     */
    public int selectedPosition;

    public MultiBorderItemBinding borderBinding;
    public TemplateSelectListener itemClickListener;
    public CompoundButton.OnCheckedChangeListener checkedListener;

    public TemplateAdapter(@NonNull List<Template> templates) {
        this.templates = templates;
        if (!templates.isEmpty()) {
            selectedPosition = 1;
        }
    }

    public void setCheckedListener(CompoundButton.OnCheckedChangeListener checkedListener) {
        this.checkedListener = checkedListener;
    }

    public void setItemClickListener(TemplateSelectListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<?> holder, int position) {
        if (holder.binding instanceof MultiTemplateItemBinding) {
            // Position 0 is the border item, templates follow it
            Template t = templates.get(position - 1);
            MultiTemplateItemBinding binding = (MultiTemplateItemBinding) holder.binding;
            binding.templatePreview.setTemplate(t);
            binding.templatePreview.setSelected(position == selectedPosition);
        } else if (holder.binding instanceof MultiBorderItemBinding) {
            borderBinding = (MultiBorderItemBinding) holder.binding;
            // The checked listener is attached at bind time, so set it before the border row
            // binds; a later setCheckedListener reaches the checkbox only after a rebind.
            borderBinding.checkBoxBorder.setOnCheckedChangeListener(checkedListener);
        }
    }

    @NonNull
    @Override
    public BindingViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BindingViewHolder<?> vh;
        if (viewType == VIEW_TYPE_BORDER) {
            vh = BindingViewHolder.create(parent, MultiBorderItemBinding.class);
        } else {
            vh = BindingViewHolder.create(parent, MultiTemplateItemBinding.class);
        }
        vh.itemView.setOnClickListener(v -> onItemClick(vh, v));
        return vh;
    }

    @SensorsDataInstrumented
    private void onItemClick(BindingViewHolder<?> vh, View v) {
        ClickUtil.recordClick(v);
        int position = vh.getAdapterPosition();
        // Taps on the border row and on rows being removed are ignored.
        if (position != 0 && position != RecyclerView.NO_POSITION) {
            selectedPosition = position;
            // Every template row is rebound, which clears the old highlight without tracking the
            // previous position.
            notifyItemRangeChanged(1, getItemCount());

            if (itemClickListener != null) {
                itemClickListener.onItemSelected(position);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the border row, which is counted even when there are no templates.
        return 1 + (templates == null ? 0 : templates.size());
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return VIEW_TYPE_BORDER;
        return VIEW_TYPE_TEMPLATE;
    }

    public void setBorderText(int rid) {
        if (borderBinding != null) {
            borderBinding.checkBoxBorder.setText(rid);
        }
    }

    public void setBorderChecked(boolean checked) {
        if (borderBinding != null) {
            // CompoundButton calls its checked listener when the state actually changes, so this
            // can trigger the listener attached in onBindViewHolder.
            borderBinding.checkBoxBorder.setChecked(checked);
        }
    }

    public interface TemplateSelectListener {
        void onItemSelected(int position);
    }
}
