/*
 * Single-select adapter listing model names as plain strings, with dividers between rows. When
 * PrinterUtils.isSpecialOrSimulated() was true at construction, the selected row also gets a check
 * drawable at the end of its text. That drawable is fetched through AppCompatResources on the
 * first view holder creation and cached in icon.
 */
package setting.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import adapter2.BindingViewHolder;
import app.printer2.PrinterUtils;
import app.ui.adapter.SingleSelectAdapter;

import com.landarix.setting.databinding.SelectModelItemBinding;

import resources.ResourceIds;

import java.util.List;

import androidx.annotation.NonNull;

import androidx.appcompat.content.res.AppCompatResources;

public class SelectModelAdapter extends SingleSelectAdapter<BindingViewHolder<SelectModelItemBinding>> {
    public final List<String> models;
    public Drawable icon;
    /**
     * Final and set once, so the check-icon choice is fixed for the adapter's life.
     */
    public final boolean showCheckIcon;


    public SelectModelAdapter(List<String> models) {
        this.models = models;
        this.showCheckIcon = PrinterUtils.isSpecialOrSimulated();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (models == null) {
            return 0;
        }
        return models.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<SelectModelItemBinding> holder, int position) {
        super.onBindViewHolder(holder, position);
        final String model = models.get(position);
        holder.binding.text.setText(model);
        // The last row hides its divider: with 2 models, only position 0 shows one.
        holder.binding.divider.setVisibility(position < getItemCount() - 1 ? View.VISIBLE : View.GONE);
        holder.binding.root.setSelected(position == selectedPosition);
        // With the icon disabled, compound drawables are left untouched; when enabled, unselected
        // rows get null so recycled rows lose old marks.
        if (showCheckIcon && icon != null) {
            holder.binding.text.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    position == selectedPosition ? icon : null, null);
        }
    }

    @NonNull
    @Override
    public BindingViewHolder<SelectModelItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (showCheckIcon && icon == null) {
            icon = AppCompatResources.getDrawable(parent.getContext(), ResourceIds.drawable.u7);
        }
        return BindingViewHolder.create(parent, SelectModelItemBinding.class);
    }
}
