/*
 * Defines optional printer-event hooks that an activity or its fragments can implement. Every
 * method has a default, so an implementer overrides only what it needs. For the boolean hooks, the
 * status handler ORs the answers from all listeners. The default value therefore decides whether a
 * listener that does not override a hook counts as having handled that event.
 */
package printer.status;

import logreport.FeedbackData;

public interface PrinterEventListener {
    default void onAbort() {
    }

    default boolean isRetryAllowed() {
        return true;
    }

    default boolean allowsUiUpdate() {
        return true;
    }

    default void onPrintResult(boolean success) {
    }

    default boolean canHandleResult() {
        return true;
    }

    default boolean onPowerLevel(int level) {
        return false;
    }

    default String getDialogTitle() {
        return null;
    }

    default void onUploadData(int type, byte[] data) {
    }

    default void onReset() {
    }

    default void onVersionReceived(String version) {
    }

    default boolean onOverheatChange(boolean warning) {
        return true;
    }

    default boolean onConnectionChange(boolean connected) {
        return false;
    }

    default boolean onCoverChange(boolean open) {
        return true;
    }

    default boolean onTaskResult(boolean success) {
        return false;
    }

    default boolean onLackPaper(boolean lack) {
        return false;
    }

    default void onCutterPress(boolean warning) {
    }

    default boolean onRibbonError(boolean warning) {
        return true;
    }

    /**
     * Returns a listener's waiting feedback data. For a type 1 success listener, the first
     * non-null value found is passed on after an active error-event.
     */
    default FeedbackData getPendingTask() {
        return null;
    }
}
