/*
 * Describes one tattoo image: id, series id, image URL (JSON key imageUrl), name, author and a VIP
 * flag. The object travels as a Parcelable. writeToParcel writes six values. Both the Parcel
 * constructor and readFromParcel read them back in that order, so all three must change together.
 * A missing VIP flag is treated as true wherever the flag is read out or written.
 */
package com.landarix.material.model.entity;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Optional;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TattooMaterial implements Parcelable {

    @SerializedName("id")
    public String id;

    @SerializedName("seriesId")
    public String seriesId;

    @SerializedName("imageUrl")
    public String url;

    /**
     * Starts as true, and a null value is reported as true by the getter and by writeToParcel.
     * Only an explicit false marks a material as non-VIP.
     */
    @Nullable
    private Boolean isVIPMaterial = true;

    private String name;

    private String author;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(seriesId);
        dest.writeString(url);
        dest.writeString(name);
        dest.writeString(author);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Replaces null with true before writing. A flag that was null therefore comes back
            // from the parcel as true, never as null.
            dest.writeBoolean(Optional.ofNullable(isVIPMaterial).orElse(true));
        } else {
            dest.writeInt(Optional.ofNullable(isVIPMaterial).orElse(true) ? 1 : 0);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Refills an existing instance in the same order writeToParcel used. It repeats the Parcel
     * constructor, so a field added to one must also be added to the other and to writeToParcel.
     */
    public void readFromParcel(Parcel dest) {
        this.id = dest.readString();
        this.seriesId = dest.readString();
        this.url = dest.readString();
        this.name = dest.readString();
        this.author = dest.readString();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            isVIPMaterial = dest.readBoolean();
        } else {
            isVIPMaterial = dest.readInt() == 1;
        }
    }

    public TattooMaterial() {
    }

    public TattooMaterial(Parcel in) {
        this.id = in.readString();
        this.seriesId = in.readString();
        this.url = in.readString();
        this.name = in.readString();
        this.author = in.readString();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            isVIPMaterial = in.readBoolean();
        } else {
            isVIPMaterial = in.readInt() == 1;
        }
    }

    public static final Parcelable.Creator<TattooMaterial> CREATOR = new Parcelable.Creator<TattooMaterial>() {
        @Override
        public TattooMaterial createFromParcel(Parcel source) {
            return new TattooMaterial(source);
        }

        @Override
        public TattooMaterial[] newArray(int size) {
            return new TattooMaterial[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    /**
     * Returns a primitive with null mapped to true, which matches what writeToParcel sends.
     */
    public boolean getVIPMaterial() {

        return Optional.ofNullable(isVIPMaterial).orElse(true);
    }

    /**
     * Accepts null, and getVIPMaterial then reports true for it.
     */
    public void setVIPMaterial(@Nullable Boolean VIPMaterial) {
        isVIPMaterial = VIPMaterial;
    }

    @NonNull
    @Override
    public String toString() {
        return "TattooMaterial{" +
                "id='" + id + '\'' +
                ", seriesId='" + seriesId + '\'' +
                ", url='" + url + '\'' +
                ", isVIPMaterial=" + isVIPMaterial +
                ", name='" + name + '\'' +
                ", author='" + author + '\'' +
                '}';
    }
}
