/*
 * Holds the filter criteria, a list of material types and a list of themes. Gson reads them from
 * the "types" and "classes" keys, and the class is Parcelable so it can be passed between screens.
 * writeToParcel writes typeList first and themeList second; the Parcel constructor and
 * readFromParcel read them back in that same order, so any change to one must be mirrored in the
 * others.
 */
package com.landarix.education.enlightenment.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选的条件type和theme
 */
public class FiltrateCriteria implements Parcelable {

    /**
     * Both lists start empty for the no-argument constructor.
     */
    @SerializedName("types")
    public List<MaterialType> typeList = new ArrayList<>();
    @SerializedName("classes")
    public List<MaterialTheme> themeList = new ArrayList<>();

    public FiltrateCriteria() {
    }

    public FiltrateCriteria(Parcel source) {
        // createTypedArrayList returns null if a null list was written, so these fields can be
        // null after unparceling.
        typeList = source.createTypedArrayList(MaterialType.CREATOR);
        themeList = source.createTypedArrayList(MaterialTheme.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Overwrites both lists from the parcel, in the same order as writeToParcel.
     */
    public void readFromParcel(Parcel dest) {
        typeList = dest.createTypedArrayList(MaterialType.CREATOR);
        themeList = dest.createTypedArrayList(MaterialTheme.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(typeList);
        dest.writeTypedList(themeList);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<FiltrateCriteria> CREATOR = new Parcelable.Creator<FiltrateCriteria>() {

        @Override
        public FiltrateCriteria createFromParcel(Parcel source) {
            return new FiltrateCriteria(source);
        }

        @Override
        public FiltrateCriteria[] newArray(int size) {
            return new FiltrateCriteria[size];
        }

    };

}
