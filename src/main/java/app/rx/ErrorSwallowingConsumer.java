package app.rx;

import aq.g_2;

/**
 * Wraps a consumer so that whatever arrives is forwarded as null.
 */
public final class ErrorSwallowingConsumer implements g_2 {

  /**
   * The delegate must accept null, because accept passes nothing else.
   */
  public final g_2 delegate;

  public ErrorSwallowingConsumer(g_2 delegate) {
    this.delegate = delegate;
  }

  // The error is dropped; the delegate receives null instead.
  @Override
  public final void accept(Object throwable) throws Throwable {
    delegate.accept(null);
  }
}
