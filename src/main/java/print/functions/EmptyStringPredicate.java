/*
 * Tests whether a string is empty; a null argument throws NullPointerException.
 */
package print.functions;

import java.util.function.Predicate;

public final class EmptyStringPredicate implements Predicate<String> {
    @Override
    public final boolean test(String p0) {
        return p0.isEmpty();
    }
}
