/*
 * Builds GestureImageView.SavedState objects from a Parcel, and arrays of them, for the CREATOR
 * field that Android uses when it restores saved view state.
 */
package com.landarix.basicres.view.widget;

import android.os.Parcel;
import android.os.Parcelable;

public final class GestureImageView$SavedStateCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new GestureImageView.SavedState(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new GestureImageView.SavedState[size];
    }
}
