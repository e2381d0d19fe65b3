/*
 * Note element holding the text to encode as a QR code. It is built from text, from a database row
 * or from a Parcel. In the parcel, the base fields come first and the content string follows them.
 */
package com.landarix.note.model.entity.element;

import android.os.Parcel;
import android.os.Parcelable;

import com.landarix.note.database.tabel.QRCodeElementPO;

public class QRCodeElement extends NoteElement {

    public static final int MAX_CONTENT_LENGTH = 100;//最大长度

    /**
     * 二维码内容
     */
    public String content;

    /**
     * Stores the content as given, which may be null. The id, update time and actual-centre
     * sentinels come from the base no-argument constructor, which generates a new id.
     */
    public QRCodeElement(String content) {
        this.content = content;
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.content = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.content);
    }

    public QRCodeElement(QRCodeElementPO po) {
        super(po);
        this.content = po.content;
    }

    public QRCodeElement(Parcel in) {
        super(in);
        this.content = in.readString();
    }

    public static final Parcelable.Creator<QRCodeElement> CREATOR = new Parcelable.Creator<QRCodeElement>() {
        @Override
        public QRCodeElement createFromParcel(Parcel source) {
            return new QRCodeElement(source);
        }

        @Override
        public QRCodeElement[] newArray(int size) {
            return new QRCodeElement[size];
        }
    };
}
