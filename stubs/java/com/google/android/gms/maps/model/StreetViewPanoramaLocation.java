// Stand-in for play-services-maps' model (com.google.android.gms:play-services-maps, no registry here serves it): the value
// the copied map delegates (app.maps.delegate) send and read in parcels.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries a position and panoId only, unlike the library's class, which also holds a links array
 * of neighbouring panoramas.
 */
public final class StreetViewPanoramaLocation implements Parcelable {

    public static final Creator<StreetViewPanoramaLocation> CREATOR = new Creator<StreetViewPanoramaLocation>() {
        @Override
        public StreetViewPanoramaLocation createFromParcel(Parcel in) {
            return new StreetViewPanoramaLocation(LatLng.CREATOR.createFromParcel(in), in.readString());
        }

        @Override
        public StreetViewPanoramaLocation[] newArray(int size) {
            return new StreetViewPanoramaLocation[size];
        }
    };

    public final LatLng position;
    public final String panoId;

    public StreetViewPanoramaLocation(LatLng position, String panoId) {
        this.position = position;
        this.panoId = panoId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        position.writeToParcel(out, flags);
        out.writeString(panoId);
    }
}
