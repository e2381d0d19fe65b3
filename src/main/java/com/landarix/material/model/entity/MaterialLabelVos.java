/*
 * A label with an id and a name, parceled as two strings in that order. packageToSubGroup turns a
 * label into a NewMaterialSubGroup keyed by the label.
 */
package com.landarix.material.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MaterialLabelVos implements Parcelable {
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;

    public MaterialLabelVos(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    public static final Creator<MaterialLabelVos> CREATOR = new Creator<MaterialLabelVos>() {
        @Override
        public MaterialLabelVos createFromParcel(Parcel in) {
            return new MaterialLabelVos(in);
        }

        @Override
        public MaterialLabelVos[] newArray(int size) {
            return new MaterialLabelVos[size];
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
    }

    /**
     * The label id goes into labelId, not into the sub-group's id. id, materialList and both flags
     * keep their defaults.
     */
    public NewMaterialSubGroup packageToSubGroup() {
        NewMaterialSubGroup newMaterialSubGroup = new NewMaterialSubGroup();
        newMaterialSubGroup.labelId = id;
        newMaterialSubGroup.name = name;
        return newMaterialSubGroup;
    }
}
