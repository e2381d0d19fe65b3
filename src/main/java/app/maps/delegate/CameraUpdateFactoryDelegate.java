/*
 * Declares the Binder-side factory for camera updates. Each method builds one update from a
 * target, an offset or a zoom value and returns it wrapped in an ObjectWrapper. That wrapper is
 * the same type that MapDelegate's moveCamera and animate methods take as cameraUpdate.
 */
package app.maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import androidx.annotation.NonNull;
import wrapper.ObjectWrapper;

public interface CameraUpdateFactoryDelegate extends IInterface {
    @NonNull
    ObjectWrapper newCameraPosition(@NonNull CameraPosition cameraPosition) throws RemoteException;

    @NonNull
    ObjectWrapper newLatLng(@NonNull LatLng latLng) throws RemoteException;

    @NonNull
    ObjectWrapper newLatLngBounds(@NonNull LatLngBounds bounds, int padding) throws RemoteException;

    /**
     * This is newLatLngBounds with an explicit width and height added. The two extra ints come
     * before padding, and CameraUpdateFactoryProxy writes them in that order.
     */
    @NonNull
    ObjectWrapper newLatLngBoundsWithSize(@NonNull LatLngBounds bounds, int width, int height, int padding) throws RemoteException;

    @NonNull
    ObjectWrapper newLatLngZoom(@NonNull LatLng latLng, float zoom) throws RemoteException;

    @NonNull
    ObjectWrapper scrollBy(float xPixel, float yPixel) throws RemoteException;

    @NonNull
    ObjectWrapper zoomBy(float amount) throws RemoteException;

    @NonNull
    ObjectWrapper zoomByWithFocus(float amount, int focusX, int focusY) throws RemoteException;

    @NonNull
    ObjectWrapper zoomIn() throws RemoteException;

    @NonNull
    ObjectWrapper zoomOut() throws RemoteException;

    @NonNull
    ObjectWrapper zoomTo(float zoom) throws RemoteException;
}
