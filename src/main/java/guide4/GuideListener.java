/*
 * Callbacks for a guide being shown and dismissed; both do nothing by default.
 */
package guide4;

public interface GuideListener {

    default void onShow() {
    }

    default void onDismiss() {
    }

}
