/*
 * Models a tab with a string id, a name and an optional sort order, filled by Gson or built
 * directly. getTabIdAsInt turns the id into an int and falls back to a caller's default. When
 * parceled, id and name are written as strings. sort is preceded by a presence byte so that null
 * survives the round trip.
 */
package com.landarix.material.model.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class WelteNoTab implements Parcelable {
    @SerializedName("id")
    @Nullable
    public String id;
    @SerializedName("tabName")
    @Nullable
    public String tabName;
    @Nullable
    @SerializedName("sort")
    public Integer sort;

    public WelteNoTab() {
    }

    /**
     * Returns the parsed id or the default. For example, "12" gives 12. A null or empty id returns
     * the default without parsing. "12a", " 12" and "99999999999", which overflows int, throw
     * NumberFormatException and also give the default.
     */
    public int getTabIdAsInt(int defaultValue) {
        if (TextUtils.isEmpty(id)) {
            return defaultValue;
        }

        try {
            return Integer.parseInt(id);
        } catch (NumberFormatException exception) {
            return defaultValue;
        }
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.tabName);
        // Byte 0 alone marks a null sort. Byte 1 is followed by the int, and the Parcel
        // constructor checks the byte before reading.
        if (sort == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(sort);
        }
    }

    public WelteNoTab(Parcel in) {
        this.id = in.readString();
        this.tabName = in.readString();

        if (in.readByte() == 0) {
            sort = null;
        } else {
            sort = in.readInt();
        }
    }

    /**
     * Leaves sort null, so parceling such a tab writes only the 0 presence byte for it.
     */
    public WelteNoTab(@Nullable String id, @Nullable String tabName) {
        this.id = id;
        this.tabName = tabName;
    }

    public static final Parcelable.Creator<WelteNoTab> CREATOR = new Parcelable.Creator<WelteNoTab>() {
        @Override
        public WelteNoTab createFromParcel(Parcel in) {
            return new WelteNoTab(in);
        }

        @Override
        public WelteNoTab[] newArray(int size) {
            return new WelteNoTab[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
