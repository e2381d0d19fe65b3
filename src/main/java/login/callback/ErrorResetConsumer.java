/*
 * Rx consumer that ignores the value it gets and always hands null to the wrapped androidx
 * callback.
 */
package login.callback;

import androidx.core.util.Consumer;


public final class ErrorResetConsumer implements io.reactivex.rxjava3.functions.Consumer {

  public final Consumer callback;

  public ErrorResetConsumer(Consumer callback) {
    this.callback = callback;
  }

  @Override
  public final void accept(Object object) {
    callback.accept(null);
  }
}
