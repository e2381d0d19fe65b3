/*
 * Declares a getter for an overlap offset and a method that takes two Y positions.
 */
package app.ui.overlap;

public interface ButtonOverlapListener {
    int getButtonOverLapOffset();
    void applyOffset(float viewY,float targetY);
}
