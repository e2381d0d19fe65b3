/*
 * Predicate that casts its argument to `UpdateInfo` and passes it only when it is non-null; an
 * argument of another type throws `ClassCastException`.
 */
package app.functional;

import com.landarix.printer.update.model.entity.UpdateInfo;

import java.util.Objects;
import java.util.function.Predicate;

public final class NonNullUpdateInfoFilter implements Predicate {
    public NonNullUpdateInfoFilter() {
    }

    public NonNullUpdateInfoFilter(int i) {
    }

    @Override
    public final boolean test(Object updateInfo) {
        return Objects.nonNull((UpdateInfo) updateInfo);
    }
}
