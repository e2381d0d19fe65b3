/*
 * Contract for elements whose top padding and spacing before and after can be read and set.
 */
package app.pdf.format;

public interface Spaceable {
    float getPaddingTop();
    float getSpacingAfter();
    float getSpacingBefore();
    void setPaddingTop(float padding);
    void setSpacingAfter(float spacing);
    void setSpacingBefore(float spacing);
}
