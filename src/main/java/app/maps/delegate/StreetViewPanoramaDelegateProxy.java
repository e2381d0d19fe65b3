/*
 * Implements StreetViewPanoramaDelegate over a remote IBinder by packing each call into a parcel
 * obtained from this.Z() and tagging it with a fixed code. Calls with no result pass the parcel to
 * L0. Getters pass it to N and read the value from the returned parcel, which most of them recycle
 * afterwards. Codes 1 to 4 set the four toggles, codes 5 to 8 read them, and codes 15, 16, 17 and
 * 20 register listeners. The numbering and the order of writes must match the peer behind the
 * descriptor, or calls land on the wrong method.
 */
package app.maps.delegate;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.ParcelReader;
import com.google.android.gms.internal.maps.C_2;
import com.google.android.gms.internal.maps.a_2;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;
import com.google.android.gms.maps.model.StreetViewPanoramaOrientation;
import com.google.android.gms.maps.model.StreetViewSource;
import wrapper.ObjectWrapper;

public final class StreetViewPanoramaDelegateProxy extends a_2 implements StreetViewPanoramaDelegate {
    public StreetViewPanoramaDelegateProxy(IBinder remote) {
        super(remote, "com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
    }

    /**
     * Listener objects are written with C_2.e, the same call used for ObjectWrapper points,
     * whereas model values such as LatLng go through C_2.d.
     */
    @Override
    public final void setOnStreetViewPanoramaCameraChangeListener(OnStreetViewPanoramaCameraChangeListener listener) throws RemoteException {
        Parcel data = this.Z();
        C_2.e(data, listener);
        this.L0(15, data);
    }

    @Override
    public final void setPosition(LatLng position, StreetViewSource source) throws RemoteException {
        Parcel data = this.Z();
        C_2.d(data, position);
        C_2.d(data, source);
        this.L0(21, data);
    }

    /**
     * The flag travels as an int, 1 for true and 0 for false, so setPanningGesturesEnabled(true)
     * writes 1 under code 1; the other three toggle setters do the same under codes 2, 3 and 4.
     */
    @Override
    public final void setPanningGesturesEnabled(boolean enabled) throws RemoteException {
        Parcel data = this.Z();
        int unused = C_2.b;
        data.writeInt(enabled ? 1 : 0);
        this.L0(1, data);
    }

    /**
     * Code 5 reads the panning flag back with C_2.f, and the reply is recycled once the boolean
     * has been taken out.
     */
    @Override
    public final boolean isPanningGesturesEnabled() throws RemoteException {
        Parcel reply = this.N(5, this.Z());
        boolean enabled = C_2.f(reply);
        reply.recycle();
        return enabled;
    }

    /**
     * Writes the position, then the radius as a raw int, then the source, so a call with radius 50
     * puts the int 50 between the two C_2.d values. Code 22 differs from code 13, which is used
     * when no source is given.
     */
    @Override
    public final void setPositionWithRadiusAndSource(LatLng position, int radius, StreetViewSource source) throws RemoteException {
        Parcel data = this.Z();
        C_2.d(data, position);
        data.writeInt(radius);
        C_2.d(data, source);
        this.L0(22, data);
    }

    @Override
    public final void setPositionWithRadius(LatLng position, int radius) throws RemoteException {
        Parcel data = this.Z();
        C_2.d(data, position);
        data.writeInt(radius);
        this.L0(13, data);
    }

    @Override
    public final void setOnStreetViewPanoramaClickListener(OnStreetViewPanoramaClickListener listener) throws RemoteException {
        Parcel data = this.Z();
        C_2.e(data, listener);
        this.L0(17, data);
    }

    @Override
    public final void setZoomGesturesEnabled(boolean enabled) throws RemoteException {
        Parcel data = this.Z();
        int unused = C_2.b;
        data.writeInt(enabled ? 1 : 0);
        this.L0(3, data);
    }

    @Override
    public final void animateTo(StreetViewPanoramaCamera camera, long duration) throws RemoteException {
        Parcel data = this.Z();
        C_2.d(data, camera);
        data.writeLong(duration);
        this.L0(9, data);
    }

    /**
     * The point goes in through C_2.e, and the orientation is rebuilt from the reply with
     * StreetViewPanoramaOrientation.CREATOR; codes 18 and 19 form the forward and reverse pair.
     */
    @Override
    public final StreetViewPanoramaOrientation orientationFromPoint(ObjectWrapper point) throws RemoteException {
        Parcel data = this.Z();
        C_2.e(data, point);
        Parcel reply = this.N(18, data);
        StreetViewPanoramaOrientation orientation = (StreetViewPanoramaOrientation)C_2.a(reply, StreetViewPanoramaOrientation.CREATOR);
        reply.recycle();
        return orientation;
    }

    @Override
    public final ObjectWrapper pointFromOrientation(StreetViewPanoramaOrientation orientation) throws RemoteException {
        Parcel data = this.Z();
        C_2.d(data, orientation);
        // The reply is handed to ParcelReader and is not recycled here, unlike the other
        // getters.
        return ParcelReader.readObjectWrapper(this.N(19, data));
    }

    @Override
    public final void setUserNavigationEnabled(boolean enabled) throws RemoteException {
        Parcel data = this.Z();
        int unused = C_2.b;
        data.writeInt(enabled ? 1 : 0);
        this.L0(4, data);
    }

    /**
     * Codes 10 and 14 return the camera and location parcelables, each read with its own CREATOR,
     * so the type in the reply must match.
     */
    @Override
    public final StreetViewPanoramaCamera getPanoramaCamera() throws RemoteException {
        Parcel reply = this.N(10, this.Z());
        StreetViewPanoramaCamera camera = (StreetViewPanoramaCamera)C_2.a(reply, StreetViewPanoramaCamera.CREATOR);
        reply.recycle();
        return camera;
    }

    @Override
    public final void setOnStreetViewPanoramaChangeListener(OnStreetViewPanoramaChangeListener listener) throws RemoteException {
        Parcel data = this.Z();
        C_2.e(data, listener);
        this.L0(16, data);
    }

    @Override
    public final boolean isStreetNamesEnabled() throws RemoteException {
        Parcel reply = this.N(8, this.Z());
        boolean enabled = C_2.f(reply);
        reply.recycle();
        return enabled;
    }

    @Override
    public final boolean isZoomGesturesEnabled() throws RemoteException {
        Parcel reply = this.N(6, this.Z());
        boolean enabled = C_2.f(reply);
        reply.recycle();
        return enabled;
    }

    @Override
    public final void setPanoramaPosition(LatLng position) throws RemoteException {
        Parcel data = this.Z();
        C_2.d(data, position);
        this.L0(12, data);
    }

    /**
     * The id is written with writeString as the only argument of code 11, while code 12 sends a
     * position instead.
     */
    @Override
    public final void setPanoramaId(String panoramaId) throws RemoteException {
        Parcel data = this.Z();
        data.writeString(panoramaId);
        this.L0(11, data);
    }

    @Override
    public final void setOnStreetViewPanoramaLongClickListener(OnStreetViewPanoramaLongClickListener listener) throws RemoteException {
        Parcel data = this.Z();
        C_2.e(data, listener);
        this.L0(20, data);
    }

    @Override
    public final StreetViewPanoramaLocation getPanoramaLocation() throws RemoteException {
        Parcel reply = this.N(14, this.Z());
        StreetViewPanoramaLocation location = (StreetViewPanoramaLocation)C_2.a(reply, StreetViewPanoramaLocation.CREATOR);
        reply.recycle();
        return location;
    }

    @Override
    public final boolean isUserNavigationEnabled() throws RemoteException {
        Parcel reply = this.N(7, this.Z());
        boolean enabled = C_2.f(reply);
        reply.recycle();
        return enabled;
    }

    /**
     * The street-names setter uses code 2 but its getter uses code 8, so setter and getter codes
     * are not paired by adjacency.
     */
    @Override
    public final void setStreetNamesEnabled(boolean enabled) throws RemoteException {
        Parcel data = this.Z();
        int unused = C_2.b;
        data.writeInt(enabled ? 1 : 0);
        this.L0(2, data);
    }
}
