/*
 * Callbacks for show, hide, enable and disable state changes.
 */
package chat.callback;

public interface VisibilityCallback {
    public void onShow();
    public void onHide();
    public void onEnable();
    public void onDisable();
}
