/*
 * Stream predicate that keeps true flags; a null element throws on unboxing.
 */
package app.image.cut;

import java.util.function.Predicate;

public final class CheckedItemPredicate implements Predicate {
    @Override
    public final boolean test(Object obj) {
        return ImageCutSelectorAdapter.isCheckedFlag((Boolean) obj);
    }
}
