/*
 * Predicate that is true for non-null Image values. A null input casts without error and tests
 * false.
 */
package tattoo2;

import com.landarix.imgpanel.model.entity.Image;

import java.util.Objects;
import java.util.function.Predicate;

public final class ImageNonNullFilter implements Predicate {
    public ImageNonNullFilter() {}

    public ImageNonNullFilter(int i) {}

    @Override
    public final boolean test(Object object) { return Objects.nonNull((Image) object); }
}
