package com.landarix.template.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** A place on a business card template (portrait, QR code, a text line): its box in the card's units. */
public class BusinessCardElement implements Parcelable {

    public float left;
    public float top;
    public float width;
    public float height;

    public BusinessCardElement(float left, float top, float width, float height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    public BusinessCardElement(Parcel in) {
        readFromParcel(in);
    }

    /** Reads the box in the order writeToParcel writes it: left, top, width, height. */
    public void readFromParcel(Parcel in) {
        left = in.readFloat();
        top = in.readFloat();
        width = in.readFloat();
        height = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(left);
        dest.writeFloat(top);
        dest.writeFloat(width);
        dest.writeFloat(height);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BusinessCardElement> CREATOR = new Creator<BusinessCardElement>() {
        @Override
        public BusinessCardElement createFromParcel(Parcel in) {
            return new BusinessCardElement(in);
        }

        @Override
        public BusinessCardElement[] newArray(int size) {
            return new BusinessCardElement[size];
        }
    };
}
