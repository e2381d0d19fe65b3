// Stand-in for play-services-maps' binder stub base (com.google.android.gms:play-services-maps, no registry here
// serves it), under the shrunk name the copied map listeners (app.maps.delegate) extend: a call checks the
// descriptor and goes to N, the subclass's dispatch by transaction code.
package com.google.android.gms.internal.maps;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class y_2 extends Binder implements IInterface {

    protected y_2(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(getInterfaceDescriptor());
        return N(code, data, reply, flags);
    }

    public abstract boolean N(int code, Parcel data, Parcel reply, int flags) throws RemoteException;
}
