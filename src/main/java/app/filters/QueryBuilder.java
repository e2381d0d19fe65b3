/*
 * Self-typed builder: each method registers a listener or callback for a class and returns the
 * builder type T for chaining.
 */
package app.filters;

import connect.Callback;
import connect.Listener;

import androidx.annotation.NonNull;

public interface QueryBuilder<T extends QueryBuilder<T>> {
    @NonNull
    <K> T with(@NonNull Class<K> cls, @NonNull Listener<? super K> listener);

    @NonNull
    <K> T withCallback(@NonNull Class<K> cls, @NonNull Callback<? super K> callback);
}
