// Stand-in for play-services-maps' client proxy base (com.google.android.gms:play-services-maps, no registry here
// serves it), under the shrunk name the copied map delegates (app.maps.delegate) extend: Z() starts a request
// parcel with the interface's descriptor, N sends it and returns the reply, L0 sends it and drops the reply.
package com.google.android.gms.internal.maps;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class a_2 implements IInterface {

    private final IBinder remote;
    private final String descriptor;

    protected a_2(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    protected final Parcel Z() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    protected final Parcel N(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    protected final void L0(int code, Parcel data) throws RemoteException {
        N(code, data).recycle();
    }
}
