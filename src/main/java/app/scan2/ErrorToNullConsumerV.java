/*
 * Adapts an androidx Consumer into an RxJava Consumer that ignores the error it receives and
 * passes null to the callback.
 */
package app.scan2;

import androidx.core.util.Consumer;


public final class ErrorToNullConsumerV implements io.reactivex.rxjava3.functions.Consumer {

  public final Consumer callback;

  public ErrorToNullConsumerV(Consumer consumer) {
    this.callback = consumer;
  }

  @Override
  public final void accept(Object error) {
    this.callback.accept(null);
  }
}
