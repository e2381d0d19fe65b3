/*
 * Filters the dropdown dialog's options as the user types. Text that is not blank narrows the
 * adapter to options whose label matches and shows or hides the no-results label. Blank text puts
 * back the holder's full option array.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;

public class SearchTextWatcher implements TextWatcher {
    private final MultiSelectDropdownViewHolder holder;
    final TextView noResultsView;

    public SearchTextWatcher(MultiSelectDropdownViewHolder holder, TextView noResultsView) {
        this.holder = holder;
        this.noResultsView = noResultsView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence s, int i, int i2, int i3) {
        // Text that is only whitespace counts as blank. Non-blank text is passed to the filter
        // untrimmed, so its spaces are part of the match.
        if (s.toString().trim().length() > 0) {
            JsonArray filteredOptions = this.holder.filterOptions(s, this.holder.options);
            if (filteredOptions.size() == 0) {
                this.noResultsView.setVisibility(View.VISIBLE);
            } else {
                this.noResultsView.setVisibility(View.GONE);
            }
            this.holder.optionsAdapter.updateOptions(this.holder.filterOptions(s, this.holder.options));
            return;
        }
        // Clearing the search box always shows the full, unfiltered array again. Selections made
        // while filtered persist in selectedValues.
        this.holder.optionsAdapter.updateOptions(holder.options);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
