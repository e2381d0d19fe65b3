/*
 * Carries a line-drawing strength and an apply-to-all flag between Android components as a
 * Parcelable, written as an int followed by one byte.
 */
package com.landarix.imgpanel.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class LineDraftInfo implements Parcelable {
    /**
     * Strength bounds, 1 to 9. Neither constructor checks against them, so an out-of-range value
     * is stored and parceled as given.
     */
    public static final int LINE_DRAFT_STRENGTH_MIN = 1;
    public static final int LINE_DRAFT_STRENGTH_MAX = 9;
    //lineDraftStrength;线描浓淡(1-9整数）
    public int lineDraftStrength;
    public boolean applyAll;

    public LineDraftInfo(int lineDraftStrength, boolean applyAll) {
        this.lineDraftStrength = lineDraftStrength;
        this.applyAll = applyAll;
    }

    /**
     * Reads strength and then the flag byte, the same order writeToParcel uses; any nonzero byte
     * means true.
     */
    public LineDraftInfo(Parcel in) {
        lineDraftStrength = in.readInt();
        applyAll = in.readByte() != 0;
    }

    public static final Creator<LineDraftInfo> CREATOR = new Creator<LineDraftInfo>() {
        @Override
        public LineDraftInfo createFromParcel(Parcel in) {
            return new LineDraftInfo(in);
        }

        @Override
        public LineDraftInfo[] newArray(int size) {
            return new LineDraftInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(lineDraftStrength);
        dest.writeByte((byte) (applyAll ? 1 : 0));
    }
}
