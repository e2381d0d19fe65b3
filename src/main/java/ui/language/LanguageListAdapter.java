/*
 * A RecyclerView adapter that lists OCR languages with single selection. Each row binds
 * LanguageListItemBinding, its label is set from the language's nameRid, and its selected state
 * follows selectedPosition from SingleSelectAdapter.
 */
package ui.language;

import android.view.ViewGroup;

import com.landarix.ocr.databinding.LanguageListItemBinding;
import com.landarix.ocr.model.entity.OcrLanguage;

import java.util.List;

import androidx.annotation.NonNull;

import app.ui.adapter.SingleSelectAdapter;

import adapter2.BindingViewHolder;

public class LanguageListAdapter extends SingleSelectAdapter<BindingViewHolder<LanguageListItemBinding>> {

    public final List<OcrLanguage> languages;

    public LanguageListAdapter(List<OcrLanguage> languages) {
        this.languages = languages;
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows, so onBindViewHolder is never called against a null list.
        return languages == null ? 0 : languages.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<LanguageListItemBinding> holder, int position) {
        // Runs the base adapter's binding before the row's label and selection are set.
        super.onBindViewHolder(holder, position);
        OcrLanguage language = languages.get(position);
        holder.binding.label.setText(language.nameRid);
        // Every other row is set to unselected explicitly, so a recycled holder does not keep an
        // old highlight.
        holder.itemView.setSelected(position == selectedPosition);
    }

    @NonNull
    @Override
    public BindingViewHolder<LanguageListItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BindingViewHolder.create(parent, LanguageListItemBinding.class);
    }
}
