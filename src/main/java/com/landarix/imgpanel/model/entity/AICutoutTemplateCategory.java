/*
 * Describes a template category that Gson reads from JSON and that is passed around as a
 * Parcelable. Its layer value marks whether the category is drawn on top or at the bottom. All
 * three parcel methods follow the order id, name, iconUrl, layer.
 */
package com.landarix.imgpanel.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AICutoutTemplateCategory implements Parcelable {
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("iconUrl")
    public String iconUrl;

    @SerializedName("layer")
    public int layer = LAYER_BOTTOM;

    public static final int LAYER_TOP = 1;
    public static final int LAYER_BOTTOM = 2;

    /**
     * Only the value 1 counts as top; 2 and any other value, such as 0, give false.
     */
    public boolean isTopLayer() {
        return layer == LAYER_TOP;
    }

    public AICutoutTemplateCategory() {
    }

    public AICutoutTemplateCategory(Parcel in) {
        id = in.readString();
        name = in.readString();
        iconUrl = in.readString();
        layer = in.readInt();
    }

    public void readFromParcel(Parcel source) {
        this.id = source.readString();
        this.name = source.readString();
        this.iconUrl = source.readString();
        this.layer = source.readInt();
    }

    public static final Creator<AICutoutTemplateCategory> CREATOR = new Creator<AICutoutTemplateCategory>() {
        @Override
        public AICutoutTemplateCategory createFromParcel(Parcel in) {
            return new AICutoutTemplateCategory(in);
        }

        @Override
        public AICutoutTemplateCategory[] newArray(int size) {
            return new AICutoutTemplateCategory[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(iconUrl);
        dest.writeInt(layer);
    }
}
