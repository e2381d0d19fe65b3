/*
 * Rx error handler that ignores the throwable and resets the wrapped callback's receiver by
 * passing it null in place of a value.
 */
package app.tattoo3;

import androidx.core.util.Consumer;


public final class ResetOnErrorConsumer implements io.reactivex.rxjava3.functions.Consumer {
  public final Consumer callback;

  public ResetOnErrorConsumer(Consumer callback) {
    this.callback = callback;
  }

  @Override
  public final void accept(Object o) {
    Consumer callback = this.callback;
    Throwable e = (Throwable)o;
    callback.accept((Object)null);
  }
}
