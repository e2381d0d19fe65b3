/*
 * A parcelable material type that carries its id and its JSON "typeName" as name from one screen
 * to another. Only the id and name cross a parcel, written and read in the same order, so
 * groupList comes back null after unparcelling.
 */
package com.landarix.education.enlightenment.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 素材类型 (a filter criterion beside the themes)
 */
public class MaterialType implements Parcelable {
    public String id;
    @SerializedName("typeName")
    public String name;
    /** A filter result's groups of this type (not parcelled: only the criteria travel). */
    public List<MaterialGroup> groupList;

    public MaterialType() {
    }

    /**
     * Reads in the order writeToParcel writes: id, then name.
     */
    public MaterialType(Parcel source) {
        id = source.readString();
        name = source.readString();
    }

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
     * Required by Parcelable to rebuild instances and arrays from a parcel.
     */
    public static final Creator<MaterialType> CREATOR = new Creator<MaterialType>() {
        @Override
        public MaterialType createFromParcel(Parcel source) {
            return new MaterialType(source);
        }

        @Override
        public MaterialType[] newArray(int size) {
            return new MaterialType[size];
        }
    };
}
