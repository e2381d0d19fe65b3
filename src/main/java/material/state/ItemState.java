/*
 * Exposes an item's text and its visible, enabled and selected flags.
 */
package material.state;

public interface ItemState {

    String getText();

    boolean isVisible();

    boolean isEnabled();

    boolean isSelected();

}
