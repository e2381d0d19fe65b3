/*
 * Receiving half of the polygon click callback. Only code 1 is handled: g_2.Z turns the incoming
 * strong binder into the polygon type, onPolygonClick runs, and the no-exception reply follows
 * once it returns. Other codes return false.
 */
package app.maps.delegate;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class OnPolygonClickListenerStub extends com.google.android.gms.internal.maps.y_2 implements OnPolygonClickListener {
    public OnPolygonClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnPolygonClickListener");
    }

    @Override
    public final boolean N(int transactionCode, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (transactionCode != 1) {
            return false;
        }
        com.google.android.gms.internal.maps.h_2 polygon = com.google.android.gms.internal.maps.g_2.Z(data.readStrongBinder());
        com.google.android.gms.internal.maps.C_2.c(data);
        onPolygonClick(polygon);
        reply.writeNoException();
        return true;
    }
}
