/*
 * Receiving half of the point-of-interest click callback. For code 1 it reads a PointOfInterest
 * via C_2.a and PointOfInterest.CREATOR, calls onPoiClick, and replies with no exception. Other
 * codes return false, and subclasses supply onPoiClick.
 */
package app.maps.delegate;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.PointOfInterest;

public abstract class OnPoiClickListenerStub extends com.google.android.gms.internal.maps.y_2 implements OnPoiClickListener {
    public OnPoiClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnPoiClickListener");
    }

    @Override
    public final boolean N(int transactionCode, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (transactionCode != 1) {
            return false;
        }
        PointOfInterest poi = (PointOfInterest) com.google.android.gms.internal.maps.C_2.a(data, PointOfInterest.CREATOR);
        com.google.android.gms.internal.maps.C_2.c(data);
        onPoiClick(poi);
        reply.writeNoException();
        return true;
    }
}
