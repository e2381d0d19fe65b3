/*
 * Tree of material categories: Gson maps classifyName to name and the children key to subList,
 * whose entries are MaterialGroup again, nesting to any depth. Parceling walks the tree
 * recursively.
 */
package com.landarix.phomemo.api.responder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MaterialGroup implements Parcelable {

    public String id;
    @SerializedName("classifyName")
    public String name;
    @SerializedName("children")
    public ArrayList<MaterialGroup> subList;

    public MaterialGroup() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        // writeTypedList parcels each child with its own writeToParcel, so the whole subtree is
        // written; the read side must use this same CREATOR to rebuild it.
        dest.writeTypedList(this.subList);
    }

    protected MaterialGroup(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.subList = in.createTypedArrayList(MaterialGroup.CREATOR);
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
