/*
 * Keeps only PrintContent items whose isSelected field is true, reading the same flag that
 * SelectAction sets.
 */
package print.functions;

import com.landarix.printer.print.model.entity.PrintContent;

import java.util.function.Predicate;

//boolean test(PrintContent)
public final class SelectedPredicate implements Predicate<PrintContent> {
    @Override
    public final boolean test(PrintContent p0) {
        return p0.isSelected;
    }
}
