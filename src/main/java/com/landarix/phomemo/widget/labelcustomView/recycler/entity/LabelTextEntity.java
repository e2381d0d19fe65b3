/*
 * Holds a text element's content and its style: size, font name, bold, italic, underline, and
 * letter and line spacing. The content lives in the base entity and is reached through getText and
 * setText. For several fields Gson also reads an alternate name but writes only the primary one.
 * The typeface is transient, so a loaded entity carries only the font name, and getFontFace
 * returns null until setFontFace is called.
 */
package com.landarix.phomemo.widget.labelcustomView.recycler.entity;

import android.graphics.Typeface;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A text element of a label (adapter view type 0): its content and its text style. The typeface
 * is only held while editing; the font name is what is saved.
 */
public class LabelTextEntity extends LabelEntity implements Serializable {

    /**
     * Saved under "pointSize" rather than under the field name.
     */
    @SerializedName("pointSize")
    private float textSize;
    /**
     * Written as "fontName"; JSON that carries "font" instead is read into the same field.
     */
    @SerializedName(value = "fontName", alternate = "font")
    private String fontName;
    /**
     * transient keeps the typeface out of both Gson output and Java serialization.
     */
    private transient Typeface fontFace;
    private boolean isBold;
    /**
     * Read from either "isItalic" or "isTilt", and written as "isItalic".
     */
    @SerializedName(value = "isItalic", alternate = "isTilt")
    private boolean isItalic;
    /**
     * Both "isUnderLine" and "isUnderline" are accepted on reading.
     */
    @SerializedName(value = "isUnderLine", alternate = "isUnderline")
    private boolean isUnderLine;
    private float letterSpacing;
    private float lineSpacing;

    /**
     * Type 0 is the text element's type; the other constructor lets a caller pass its own type.
     */
    public LabelTextEntity(String text) {
        super(0, text);
    }

    public LabelTextEntity(int type, String text) {
        super(type, text);
    }

    public String getText() {
        return getContent();
    }

    public void setText(String text) {
        setContent(text);
    }

    /**
     * Has neither an annotation nor transient, so it is serialized under its field name, like the
     * spacing fields.
     */
    private int currentWidth;

    public int getCurrentWidth() {
        return currentWidth;
    }

    public void setCurrentWidth(int currentWidth) {
        this.currentWidth = currentWidth;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public Typeface getFontFace() {
        return fontFace;
    }

    public void setFontFace(Typeface fontFace) {
        this.fontFace = fontFace;
    }

    public boolean isBold() {
        return isBold;
    }

    public void setBold(boolean bold) {
        isBold = bold;
    }

    public boolean isItalic() {
        return isItalic;
    }

    public void setItalic(boolean italic) {
        isItalic = italic;
    }

    public boolean isUnderLine() {
        return isUnderLine;
    }

    public void setUnderLine(boolean underLine) {
        isUnderLine = underLine;
    }

    public float getLetterSpacing() {
        return letterSpacing;
    }

    public void setLetterSpacing(float letterSpacing) {
        this.letterSpacing = letterSpacing;
    }

    public float getLineSpacing() {
        return lineSpacing;
    }

    public void setLineSpacing(float lineSpacing) {
        this.lineSpacing = lineSpacing;
    }
}
