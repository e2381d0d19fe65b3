/*
 * Matches only label elements that are BarcodeElement instances; null and every other element type
 * test false.
 */
package label.barcode.filter;

import com.landarix.label.model.entity.element.BarcodeElement;
import com.landarix.label.model.entity.element.LabelElement;

import java.util.function.Predicate;

public final class BarcodeElementPredicate implements Predicate<LabelElement> {

    @Override
    public final boolean test(LabelElement element) {
        return element instanceof BarcodeElement;
    }
}
