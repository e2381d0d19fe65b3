/*
 * Rx error handler that drops the throwable and passes null to the wrapped callback, so the
 * receiver must read null as failure.
 */
package app.tattoo3;

import androidx.core.util.Consumer;


public final class ClearOnErrorConsumer implements io.reactivex.rxjava3.functions.Consumer {
  public final Consumer callback;

  public ClearOnErrorConsumer(Consumer callback) {
    this.callback = callback;
  }

  @Override
  public final void accept(Object o) {
    Consumer callback = this.callback;
    Throwable e = (Throwable)o;
    callback.accept((Object)null);
  }
}
