/*
 * Receiving half of the panorama click callback. N handles code 1 alone: it reads a
 * StreetViewPanoramaOrientation through C_2.a with its CREATOR, runs C_2.c on data, and calls
 * onStreetViewPanoramaClick. Afterwards it writes a no-exception reply; any other code returns
 * false.
 */
package app.maps.delegate;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.StreetViewPanoramaOrientation;

public abstract class OnStreetViewPanoramaClickListenerStub extends com.google.android.gms.internal.maps.y_2 implements OnStreetViewPanoramaClickListener {
    public OnStreetViewPanoramaClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaClickListener");
    }

    @Override
    public final boolean N(int transactionCode, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (transactionCode != 1) {
            return false;
        }
        StreetViewPanoramaOrientation streetViewPanoramaOrientation = (StreetViewPanoramaOrientation) com.google.android.gms.internal.maps.C_2.a(data, StreetViewPanoramaOrientation.CREATOR);
        com.google.android.gms.internal.maps.C_2.c(data);
        onStreetViewPanoramaClick(streetViewPanoramaOrientation);
        reply.writeNoException();
        return true;
    }
}
