/*
 * A top-level group that takes its name from the JSON key "classifyName" and holds its
 * MaterialSubGroup children. It is parceled as id, name, the child list and longChart. The
 * children are written as a typed list and read back through MaterialSubGroup's CREATOR. Writer
 * and reader must therefore agree on that element type.
 */
package com.landarix.material.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MaterialGroup implements Parcelable {
    @SerializedName("id")
    public String id;

    @SerializedName("classifyName")
    public String name;

    @SerializedName("children")
    public ArrayList<MaterialSubGroup> subGroupList;

    @SerializedName("longChart")
    public int longChart;

    public MaterialGroup() {

    }

    public void readFromParcel(Parcel source) {
        this.id = source.readString();
        this.name = source.readString();
        // createTypedArrayList returns null when a null list was written, so subGroupList can be
        // null after reading.
        this.subGroupList = source.createTypedArrayList(MaterialSubGroup.CREATOR);
        this.longChart = source.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        // A typed list is written without per-element class names, which is why the reader must
        // name the CREATOR itself.
        dest.writeTypedList(this.subGroupList);
        dest.writeInt(this.longChart);
    }

    public MaterialGroup(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.subGroupList = in.createTypedArrayList(MaterialSubGroup.CREATOR);
        this.longChart = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<MaterialGroup> CREATOR = new Parcelable.Creator<MaterialGroup>() {
        @Override
        public MaterialGroup createFromParcel(Parcel source) {
            return new MaterialGroup(source);
        }

        @Override
        public MaterialGroup[] newArray(int size) {
            return new MaterialGroup[size];
        }
    };

}
