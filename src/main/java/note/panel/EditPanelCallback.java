/*
 * Lets a host close an edit panel, queue actions and reapply adjustments.
 */
package note.panel;

public interface EditPanelCallback {
    void close();

    void postAction(Runnable sideEffect);

    void applyAdjustments();
}
