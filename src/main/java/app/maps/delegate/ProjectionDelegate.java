/*
 * Converts between map and screen coordinates over Binder. toScreenLocation and
 * toScreenLocationWithZoom take a LatLng and return a point wrapped in an ObjectWrapper, and
 * fromScreenLocation takes such a wrapped point back to a LatLng. getVisibleRegion reports the
 * visible area.
 */
package app.maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.VisibleRegion;

import androidx.annotation.NonNull;
import wrapper.ObjectWrapper;

public interface ProjectionDelegate extends IInterface {
    @NonNull
    ObjectWrapper toScreenLocation(@NonNull LatLng latLng) throws RemoteException;

    @NonNull
    LatLng fromScreenLocation(@NonNull ObjectWrapper point) throws RemoteException;

    @NonNull
    VisibleRegion getVisibleRegion() throws RemoteException;

    @NonNull
    ObjectWrapper toScreenLocationWithZoom(@NonNull LatLng latLng, float zoom) throws RemoteException;
}
