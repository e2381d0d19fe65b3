/*
 * Holds one barcode on a label: its symbology name, the encoded content, whether to print the
 * human-readable text, and that text's size. Instances come from a database row through the PO
 * constructor or are rebuilt from a Parcel. The write and read paths must list the four fields in
 * the same order.
 */
package com.landarix.label.model.entity.element;

import android.os.Parcel;
import android.os.Parcelable;

import com.landarix.label.database.table.BarcodeElementPO;

public class BarcodeElement extends LabelElement implements Parcelable {

    /**
     * Bounds for textSize; no constructor or parcel method here checks textSize against them.
     */
    public static final int MIN_TEXT_SIZE = 20;
    public static final int MAX_TEXT_SIZE = 100;

    /**
     * Symbology names stored as plain strings in type; nothing in this class restricts type to
     * this set.
     */
    public static final String TYPE_CODE_128 = "Code128";
    public static final String TYPE_CODE_39 = "Code39";
    public static final String TYPE_CODABAR = "Codabar";
    public static final String TYPE_EAN_13 = "EAN-13";
    public static final String TYPE_JAN_13 = "JAN-13";
    public static final String TYPE_EAN_8 = "EAN-8";
    public static final String TYPE_UPC_A = "UPC-A";

    public String type;
    public String content;
    public boolean showText;
    public int textSize;

    public BarcodeElement(BarcodeElementPO po) {
        type = po.type;
        content = po.content;
        showText = po.showText;
        textSize = po.textSize;
    }

    public void readFromParcel(Parcel in) {
        type = in.readString();
        content = in.readString();
        // Booleans travel as one byte, and any nonzero byte reads back as true.
        showText = in.readByte() != 0;
        textSize = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(content);
        dest.writeByte(showText ? (byte) 1 : (byte) 0);
        dest.writeInt(textSize);
    }

    public BarcodeElement() {
    }

    public BarcodeElement(Parcel in) {
        type = in.readString();
        content = in.readString();
        showText = in.readByte() != 0;
        textSize = in.readInt();
    }

    public static final Parcelable.Creator<BarcodeElement> CREATOR = new Parcelable.Creator<BarcodeElement>() {
        @Override
        public BarcodeElement createFromParcel(Parcel source) {
            return new BarcodeElement(source);
        }

        @Override
        public BarcodeElement[] newArray(int size) {
            return new BarcodeElement[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
