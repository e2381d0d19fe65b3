/*
 * java.util.function Predicate that keeps non-null FreeItem values. A null input casts without
 * error and yields false, while a non-FreeItem object throws ClassCastException.
 */
package tattoo2;

import com.landarix.image.common.model.entity.FreeItem;

import java.util.Objects;
import java.util.function.Predicate;

public final class FreeItemNonNullFilter implements Predicate {
    public FreeItemNonNullFilter() {}

    public FreeItemNonNullFilter(int i) {}

    @Override
    public final boolean test(Object object) { return Objects.nonNull((FreeItem) object); }
}
