/*
 * Describes one aspect-ratio choice, an X:Y pair with a selected and a normal icon resource, and
 * lets it travel between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the four ints in the same order, and CREATOR relies on that to rebuild
 * instances.
 */
package com.landarix.image.ai.draw.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.AnyRes;

public class RatioEntity implements Parcelable {
    public static final Creator<RatioEntity> CREATOR = new Creator<RatioEntity>() {
        @Override
        public RatioEntity createFromParcel(Parcel source) {
            return new RatioEntity(source);
        }

        @Override
        public RatioEntity[] newArray(int size) {
            return new RatioEntity[size];
        }
    };

    private int ratioX;
    private int ratioY;

    @AnyRes private int selectedIcon;
    @AnyRes private int normalIcon;

    public RatioEntity(int ratioX, int ratioY, int selectedIcon, int normalIcon) {
        super();

        this.ratioX = ratioX;
        this.ratioY = ratioY;
        this.selectedIcon = selectedIcon;
        this.normalIcon = normalIcon;
    }

    /**
     * Takes a RatioEntity, so it overloads rather than overrides Object.equals and is chosen only
     * when the argument's static type is RatioEntity. Icons are ignored, so a 16:9 entry with any
     * icons equals any other 16:9 entry.
     */
    public boolean equals(@Nullable RatioEntity another) {
        return another != null && ratioX == another.ratioX && ratioY == another.ratioY;
    }

    public int getNormalIcon() {
        return normalIcon;
    }

    public int getRatioX() {
        return ratioX;
    }

    public int getRatioY() {
        return ratioY;
    }

    public int getSelectedIcon() {
        return selectedIcon;
    }

    public void setNormalIcon(int normalIcon) {
        this.normalIcon = normalIcon;
    }

    public void setRatioX(int ratioX) {
        this.ratioX = ratioX;
    }

    public void setRatioY(int ratioY) {
        this.ratioY = ratioY;
    }

    public void setSelectedIcon(int selectedIcon) {
        this.selectedIcon = selectedIcon;
    }

    @Override
    public String toString() {
        return "RatioEntity{" +
                "ratioX=" + ratioX +
                ", ratioY=" + ratioY +
                ", selectedIcon=" + selectedIcon +
                ", normalIcon=" + normalIcon +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(ratioX);
        dest.writeInt(ratioY);
        dest.writeInt(selectedIcon);
        dest.writeInt(normalIcon);
    }

    /**
     * Reads ratioX, ratioY, selectedIcon and normalIcon in write order; reordering either side
     * swaps values silently.
     */
    public RatioEntity(Parcel in) {
        this.ratioX = in.readInt();
        this.ratioY = in.readInt();
        this.selectedIcon = in.readInt();
        this.normalIcon = in.readInt();
    }
}
