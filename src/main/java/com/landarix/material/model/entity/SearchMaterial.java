/*
 * Holds one search result that Gson fills from JSON: an id, a name, a preview image, a list of
 * materials and a shelf flag. It can be passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order.
 * packageToSubGroup repackages the result as a NewMaterialSubGroup.
 */
package com.landarix.material.model.entity;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SearchMaterial implements Parcelable {
    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    @SerializedName("previewImage")
    public String previewImage;

    @SerializedName("materials")
    public ArrayList<NewMaterial> materialList;

    @SerializedName("shelfStatus")
    public boolean shelfStatus;

    /**
     * Copies id, name and the list reference into a new subgroup. The list is shared, not copied,
     * so changes made through either object show in both. previewImage and shelfStatus are not
     * carried over.
     */
    public NewMaterialSubGroup packageToSubGroup() {
        NewMaterialSubGroup subGroup = new NewMaterialSubGroup();
        subGroup.name = this.name;
        subGroup.id = this.id;
        subGroup.materialList = this.materialList;

        return subGroup;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.previewImage);
        dest.writeList(this.materialList);
        // The Parcel constructor checks the same SDK level to choose between readBoolean and
        // readInt. That keeps the writer and reader on the same encoding of the flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dest.writeBoolean(this.shelfStatus);
        } else {
            dest.writeInt(this.shelfStatus ? 1 : 0);
        }
    }

    public SearchMaterial() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Reordering one side without
     * the other misreads every later field.
     */
    public SearchMaterial(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.previewImage = in.readString();
        // readList fills an existing list, so an empty one must be created first.
        this.materialList = new ArrayList<>();
        in.readList(this.materialList, MaterialLabelVos.class.getClassLoader());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            this.shelfStatus = in.readBoolean();
        } else {
            this.shelfStatus = in.readInt() == 1;
        }
    }

    public static final Parcelable.Creator<SearchMaterial> CREATOR = new Parcelable.Creator<SearchMaterial>() {
        @Override
        public SearchMaterial createFromParcel(Parcel source) {
            return new SearchMaterial(source);
        }

        @Override
        public SearchMaterial[] newArray(int size) {
            return new SearchMaterial[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
