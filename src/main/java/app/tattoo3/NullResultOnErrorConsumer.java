/*
 * Error handler for an Rx stream that ignores the throwable and gives the wrapped callback null,
 * which the callback must treat as no result.
 */
package app.tattoo3;

import androidx.core.util.Consumer;


public final class NullResultOnErrorConsumer implements io.reactivex.rxjava3.functions.Consumer {
  public final Consumer callback;

  public NullResultOnErrorConsumer(Consumer callback) {
    this.callback = callback;
  }

  @Override
  public final void accept(Object o) {
    Consumer callback = this.callback;
    Throwable e = (Throwable)o;
    callback.accept((Object)null);
  }
}
