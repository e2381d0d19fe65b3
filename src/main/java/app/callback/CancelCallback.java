/*
 * Callback interface with one method, onCancel(), through which implementers are told of a
 * cancellation.
 */
package app.callback;

public interface CancelCallback {
  void onCancel();
}
