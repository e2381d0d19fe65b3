/*
 * Stream predicate used by syncUserProperties that keeps only entries whose key and value are both
 * non-empty.
 */
package app.firebase2;

import java.util.Map;
import java.util.function.Predicate;

public final class EntryNonEmptyFilter implements Predicate<Map.Entry<String, String>> {
    @Override
    public boolean test(Map.Entry<String, String> entry) {
        return FirebaseHelper.isNonEmptyEntry(entry);
    }
}
