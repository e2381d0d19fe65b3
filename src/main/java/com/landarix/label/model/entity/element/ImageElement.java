/*
 * Carries a picture of a label through a Parcel: only path is written and read back, so an element
 * rebuilt from a Parcel has its path but no bitmap until one is loaded again.
 */
package com.landarix.label.model.entity.element;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picture on a label: the file it came from and, at run time, its bitmap (not parcelled).
 */
public class ImageElement extends LabelElement implements Parcelable {
    public String path = "";
    /**
     * Never written to the Parcel, so it is null on every copy made by the Parcel constructor.
     */
    public transient Bitmap bitmap;

    public ImageElement() {
    }

    public ImageElement(Parcel in) {
        path = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImageElement> CREATOR = new Creator<ImageElement>() {
        @Override
        public ImageElement createFromParcel(Parcel source) {
            return new ImageElement(source);
        }

        @Override
        public ImageElement[] newArray(int size) {
            return new ImageElement[size];
        }
    };
}
