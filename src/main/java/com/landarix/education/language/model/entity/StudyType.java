/*
 * Study category that Gson can parse and that can be passed between Android components as a
 * Parcelable. type has no @SerializedName, so it is read from the JSON key "type"; its known
 * values are the TYPE_ constants.
 */
package com.landarix.education.language.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class StudyType implements Parcelable
{
    public static final int TYPE_LETTER = 1;
    public static final int TYPE_WORD_PIC = 2;
    public static final int TYPE_NUMBER = 3;

    public String id;

    @SerializedName("typeName")
    public String name;

    @SerializedName("photoUrl")
    public String previewUrl;

    public int type;

    public StudyType()
    {
    }

    /**
     * Reads fields in the same order writeToParcel writes them: id, name, previewUrl, type.
     * Changing one order without the others shifts every field.
     */
    public StudyType(Parcel in)
    {
        id = in.readString();
        name = in.readString();
        previewUrl = in.readString();
        type = in.readInt();
    }

    public static final Creator<StudyType> CREATOR = new Creator<StudyType>()
    {
        @Override
        public StudyType createFromParcel(Parcel in)
        {
            return new StudyType(in);
        }

        @Override
        public StudyType[] newArray(int size)
        {
            return new StudyType[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * The write order here must match both the Parcel constructor and readFromParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(previewUrl);
        dest.writeInt(type);
    }

    /**
     * Refills an existing instance in the same field order the Parcel constructor uses.
     */
    public void readFromParcel(Parcel in)
    {
        id = in.readString();
        name = in.readString();
        previewUrl = in.readString();
        type = in.readInt();
    }
}
