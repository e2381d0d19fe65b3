/*
 * Client-side implementation of CameraUpdateFactoryDelegate over an IBinder. Each method takes a
 * fresh parcel from Z(), writes its arguments in parameter order and passes the parcel to N with a
 * fixed integer code. The result is turned into an ObjectWrapper through
 * ParcelReader.readObjectWrapper. The class keeps no fields of its own; the binder and the
 * descriptor string go to the superclass constructor.
 */
package app.maps.delegate;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import ipc.ParcelReader;
import wrapper.ObjectWrapper;

public final class CameraUpdateFactoryProxy extends com.google.android.gms.internal.maps.a_2 implements CameraUpdateFactoryDelegate {
    public CameraUpdateFactoryProxy(IBinder delegate) {
        super(delegate, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
    }

    @Override
    public final ObjectWrapper zoomByWithFocus(float amount, int focusX, int focusY) throws RemoteException {
        // Parcel values carry no names, so the float, int, int order here is the contract.
        // Swapping focusX and focusY would move the focus point without raising any error.
        Parcel outbound = Z();
        outbound.writeFloat(amount);
        outbound.writeInt(focusX);
        outbound.writeInt(focusY);
        // Codes 1 to 11 are used once each in this class, from zoomIn at 1 to
        // newLatLngBoundsWithSize at 11. A new method needs an unused code, and every code must
        // match what the receiving side expects for these arguments.
        return ParcelReader.readObjectWrapper(N(6, outbound));
    }

    @Override
    public final ObjectWrapper newLatLngBoundsWithSize(LatLngBounds bounds, int width, int height, int padding) throws RemoteException {
        Parcel outbound = Z();
        com.google.android.gms.internal.maps.C_2.d(outbound, bounds);
        outbound.writeInt(width);
        outbound.writeInt(height);
        // padding is written last, after width and height. By contrast, newLatLngBounds (code 10)
        // sends only bounds and padding.
        outbound.writeInt(padding);
        return ParcelReader.readObjectWrapper(N(11, outbound));
    }

    @Override
    public final ObjectWrapper zoomOut() throws RemoteException {
        Parcel outbound = Z();
        // No arguments are written, but the parcel from Z() is still sent, just as zoomIn does
        // with code 1.
        return ParcelReader.readObjectWrapper(N(2, outbound));
    }

    @Override
    public final ObjectWrapper newCameraPosition(CameraPosition cameraPosition) throws RemoteException {
        Parcel outbound = Z();
        com.google.android.gms.internal.maps.C_2.d(outbound, cameraPosition);
        return ParcelReader.readObjectWrapper(N(7, outbound));
    }

    @Override
    public final ObjectWrapper scrollBy(float xPixel, float yPixel) throws RemoteException {
        Parcel outbound = Z();
        outbound.writeFloat(xPixel);
        // xPixel goes before yPixel, and both are floats, so a swap would go unnoticed.
        outbound.writeFloat(yPixel);
        return ParcelReader.readObjectWrapper(N(3, outbound));
    }

    @Override
    public final ObjectWrapper newLatLngZoom(LatLng latLng, float zoom) throws RemoteException {
        Parcel outbound = Z();
        com.google.android.gms.internal.maps.C_2.d(outbound, latLng);
        outbound.writeFloat(zoom);
        return ParcelReader.readObjectWrapper(N(9, outbound));
    }

    @Override
    public final ObjectWrapper zoomBy(float amount) throws RemoteException {
        Parcel outbound = Z();
        outbound.writeFloat(amount);
        return ParcelReader.readObjectWrapper(N(4, outbound));
    }

    @Override
    public final ObjectWrapper newLatLngBounds(LatLngBounds bounds, int padding) throws RemoteException {
        Parcel outbound = Z();
        com.google.android.gms.internal.maps.C_2.d(outbound, bounds);
        outbound.writeInt(padding);
        return ParcelReader.readObjectWrapper(N(10, outbound));
    }

    @Override
    public final ObjectWrapper zoomTo(float zoom) throws RemoteException {
        Parcel outbound = Z();
        outbound.writeFloat(zoom);
        return ParcelReader.readObjectWrapper(N(5, outbound));
    }

    @Override
    public final ObjectWrapper zoomIn() throws RemoteException {
        Parcel outbound = Z();
        return ParcelReader.readObjectWrapper(N(1, outbound));
    }

    @Override
    public final ObjectWrapper newLatLng(LatLng latLng) throws RemoteException {
        Parcel outbound = Z();
        com.google.android.gms.internal.maps.C_2.d(outbound, latLng);
        return ParcelReader.readObjectWrapper(N(8, outbound));
    }
}
