/*
 * Shows MultipleConcentrationEntity.Concentrations entries as selectable rows labelled with their
 * localized concentrationWord, using the inherited single-selection state. selectConcentration
 * selects one exact entry. selectMatchingGroup selects the first entry whose
 * concentrationParameter has the same parameterGroupId as the given entry.
 * getSelectedConcentration returns the selected entry, or null when there is none.
 */
package adapter;

import android.view.ViewGroup;

import adapter2.BindingViewHolder;
import app.printer2.PrinterUtils;
import app.ui.adapter.SingleSelectAdapter;

import com.landarix.printer.databinding.ConcentrationItemBinding;
import com.landarix.printer.print.model.entity.MultipleConcentrationEntity;

import androidx.annotation.NonNull;

import java.util.List;

public class MultipleConcentrationAdapter
        extends SingleSelectAdapter<BindingViewHolder<ConcentrationItemBinding>> {

    public final List<MultipleConcentrationEntity.Concentrations> concentrations;
    public int backgroundRes;

    public MultipleConcentrationAdapter(List<MultipleConcentrationEntity.Concentrations> concentrations, int backgroundRes) {
        this.concentrations = concentrations;
        this.backgroundRes = backgroundRes;
    }

    @Override
    public int getItemCount() {
        return concentrations == null ? 0 : concentrations.size();
    }

    @NonNull
    @Override
    public BindingViewHolder<ConcentrationItemBinding> onCreateViewHolder(
            @NonNull ViewGroup parent, int viewType
    ) {
        BindingViewHolder<ConcentrationItemBinding> holder =
                BindingViewHolder.create(parent, ConcentrationItemBinding.class);
        holder.itemView.setBackgroundResource(backgroundRes);
        return holder;
    }

    @Override
    public void onBindViewHolder(
            @NonNull BindingViewHolder<ConcentrationItemBinding> holder, int position
    ) {
        super.onBindViewHolder(holder, position);

        // The selected flag is recomputed on every bind, so a recycled holder does not keep the
        // state of the row it showed before.
        MultipleConcentrationEntity.Concentrations concentrationEntity = concentrations.get(position);
        String text = PrinterUtils.getLocalizedConcentration(concentrationEntity.concentrationWord);
        holder.binding.concentrationText.setText(text);
        holder.itemView.setSelected(position == selectedPosition);
    }

    public final void selectConcentration(MultipleConcentrationEntity.Concentrations item) {
        // Matching uses the entries' equals method; an entry not in the list gives -1, which is
        // passed to updateSelection as is.
        int position = concentrations.indexOf(item);
        updateSelection(position);
    }

    public void selectMatchingGroup(MultipleConcentrationEntity.Concentrations item) {
        if (concentrations == null || concentrations.isEmpty()) {
            return;
        }
        // The given item must carry a concentrationParameter, because isSameGroup reads
        // parameterGroupId from it.
        if (!hasConcentrationParameter(item)) {
            return;
        }
        // Entries without a parameter are removed before isSameGroup reads both sides. Example:
        // entries [no parameter, group A, group B, group A] with an item in group A select the
        // second entry. If no entry matches, the selection is left as it was.
        concentrations.stream()
                .filter(new ConcentrationNonNullPredicate())
                .filter(it -> isSameGroup(item, it))
                .findFirst()
                .ifPresent(it -> selectConcentration(it));
    }

    public MultipleConcentrationEntity.Concentrations getSelectedConcentration() {
        // A null result tells callers that nothing is selected; the same result covers a missing
        // or empty list.
        if (selectedPosition == -1 || concentrations == null || concentrations.isEmpty()) {
            return null;
        }
        return concentrations.get(selectedPosition);
    }

    public static boolean hasConcentrationParameter(MultipleConcentrationEntity.Concentrations concentrations) {
        return concentrations != null && concentrations.concentrationParameter != null;
    }

    private static boolean isSameGroup(MultipleConcentrationEntity.Concentrations a, MultipleConcentrationEntity.Concentrations b) {
        // Groups match when the parameterGroupId values are equal by equals; callers must first
        // check that both parameters are non-null.
        return a.concentrationParameter.parameterGroupId.equals(b.concentrationParameter.parameterGroupId);
    }

}
