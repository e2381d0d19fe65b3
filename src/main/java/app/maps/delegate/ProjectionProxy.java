/*
 * Implements ProjectionDelegate over a remote IBinder. Each method builds a parcel from this.Z(),
 * writes its arguments, hands the parcel to N with a fixed code and reads the result from the
 * parcel N returns. The codes are 1 for fromScreenLocation, 2 for toScreenLocation, 3 for
 * getVisibleRegion and 4 for toScreenLocationWithZoom. The codes and the order of writes must
 * match what the peer behind the projection descriptor expects, or calls reach the wrong method or
 * read their arguments wrongly.
 */
package app.maps.delegate;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.ParcelReader;
import com.google.android.gms.internal.maps.C_2;
import com.google.android.gms.internal.maps.a_2;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.VisibleRegion;
import wrapper.ObjectWrapper;

public final class ProjectionProxy extends a_2 implements ProjectionDelegate {
    public ProjectionProxy(IBinder remote) {
        super(remote, "com.google.android.gms.maps.internal.IProjectionDelegate");
    }

    @Override
    public final LatLng fromScreenLocation(ObjectWrapper point) throws RemoteException {
        Parcel data = this.Z();
        C_2.e(data, point);
        Parcel reply = this.N(1, data);
        LatLng position = (LatLng)C_2.a(reply, LatLng.CREATOR);
        reply.recycle();
        return position;
    }

    @Override
    public final VisibleRegion getVisibleRegion() throws RemoteException {
        Parcel reply = this.N(3, this.Z());
        VisibleRegion region = (VisibleRegion)C_2.a(reply, VisibleRegion.CREATOR);
        reply.recycle();
        return region;
    }

    @Override
    public final ObjectWrapper toScreenLocationWithZoom(LatLng position, float zoom) throws RemoteException {
        // Position is written before zoom, so the peer must read the LatLng first and the float
        // second.
        Parcel data = this.Z();
        C_2.d(data, position);
        data.writeFloat(zoom);
        // The reply is handed to ParcelReader and is not recycled in this method.
        return ParcelReader.readObjectWrapper(this.N(4, data));
    }

    @Override
    public final ObjectWrapper toScreenLocation(LatLng position) throws RemoteException {
        Parcel data = this.Z();
        C_2.d(data, position);
        return ParcelReader.readObjectWrapper(this.N(2, data));
    }
}
