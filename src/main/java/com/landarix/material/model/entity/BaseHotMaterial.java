/*
 * Abstract base for a hot-material entry that Gson fills from the JSON keys named in the
 * annotations and that can travel through a Parcel. writeToParcel and the Parcel constructor must
 * use one order: id, name, previewImage, author, width, height, isVip. A subclass such as
 * NewMaterial calls both of them first and then appends its own fields. That subclass also
 * supplies describeContents and the Creator.
 */
package com.landarix.material.model.entity;

import org.jetbrains.annotations.Nullable;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Optional;

import androidx.annotation.NonNull;

public abstract class BaseHotMaterial implements Parcelable {
    @SerializedName("id")
    @Nullable
    public String id;
    @SerializedName("name")
    @Nullable
    public String name;
    @SerializedName("previewImage")
    @Nullable
    public String previewImage;
    @SerializedName("width")
    @Nullable
    public Integer width;
    @SerializedName("height")
    @Nullable
    public Integer height;
    @SerializedName("isVip")
    @Nullable
    public Boolean isVip; //是否VIP素材
    @SerializedName("author")
    @Nullable
    public String author;

    @NonNull
    @Override
    public String toString() {
        return "BaseHotMaterial{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", previewImage='" + previewImage + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", isVip=" + isVip +
                ", author='" + author + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.previewImage);
        // author is written fourth even though it is declared last, and the constructor reads it
        // fourth as well.
        dest.writeString(this.author);
        // A null width is written as 0 and a null height as 1, so after a round trip the nulls
        // come back as 0 and 1.
        dest.writeInt(Optional.ofNullable(this.width).orElse(0));
        dest.writeInt(Optional.ofNullable(this.height).orElse(1));
        // From API 29 the boolean form is used, and below that an int of 1 or 0. The reader
        // branches on the same check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dest.writeBoolean(Optional.ofNullable(this.isVip).orElse(false));
        } else {
            dest.writeInt(Optional.ofNullable(this.isVip).orElse(false) ? 1 : 0);
        }
    }

    public BaseHotMaterial() {
    }

    public BaseHotMaterial(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.previewImage = in.readString();
        this.author = in.readString();
        // readInt is auto-boxed, so width and height are never null after unparceling.
        this.width = in.readInt();
        this.height = in.readInt();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            this.isVip = in.readBoolean();
        } else {
            this.isVip = in.readInt() == 1;
        }
    }

}
