/*
 * Callback interface with one method, onRefresh(), through which implementers are asked to
 * refresh.
 */
package app.callback;

public interface RefreshCallback {
  void onRefresh();
}
