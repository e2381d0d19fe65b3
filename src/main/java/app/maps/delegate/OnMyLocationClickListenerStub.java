/*
 * Receiving half of the location-click callback. Only code 1 is handled: it reads a Location
 * through C_2.a with Location.CREATOR, calls onMyLocationClick, and then writes the no-exception
 * reply. Any other code yields false.
 */
package app.maps.delegate;

import android.location.Location;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class OnMyLocationClickListenerStub extends com.google.android.gms.internal.maps.y_2 implements OnMyLocationClickListener {
    public OnMyLocationClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMyLocationClickListener");
    }

    @Override
    public final boolean N(int transactionCode, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (transactionCode != 1) {
            return false;
        }
        Location location = (Location) com.google.android.gms.internal.maps.C_2.a(data, Location.CREATOR);
        com.google.android.gms.internal.maps.C_2.c(data);
        onMyLocationClick(location);
        reply.writeNoException();
        return true;
    }
}
