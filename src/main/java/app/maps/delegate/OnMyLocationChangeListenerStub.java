/*
 * Receiving half of the location-change callback. For code 1 it rebuilds the ObjectWrapper from
 * the incoming strong binder with ObjectWrapper.Stub.asInterface, calls onMyLocationChange, and
 * writes a no-exception reply. Other codes return false without reading data.
 */
package app.maps.delegate;

import android.os.Parcel;
import android.os.RemoteException;

import wrapper.ObjectWrapper;

public abstract class OnMyLocationChangeListenerStub extends com.google.android.gms.internal.maps.y_2 implements OnMyLocationChangeListener {
    public OnMyLocationChangeListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMyLocationChangeListener");
    }

    @Override
    public final boolean N(int transactionCode, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (transactionCode != 1) {
            return false;
        }
        ObjectWrapper location = ObjectWrapper.Stub.asInterface(data.readStrongBinder());
        com.google.android.gms.internal.maps.C_2.c(data);
        onMyLocationChange(location);
        reply.writeNoException();
        return true;
    }
}
