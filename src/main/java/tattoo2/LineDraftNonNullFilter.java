/*
 * Predicate that is false for a null LineDraftEntity and true for any other, so it can run ahead
 * of filters that call methods on the entity.
 */
package tattoo2;

import com.landarix.imgpanel.model.entity.LineDraftEntity;

import java.util.Objects;
import java.util.function.Predicate;

public final class LineDraftNonNullFilter implements Predicate {
    public LineDraftNonNullFilter() {}

    public LineDraftNonNullFilter(int i) {}

    @Override
    public final boolean test(Object object) { return Objects.nonNull((LineDraftEntity) object); }
}
