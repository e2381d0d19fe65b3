/*
 * A sub-group carries an id and a display name read from JSON, plus a list of materials filled in
 * later; it can be passed between Android components as a Parcel, though only the id and the name
 * go into it.
 */
package com.landarix.material.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A child category of a MaterialGroup in the classic long-image library; its materials are loaded page by page.
 */
public class MaterialSubGroup implements Parcelable {
    @SerializedName("id")
    public String id;

    @SerializedName("classifyName")
    public String name;

    public List<Material> materialList;

    public MaterialSubGroup() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them; materialList is not in the parcel,
     * so a copy read back has it null.
     */
    protected MaterialSubGroup(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MaterialSubGroup> CREATOR = new Creator<MaterialSubGroup>() {
        @Override
        public MaterialSubGroup createFromParcel(Parcel source) {
            return new MaterialSubGroup(source);
        }

        @Override
        public MaterialSubGroup[] newArray(int size) {
            return new MaterialSubGroup[size];
        }
    };
}
