/*
 * Keeps an item only when it is non-null; casting null to AbTest never fails, so a null item
 * simply yields false.
 */
package app.rx.callbacks;

import com.landarix.basiclib.ab.model.entity.AbTest;

import java.util.Objects;
import java.util.function.Predicate;

// Predicate lambda paired with Predicate
public final class AbTestNonNullFilter implements Predicate {
    @Override
    public final boolean test(Object abTest) {
        return Objects.nonNull((AbTest) abTest);
    }
}
