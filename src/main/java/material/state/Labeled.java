/*
 * Anything that can report a single text label through getLabel.
 */
package material.state;

public interface Labeled {
    String getLabel();
}
