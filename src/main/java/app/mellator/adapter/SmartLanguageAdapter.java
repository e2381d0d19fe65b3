/*
 * RecyclerView adapter for a single-selection list of OCR languages. Each row shows the language's
 * string resource when nameRid is set, or its plain name otherwise. A row is marked selected when
 * its position equals the selectedPosition inherited from the base adapter.
 */
package app.mellator.adapter;

import android.view.ViewGroup;

import com.landarix.scan.databinding.SmartLanguageListItemBinding;
import com.landarix.scan.mellator.model.entity.SmartOcrLanguage;

import java.util.List;

import app.ui.adapter.SingleSelectAdapter;

import adapter2.BindingViewHolder;

import androidx.annotation.NonNull;

public class SmartLanguageAdapter extends SingleSelectAdapter<BindingViewHolder<SmartLanguageListItemBinding>> {

    /**
     * Kept as the reference passed in, so any later change to the list needs a notify call on the
     * adapter.
     */
    private final List<SmartOcrLanguage> languages;

    public SmartLanguageAdapter(List<SmartOcrLanguage> languages) {
        this.languages = languages;
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of throwing.
        return languages == null ? 0 : languages.size();
    }

    @NonNull
    @Override
    public BindingViewHolder<SmartLanguageListItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BindingViewHolder.create(parent, SmartLanguageListItemBinding.class);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<SmartLanguageListItemBinding> holder, int position) {
        super.onBindViewHolder(holder, position);
        final SmartOcrLanguage language = languages.get(position);
        // Zero means there is no resource id, because Android never assigns 0 as one. A nonzero
        // value is resolved by setText(int).
        if (language.nameRid == 0) {
            holder.binding.tvLanguageName.setText(language.name);
        } else {
            holder.binding.tvLanguageName.setText(language.nameRid);
        }
        // Set on every bind, because recycled views would otherwise keep the selected state of an
        // earlier row.
        holder.itemView.setSelected(position == selectedPosition);
    }
}
