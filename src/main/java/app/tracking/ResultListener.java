/*
 * Lets a Handler2 be registered to receive PayloadResult values.
 */
package app.tracking;

import payload.PayloadResult;

public interface ResultListener {

  interface Handler2 {
    void onResult(PayloadResult result);
  }

  public void registerHandler(Handler2 handler);
}
