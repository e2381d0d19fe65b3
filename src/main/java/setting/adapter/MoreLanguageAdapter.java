/*
 * Single-select adapter listing languages, with a divider between rows. When
 * PrinterUtils.isSpecialOrSimulated() was true at construction, it also puts a check drawable at
 * the end of the selected row's text. The drawable is loaded once, on the first view holder
 * creation, the first point where a Context is at hand.
 */
package setting.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import adapter2.BindingViewHolder;
import app.printer2.PrinterUtils;
import app.ui.adapter.SingleSelectAdapter;

import com.landarix.setting.databinding.MoreLanguageItemBinding;
import com.landarix.setting.model.entity.Language;

import resources.ResourceIds;

import java.util.List;

import androidx.annotation.NonNull;

public class MoreLanguageAdapter extends SingleSelectAdapter<BindingViewHolder<MoreLanguageItemBinding>> {
    public final List<Language> languages;
    public Drawable selectedIcon;
    public boolean showCheckIcon;

    public MoreLanguageAdapter(List<Language> languages) {
        this.languages = languages;
        // Read once here, so a later change in printer state does not affect this adapter.
        this.showCheckIcon = PrinterUtils.isSpecialOrSimulated();
    }

    @Override
    public int getItemCount() {
        if (languages == null) {
            return 0;
        }
        return languages.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<MoreLanguageItemBinding> holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.binding.textView.setText(languages.get(position).nameRid);
        // The divider is hidden on the last row only: with 4 items, positions 0 to 2 show it and
        // position 3 hides it.
        holder.binding.dividerView.setVisibility(position < getItemCount() - 1 ? View.VISIBLE : View.GONE);
        holder.binding.rootView.setSelected(position == selectedPosition);
        if (showCheckIcon && selectedIcon != null) {
            // Unselected rows get null explicitly, so a recycled row loses an earlier check mark.
            holder.binding.textView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    position == selectedPosition ? selectedIcon : null, null);
        }
    }

    @NonNull
    @Override
    public BindingViewHolder<MoreLanguageItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Loads the drawable only when it will be shown and has not yet been loaded.
        if (showCheckIcon && selectedIcon == null) {
            selectedIcon = parent.getContext().getDrawable(ResourceIds.drawable.u7);
        }
        return BindingViewHolder.create(parent, MoreLanguageItemBinding.class);
    }
}
