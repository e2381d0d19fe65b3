/*
 * Passes any non-null string, empty ones included, by delegating to Objects.nonNull.
 */
package print.functions;

import java.util.Objects;
import java.util.function.Predicate;

public final class NonNullPredicate implements Predicate<String> {
    @Override
    public final boolean test(String p0) {
        return Objects.nonNull(p0);
    }
}
