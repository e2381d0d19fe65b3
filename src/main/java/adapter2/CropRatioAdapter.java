/*
 * Shows crop ratios as single-select rows, each a text view with the ratio's icon above its label.
 * Full binds build the label, mark the row at selectedPosition as selected and, when useTextStyle
 * is set, color that row and make it bold. When itemWidth is nonzero it forces every row's layout
 * width. setItemWidth stores a new width and notifies all rows with the SELECTED payload, which
 * the payload bind answers by reapplying the width alone.
 */
package adapter2;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup;

import app.base2.MessageResources;
import app.ui.adapter.SingleSelectAdapter;
import com.landarix.basicres.databinding.ImgCropRatioItemBinding;
import com.landarix.basicres.model.entity.CropRatio;

import java.util.List;
import java.util.Objects;

import androidx.annotation.NonNull;

public class CropRatioAdapter extends SingleSelectAdapter<BindingViewHolder<ImgCropRatioItemBinding>> {

    /**
     * Payload sent by setItemWidth; despite its name it only means the item width changed.
     */
    public static final int SELECTED = 1;
    public final List<CropRatio> ratios;
    public boolean useTextStyle = false;
    /**
     * Zero keeps the inflated layout width.
     */
    public int itemWidth;

    public CropRatioAdapter(List<CropRatio> ratios) {
        this.ratios = ratios;
    }

    public CropRatioAdapter(List<CropRatio> ratios, boolean useTextStyle) {
        this.ratios = ratios;
        this.useTextStyle = useTextStyle;
    }

    @Override
    public int getItemCount() {
        return ratios == null ? 0 : ratios.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<ImgCropRatioItemBinding> holder, int position) {
        super.onBindViewHolder(holder, position);

        CropRatio ratio = ratios.get(position);
        holder.binding.text.setCompoundDrawablesWithIntrinsicBounds(0, ratio.iconRid, 0, 0);
        StringBuilder text = new StringBuilder();
        Context context = holder.itemView.getContext();
        // A widthWeight of 0 or -1 selects a fixed message; any other pair is written as
        // width:height, so weights 16 and 9 give 16:9.
        if (ratio.widthWeight == 0) {
            text.append(context.getString(MessageResources.MessageIds.crop_ratio_zero_weight));
        } else if (ratio.widthWeight == -1) {
            text.append(context.getString(MessageResources.MessageIds.crop_ratio_negative_weight));
        } else {
            text.append(ratio.widthWeight).append(":").append(ratio.heightWeight);
        }
        holder.binding.text.setText(text);
        holder.binding.text.setSelected(position == selectedPosition);
        if (useTextStyle) {
            if (position == selectedPosition) {
                holder.binding.text.setTextColor(holder.binding.rootView.getContext().getColor(MessageResources.Colors.crop_ratio_selected_text));
                holder.binding.text.setTypeface(null, Typeface.BOLD);
            } else {
                holder.binding.text.setTextColor(holder.binding.rootView.getContext().getColor(MessageResources.Colors.crop_ratio_normal_text));
                holder.binding.text.setTypeface(null, Typeface.NORMAL);
            }
        }
        applyItemWidth(holder);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<ImgCropRatioItemBinding> holder,
                                 int position, @NonNull List<Object> payloads) {
        // SELECTED payloads only reapply the width; the first other payload hands the whole
        // payload list to the base class and ends the loop, and an empty list goes to the base
        // class as well.
        if (!payloads.isEmpty()) {
            for (Object payload : payloads) {
                if (Objects.equals(payload, SELECTED)) {
                    applyItemWidth(holder);
                } else {
                    super.onBindViewHolder(holder, position, payloads);
                    return;
                }
            }
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @NonNull
    @Override
    public BindingViewHolder<ImgCropRatioItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BindingViewHolder.create(parent, ImgCropRatioItemBinding.class);
    }

    public final void applyItemWidth(BindingViewHolder<ImgCropRatioItemBinding> holder) {
        // With itemWidth 120, a row inflated at any width is set to 120 and its layout params are
        // applied again.
        if (itemWidth != 0) {
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            if (params.width != itemWidth) {
                params.width = itemWidth;
            }
            holder.itemView.setLayoutParams(params);
        }
    }

    public void setItemWidth(int pageItemWidth) {
        // Passing the current width notifies nothing; a change rebinds every row with a payload
        // rather than a full rebind.
        if (itemWidth != pageItemWidth) {
            itemWidth = pageItemWidth;
            notifyItemRangeChanged(0, getItemCount(), SELECTED);
        }
    }
}
