/*
 * Stream filter that accepts a Concentrations entry only when both the entry and its
 * concentrationParameter are non-null, by delegating to
 * MultipleConcentrationAdapter.hasConcentrationParameter.
 */
package adapter;

import com.landarix.printer.print.model.entity.MultipleConcentrationEntity;

import java.util.function.Predicate;

public final class ConcentrationNonNullPredicate
        implements Predicate<MultipleConcentrationEntity.Concentrations> {

    public ConcentrationNonNullPredicate() {
    }

    public ConcentrationNonNullPredicate(int i) {
    }

    @Override
    public boolean test(MultipleConcentrationEntity.Concentrations it) {
        return MultipleConcentrationAdapter.hasConcentrationParameter(it);
    }

}
