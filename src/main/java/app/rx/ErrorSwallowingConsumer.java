package app.rx;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Wraps a consumer so that whatever arrives is forwarded as null.
 */
public final class ErrorSwallowingConsumer implements Consumer {

  /**
   * The delegate must accept null, because accept passes nothing else.
   */
  public final Consumer delegate;

  public ErrorSwallowingConsumer(Consumer delegate) {
    this.delegate = delegate;
  }

  // The error is dropped; the delegate receives null instead.
  @Override
  public final void accept(Object throwable) throws Throwable {
    delegate.accept(null);
  }
}
