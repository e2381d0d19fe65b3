/*
 * Receiving half of the polyline click callback. For code 1, j_2.Z converts the incoming strong
 * binder into the polyline type, onPolylineClick is called, and a no-exception reply is written
 * after it returns. Every other code returns false.
 */
package app.maps.delegate;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class OnPolylineClickListenerStub extends com.google.android.gms.internal.maps.y_2 implements OnPolylineClickListener {
    public OnPolylineClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnPolylineClickListener");
    }

    @Override
    public final boolean N(int transactionCode, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (transactionCode != 1) {
            return false;
        }
        com.google.android.gms.internal.maps.k_2 polyline = com.google.android.gms.internal.maps.j_2.Z(data.readStrongBinder());
        com.google.android.gms.internal.maps.C_2.c(data);
        onPolylineClick(polyline);
        reply.writeNoException();
        return true;
    }
}
