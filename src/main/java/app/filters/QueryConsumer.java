/*
 * Single-method callback that receives a QueryBuilder of any self type.
 */
package app.filters;

import androidx.annotation.NonNull;

public interface QueryConsumer {
    void accept(@NonNull QueryBuilder<?> builder);
}
