/*
 * Contract for elements whose left and right indentation can be read and set.
 */
package app.pdf.format;

public interface Indentable {
    float getIndentationLeft();
    float getIndentationRight();
    void setIndentationLeft(float indentation);
    void setIndentationRight(float indentation);
}
