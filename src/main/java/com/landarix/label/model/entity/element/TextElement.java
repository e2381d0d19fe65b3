/*
 * Holds one text block on a label: size limits, letter and line spacing, bold, underline and
 * italic flags, and a typeface id. It is filled from a database row or from a Parcel. The nine
 * fields are written and read in one fixed order, so adding a field means changing writeToParcel,
 * readFromParcel and the Parcel constructor together.
 */
package com.landarix.label.model.entity.element;

import android.os.Parcel;
import android.os.Parcelable;

import com.landarix.label.database.table.TextElementPO;

public class TextElement extends LabelElement implements Parcelable {

    /**
     * Paragraph limit declared here; nothing in this class counts paragraphs in text.
     */
    public static final int MAX_PARAGRAPH = 7;

    public String text;
    public int maxTextSize;
    public int textSize;
    public int letterSpace;
    public int lineSpace;
    public boolean isBold;
    public boolean isUnderLine;
    public boolean isItalic;
    public String typefaceId;

    /**
     * textSize is not copied from the row and stays 0 until a caller sets it, while maxTextSize
     * takes the row's limit.
     */
    public TextElement(TextElementPO po) {
        text = po.text;
        maxTextSize = po.maxTextSize;
        letterSpace = po.letterSpace;
        lineSpace = po.lineSpace;
        isBold = po.isBold;
        isUnderLine = po.isUnderLine;
        isItalic = po.isItalic;
        typefaceId = po.typefaceId;
    }

    /**
     * Refills an existing instance in the same order as the Parcel constructor; for example,
     * textSize is the second int, read right after maxTextSize.
     */
    public void readFromParcel(Parcel in) {
        text = in.readString();
        maxTextSize = in.readInt();
        textSize = in.readInt();
        letterSpace = in.readInt();
        lineSpace = in.readInt();
        // Each flag is one byte: 0 means false and any other value means true.
        isBold = in.readByte() != 0;
        isUnderLine = in.readByte() != 0;
        isItalic = in.readByte() != 0;
        typefaceId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeInt(maxTextSize);
        dest.writeInt(textSize);
        dest.writeInt(letterSpace);
        dest.writeInt(lineSpace);
        dest.writeByte(isBold ? (byte) 1 : (byte) 0);
        dest.writeByte(isUnderLine ? (byte) 1 : (byte) 0);
        dest.writeByte(isItalic ? (byte) 1 : (byte) 0);
        dest.writeString(typefaceId);
    }

    public TextElement() {
    }

    public TextElement(Parcel in) {
        text = in.readString();
        maxTextSize = in.readInt();
        textSize = in.readInt();
        letterSpace = in.readInt();
        lineSpace = in.readInt();
        isBold = in.readByte() != 0;
        isUnderLine = in.readByte() != 0;
        isItalic = in.readByte() != 0;
        typefaceId = in.readString();
    }

    public static final Parcelable.Creator<TextElement> CREATOR = new Parcelable.Creator<TextElement>() {
        @Override
        public TextElement createFromParcel(Parcel source) {
            return new TextElement(source);
        }

        @Override
        public TextElement[] newArray(int size) {
            return new TextElement[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
