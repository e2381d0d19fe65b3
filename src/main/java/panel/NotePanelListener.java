/*
 * Declares three callbacks: refresh, post a Runnable action, and close.
 */
package panel;

public interface NotePanelListener {
    void refresh();

    void postAction(Runnable action);

    void close();
}
