/*
 * A material theme that can hold child themes, forming a tree that Gson reads from "children".
 * Parceling writes id, name and colorStr as strings, then the child list. writeList stores each
 * child with its class so that readList can rebuild it through this class's loader, recursing
 * through the tree. The Parcel constructor and readFromParcel read the fields in the same order as
 * writeToParcel.
 */
package com.landarix.education.enlightenment.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 素材主题类型
 */
public class MaterialTheme implements Parcelable {
    public String id;
    @SerializedName("className")
    public String name;
    @SerializedName("color")
    public String colorStr;
    /**
     * Each child is itself a MaterialTheme, so the nesting depth follows the server data.
     */
    @SerializedName("children")
    public List<MaterialTheme> childList;

    public MaterialTheme() {
    }

    public MaterialTheme(Parcel source) {
        id = source.readString();
        name = source.readString();
        colorStr = source.readString();
        // childList is set to a fresh list before readList fills it, so after unparceling it is
        // non-null even when no children were written.
        source.readList(childList = new ArrayList<>(), MaterialTheme.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel dest) {
        id = dest.readString();
        name = dest.readString();
        colorStr = dest.readString();
        // Same read order as the constructor; it replaces any existing childList instead of adding
        // to it.
        dest.readList(childList = new ArrayList<>(), MaterialTheme.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(colorStr);
        // A null childList passes to writeList as is; the read side still ends with a list.
        dest.writeList(childList);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<MaterialTheme> CREATOR = new Parcelable.Creator<MaterialTheme>() {

        @Override
        public MaterialTheme createFromParcel(Parcel source) {
            return new MaterialTheme(source);
        }

        @Override
        public MaterialTheme[] newArray(int size) {
            return new MaterialTheme[size];
        }

    };
}
