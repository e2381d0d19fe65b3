package login.callback;

import androidx.core.util.Consumer;

import aq.g_2;

public final class ErrorResetConsumer implements g_2 {

  public final Consumer callback;

  public ErrorResetConsumer(Consumer callback) {
    this.callback = callback;
  }

  /**
   * Discards the emitted value, so the callback always receives null.
   */
  @Override
  public final void accept(Object object) {
    callback.accept(null);
  }
}
