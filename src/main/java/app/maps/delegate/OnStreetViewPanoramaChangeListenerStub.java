/*
 * Receiving half of the panorama-change callback. Codes other than 1 return false with nothing
 * read. Code 1 reads a StreetViewPanoramaLocation via C_2.a and its CREATOR, calls C_2.c on data,
 * and passes the value to onStreetViewPanoramaChange. It then writes the no-exception reply and
 * returns true.
 */
package app.maps.delegate;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.StreetViewPanoramaLocation;

public abstract class OnStreetViewPanoramaChangeListenerStub extends com.google.android.gms.internal.maps.y_2 implements OnStreetViewPanoramaChangeListener {
    public OnStreetViewPanoramaChangeListenerStub() {
        super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaChangeListener");
    }

    @Override
    public final boolean N(int transactionCode, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (transactionCode != 1) {
            return false;
        }
        StreetViewPanoramaLocation streetViewPanoramaLocation = (StreetViewPanoramaLocation) com.google.android.gms.internal.maps.C_2.a(data, StreetViewPanoramaLocation.CREATOR);
        com.google.android.gms.internal.maps.C_2.c(data);
        onStreetViewPanoramaChange(streetViewPanoramaLocation);
        reply.writeNoException();
        return true;
    }
}
