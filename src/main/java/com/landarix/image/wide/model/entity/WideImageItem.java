/*
 * Holds one image entry (an integer id, an Image and a Rotate) and lets it travel between Android
 * components as a Parcelable. writeToParcel writes id, image, rotate in that order, and the Parcel
 * constructor reads them back in the same order, so the two must change together. CREATOR is the
 * hook the platform calls to rebuild single instances and arrays.
 */
package com.landarix.image.wide.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.landarix.image.common.model.entity.Rotate;
import com.landarix.imgpanel.model.entity.Image;

import androidx.annotation.NonNull;

public class WideImageItem implements Parcelable {

    public int id;
    public Image image;
    public Rotate rotate;

    public WideImageItem(int id, Image image, Rotate rotate) {
        this.id = id;
        this.image = image;
        this.rotate = rotate;
    }

    @NonNull
    @Override
    public String toString() {
        return "WideImageItem{" +
                "id=" + id +
                ", image=" + image +
                ", rotate=" + rotate +
                '}';
    }

    @Override
    public int describeContents() {
        // Returning 0 flags no special objects, such as file descriptors, in the flattened form.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeParcelable(image, flags);
        dest.writeParcelable(rotate, flags);
    }

    public static final Creator<WideImageItem> CREATOR = new Creator<WideImageItem>() {
        @Override
        public WideImageItem createFromParcel(Parcel source) {
            return new WideImageItem(source);
        }

        @Override
        public WideImageItem[] newArray(int size) {
            return new WideImageItem[size];
        }
    };

    /**
     * Each nested Parcelable is read with its own class's loader so Image and Rotate can be
     * resolved while unmarshalling.
     */
    public WideImageItem(Parcel in) {
        id = in.readInt();
        image = in.readParcelable(Image.class.getClassLoader());
        rotate = in.readParcelable(Rotate.class.getClassLoader());
    }

}
