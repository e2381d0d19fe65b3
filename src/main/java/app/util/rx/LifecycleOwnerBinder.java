/*
 * Composes a Single so it is bound until the owner is destroyed, via LifecycleObservables. The
 * callback is only null-checked and throws NullPointerException when absent; bind is a typed
 * alias.
 */
package app.util.rx;

import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;

import app.rx.lifecycle.LifecycleObservables;

import java.util.Objects;

import io.reactivex.rxjava3.core.Single;

public final class LifecycleOwnerBinder {
   public static <T> Single<T> bindLifecycleOwner(LifecycleOwner owner, Single<T> source, Consumer callback) {
      Single<T> bound = source.compose(LifecycleObservables.bindUntilDestroySingle(owner));
      Objects.requireNonNull(callback);
      return bound;
   }

   public static <T> Single<T> bind(LifecycleOwner owner, Single<T> source, Consumer callback) {
      return bindLifecycleOwner(owner, source, callback);
   }
}
