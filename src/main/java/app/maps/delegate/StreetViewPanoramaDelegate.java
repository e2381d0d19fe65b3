/*
 * Contract for controlling a Street View panorama: positioning, camera animation, four gesture and
 * display toggles each with a matching getter, conversion between screen points and orientations,
 * and registration of four kinds of listeners. StreetViewPanoramaDelegateProxy implements it over
 * a binder. OnStreetViewPanoramaReadyStub passes either a local implementation or that proxy to
 * its callback.
 */
package app.maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;
import com.google.android.gms.maps.model.StreetViewPanoramaOrientation;
import com.google.android.gms.maps.model.StreetViewSource;
import wrapper.ObjectWrapper;

public interface StreetViewPanoramaDelegate extends IInterface {
    /**
     * Each of the four listener setters accepts null, as its annotation states.
     */
    void setOnStreetViewPanoramaCameraChangeListener(@Nullable OnStreetViewPanoramaCameraChangeListener listener) throws RemoteException;

    /**
     * There are four ways to move the panorama: a LatLng with an optional source, a LatLng with an
     * int radius with or without a source, a LatLng alone through setPanoramaPosition, or a
     * panorama id string.
     */
    void setPosition(@NonNull LatLng position, @Nullable StreetViewSource source) throws RemoteException;

    void setPanningGesturesEnabled(boolean enabled) throws RemoteException;

    boolean isPanningGesturesEnabled() throws RemoteException;

    void setPositionWithRadiusAndSource(@NonNull LatLng position, int radius, @Nullable StreetViewSource source) throws RemoteException;

    void setPositionWithRadius(@NonNull LatLng position, int radius) throws RemoteException;

    void setOnStreetViewPanoramaClickListener(@Nullable OnStreetViewPanoramaClickListener listener) throws RemoteException;

    void setZoomGesturesEnabled(boolean enabled) throws RemoteException;

    void animateTo(@NonNull StreetViewPanoramaCamera camera, long duration) throws RemoteException;

    /**
     * orientationFromPoint and pointFromOrientation convert in opposite directions. The point
     * travels as an ObjectWrapper, and the reverse result is nullable while the forward result is
     * marked non-null.
     */
    @NonNull
    StreetViewPanoramaOrientation orientationFromPoint(@NonNull ObjectWrapper point) throws RemoteException;

    @Nullable
    ObjectWrapper pointFromOrientation(@NonNull StreetViewPanoramaOrientation orientation) throws RemoteException;

    void setUserNavigationEnabled(boolean enabled) throws RemoteException;

    @NonNull
    StreetViewPanoramaCamera getPanoramaCamera() throws RemoteException;

    void setOnStreetViewPanoramaChangeListener(@Nullable OnStreetViewPanoramaChangeListener listener) throws RemoteException;

    boolean isStreetNamesEnabled() throws RemoteException;

    boolean isZoomGesturesEnabled() throws RemoteException;

    void setPanoramaPosition(@NonNull LatLng position) throws RemoteException;

    void setPanoramaId(@NonNull String panoramaId) throws RemoteException;

    void setOnStreetViewPanoramaLongClickListener(@Nullable OnStreetViewPanoramaLongClickListener listener) throws RemoteException;

    @NonNull
    StreetViewPanoramaLocation getPanoramaLocation() throws RemoteException;

    boolean isUserNavigationEnabled() throws RemoteException;

    void setStreetNamesEnabled(boolean enabled) throws RemoteException;
}
