/*
 * Mutable holder for a piece of text and its styling: line and letter spacing, size, alignment,
 * and bold, underline and italic flags. Fields are public and also have getters and setters, so
 * both routes read and write the same state.
 */
package textstyle;

import androidx.annotation.FloatRange;

import com.landarix.textstyle.domain.enums.Align;

public class TextStyle {

  @FloatRange(from = 0.0)
  public float lineSpacing;


  @FloatRange(from = 0.0)
  public float letterSpacing;


  public int size;


  /**
   * Only alignment has a non-default starting value, LEFT; text stays null until it is set.
   */
  public Align alignment = Align.LEFT;

  public boolean bold;

  public boolean underline;
  public String text;
  public boolean italic;
  public Align getAlignment() {
    return alignment;
  }

  public float getLineSpacing() {
    return lineSpacing;
  }

  public float getLetterSpacing() {
    return letterSpacing;
  }

  public int getSize() {
    return size;
  }

  public String getText() {
    return text;
  }

  public boolean isBold() {
    return bold;
  }

  public boolean isUnderline() {
    return underline;
  }

  public boolean isItalic() {
    return italic;
  }

  public void setAlignment(Align alignment) {
    this.alignment = alignment;
  }

  public void setBold(boolean bold) {
    this.bold = bold;
  }

  public void setUnderline(boolean underline) {
    this.underline = underline;
  }

  public void setLineSpacing(float lineSpacing) {
    this.lineSpacing = lineSpacing;
  }

  public void setLetterSpacing(float letterSpacing) {
    this.letterSpacing = letterSpacing;
  }

  public void setSize(int size) {
    this.size = size;
  }

  public void setText(String text) {
    this.text = text;
  }

  public void setItalic(boolean italic) {
    this.italic = italic;
  }
}
