/*
 * Composes a Single so it is bound until the activity is destroyed, via LifecycleObservables. The
 * callback is only null-checked and throws NullPointerException when absent; bind is an untyped
 * alias.
 */
package app.util.rx;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Consumer;

import app.rx.lifecycle.LifecycleObservables;

import java.util.Objects;

import io.reactivex.rxjava3.core.Single;

public final class ActivityLifecycleBinder {
   public static <T> Single<T> bindActivityLifecycle(AppCompatActivity activity, Single<T> source, Consumer callback) {
      Single<T> bound = source.compose(LifecycleObservables.bindUntilDestroySingle(activity));
      Objects.requireNonNull(callback);
      return bound;
   }

   public static Single bind(AppCompatActivity activity, Single source, Consumer callback) {
      return bindActivityLifecycle(activity, source, callback);
   }
}
