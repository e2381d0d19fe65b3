/*
 * Holds one single-choice list of concentration items in one of two modes. In the first, the items
 * are groups from the printer, each carrying a group and level 0. In the second, they are the
 * plain levels 1 to 4 with no group. Each setter rebuilds the list and clears the selection; the
 * update methods then find the first matching item and hand its index to updateSelection. Rows
 * show the localized group word or the level text, and the selected row is marked through the
 * view's selected state.
 */
package app.document.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import adapter2.BindingViewHolder;
import app.printer2.PrinterUtils;
import app.ui.adapter.SingleSelectAdapter;

import com.landarix.printer.databinding.ConcentrationItemBinding;
import com.landarix.printer.print.model.entity.MultipleConcentrationEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Concentration choices of the document print settings panel: the printer's concentration groups
 * (setConcentrations) or the four plain levels with the current one selected (setConcentration).
 */
public class PageSelectAdapter extends SingleSelectAdapter<BindingViewHolder<ConcentrationItemBinding>> {

    public static final class Item {
        public final MultipleConcentrationEntity.Concentrations concentrations;
        public final int concentration;

        public Item(MultipleConcentrationEntity.Concentrations concentrations, int concentration) {
            this.concentrations = concentrations;
            this.concentration = concentration;
        }

        public MultipleConcentrationEntity.Concentrations getConcentrations() {
            return concentrations;
        }

        public int getConcentration() {
            return concentration;
        }
    }

    public final List<Item> items = new ArrayList<>();

    public void setConcentrations(List<MultipleConcentrationEntity.Concentrations> concentrations) {
        items.clear();
        // A null list leaves the adapter empty with nothing selected.
        if (concentrations != null) {
            for (MultipleConcentrationEntity.Concentrations c : concentrations) {
                items.add(new Item(c, 0));
            }
        }
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public void setConcentration(int concentration) {
        items.clear();
        for (int level = 1; level <= 4; level++) {
            items.add(new Item(null, level));
        }
        selectedPosition = -1;
        notifyDataSetChanged();
        // Runs after the rebuild so the search sees the new levels. For example, 3 selects index
        // 2, while a value outside 1 to 4 leaves nothing selected.
        updateConcentration(concentration);
    }

    public void updateConcentrations(MultipleConcentrationEntity.Concentrations concentrations) {
        for (int i = 0; i < items.size(); i++) {
            // Objects.equals accepts null: a null argument matches the first item with no group,
            // which in plain-level mode is level 1.
            if (Objects.equals(items.get(i).concentrations, concentrations)) {
                updateSelection(i);
                return;
            }
        }
    }

    public void updateConcentration(Integer concentration) {
        for (int i = 0; i < items.size(); i++) {
            // The null check comes first because comparing the int with a null Integer would unbox
            // it and throw. Group items are skipped, so in group mode this finds nothing.
            if (items.get(i).concentrations == null && concentration != null && items.get(i).concentration == concentration) {
                updateSelection(i);
                return;
            }
        }
    }

    public Item getSelectedItem() {
        // Null while nothing is selected (position -1) or when the position lies past the end of
        // the list.
        return selectedPosition >= 0 && selectedPosition < items.size() ? items.get(selectedPosition) : null;
    }

    public void setOnItemSelectedListener(OnSelectionChangeListener listener) {
        setSelectionListener(listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public BindingViewHolder<ConcentrationItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BindingViewHolder.create(parent, ConcentrationItemBinding.class);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<ConcentrationItemBinding> holder, int position) {
        super.onBindViewHolder(holder, position);
        Item item = items.get(position);
        holder.binding.concentrationText.setText(item.concentrations != null
                ? PrinterUtils.getLocalizedConcentration(item.concentrations.concentrationWord)
                : PrinterUtils.getConcentrationText(item.concentration));
        holder.itemView.setSelected(position == selectedPosition);
    }
}
