/*
 * Adds a text size and an alignment to a card element's frame and extends the element's parcel
 * format. Writing calls the base class first and then appends textSize, alignment and the four
 * frame values left, top, width and height. Both the Parcel constructor and readFromParcel take
 * the base data first and then read those six values in the same order.
 */
package com.landarix.template.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BusinessCardText extends BusinessCardElement implements Parcelable {

    public float textSize;

    public int alignment;

    public BusinessCardText(float left, float top, float width, float height, float textSize, int alignment) {
        super(left, top, width, height);
        this.textSize = textSize;
        this.alignment = alignment;
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);

        // These six reads must stay in writeToParcel's order; the last four reassign left, top,
        // width and height from the copies written after textSize and alignment.
        textSize = in.readFloat();
        alignment = in.readInt();
        left = in.readFloat();
        top = in.readFloat();
        width = in.readFloat();
        height = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base data goes first because both readers call super before reading the text fields.
        super.writeToParcel(dest, flags);
        dest.writeFloat(textSize);
        dest.writeInt(alignment);
        dest.writeFloat(left);
        dest.writeFloat(top);
        dest.writeFloat(width);
        dest.writeFloat(height);
    }

    public static final Creator<BusinessCardText> CREATOR = new Creator<BusinessCardText>() {
        @Override
        public BusinessCardText createFromParcel(Parcel in) {
            return new BusinessCardText(in);
        }

        @Override
        public BusinessCardText[] newArray(int size) {
            return new BusinessCardText[size];
        }
    };

    public BusinessCardText(Parcel in) {
        super(in);

        textSize = in.readFloat();
        alignment = in.readInt();
        left = in.readFloat();
        top = in.readFloat();
        width = in.readFloat();
        height = in.readFloat();
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
