// Stand-in for play-services-maps' model (com.google.android.gms:play-services-maps, no registry here serves it): the value
// the copied map delegates (app.maps.delegate) send and read in parcels.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class StreetViewSource implements Parcelable {

    public static final Creator<StreetViewSource> CREATOR = new Creator<StreetViewSource>() {
        @Override
        public StreetViewSource createFromParcel(Parcel in) {
            return new StreetViewSource(in.readInt());
        }

        @Override
        public StreetViewSource[] newArray(int size) {
            return new StreetViewSource[size];
        }
    };

    public static final StreetViewSource DEFAULT = new StreetViewSource(0);
    public static final StreetViewSource OUTDOOR = new StreetViewSource(1);

    public final int type;

    public StreetViewSource(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(type);
    }
}
