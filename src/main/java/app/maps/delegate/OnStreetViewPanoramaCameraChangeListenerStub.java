/*
 * Receiving half of the panorama camera-change callback. N returns false for any code but 1. For
 * code 1 it reads a StreetViewPanoramaCamera through C_2.a with its CREATOR, calls C_2.c on the
 * same parcel, and hands the value to onStreetViewPanoramaCameraChange. It writes the no-exception
 * reply only after that call returns.
 */
package app.maps.delegate;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.StreetViewPanoramaCamera;

public abstract class OnStreetViewPanoramaCameraChangeListenerStub extends com.google.android.gms.internal.maps.y_2 implements OnStreetViewPanoramaCameraChangeListener {
    public OnStreetViewPanoramaCameraChangeListenerStub() {
        super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaCameraChangeListener");
    }

    @Override
    public final boolean N(int transactionCode, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (transactionCode != 1) {
            return false;
        }
        StreetViewPanoramaCamera streetViewPanoramaCamera = (StreetViewPanoramaCamera) com.google.android.gms.internal.maps.C_2.a(data, StreetViewPanoramaCamera.CREATOR);
        com.google.android.gms.internal.maps.C_2.c(data);
        onStreetViewPanoramaCameraChange(streetViewPanoramaCamera);
        reply.writeNoException();
        return true;
    }
}
