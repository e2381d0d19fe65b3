/*
 * Returns the first argument when it is non-null, otherwise the second, which may itself be null.
 */
package app.image;

import java.util.Optional;

import androidx.annotation.Nullable;

public class NullFallback {
    public static <T> T firstNonNull(@Nullable T ifNull, T ifNonNull) {
        return Optional.ofNullable(ifNull).orElse(ifNonNull);
    }
}
