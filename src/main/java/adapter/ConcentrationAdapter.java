/*
 * Shows a list of integer concentration values as selectable rows, using the single-selection
 * state inherited from SingleSelectAdapter. Each row's text comes from
 * PrinterUtils.getConcentrationText, and its selected flag comes from comparing the row position
 * with selectedPosition. Callers pick a row by value through selectConcentration and read the
 * chosen value back through getSelectedConcentration.
 */
package adapter;

import android.view.ViewGroup;

import adapter2.BindingViewHolder;
import app.printer2.PrinterUtils;
import app.ui.adapter.SingleSelectAdapter;

import com.landarix.printer.databinding.ConcentrationItemBinding;

import androidx.annotation.NonNull;

import java.util.List;

public class ConcentrationAdapter
        extends SingleSelectAdapter<BindingViewHolder<ConcentrationItemBinding>> {

    public final List<Integer> concentrations;
    public int backgroundRes;

    public ConcentrationAdapter(List<Integer> concentrations, int backgroundRes) {
        this.concentrations = concentrations;
        this.backgroundRes = backgroundRes;
    }

    @Override
    public int getItemCount() {
        return concentrations.size();
    }

    @NonNull
    @Override
    public BindingViewHolder<ConcentrationItemBinding> onCreateViewHolder(
            @NonNull ViewGroup parent, int viewType
    ) {
        BindingViewHolder<ConcentrationItemBinding> holder =
                BindingViewHolder.create(parent, ConcentrationItemBinding.class);
        // The background is set once per created holder, so changing backgroundRes later only
        // affects holders created after the change.
        holder.itemView.setBackgroundResource(backgroundRes);
        return holder;
    }

    @Override
    public void onBindViewHolder(
            @NonNull BindingViewHolder<ConcentrationItemBinding> holder, int position
    ) {
        super.onBindViewHolder(holder, position);

        int concentration = concentrations.get(position);
        String text = PrinterUtils.getConcentrationText(concentration);
        holder.binding.concentrationText.setText(text);
        holder.itemView.setSelected(position == selectedPosition);
    }

    public void selectConcentration(int concentration) {
        // indexOf returns -1 for a value that is not in the list, and that -1 is passed to
        // updateSelection unchanged.
        int position = concentrations.indexOf(concentration);
        updateSelection(position);
    }

    public int getSelectedConcentration() {
        // Returns 2 when nothing is selected or the position lies outside the list, for example -1
        // or a position past the end of a list that has since shrunk.
        if (selectedPosition >= 0 && concentrations != null && concentrations.size() > selectedPosition) {
            return concentrations.get(selectedPosition);
        }
        return 2;
    }

}
