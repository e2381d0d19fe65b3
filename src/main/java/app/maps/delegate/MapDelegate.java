/*
 * Binder contract for one map instance, covering three kinds of calls. First, lifecycle
 * forwarding, including Bundle save and restore. Second, camera and display state: moving or
 * animating with an ObjectWrapper from CameraUpdateFactoryDelegate, zoom limits, padding, map type
 * and layers. Third, registration of listener and callback objects that are themselves Binder
 * interfaces. For ground overlays, polygons and polylines, the add methods return the same types
 * the matching click listeners later receive. Every call may throw RemoteException.
 */
package app.maps.delegate;

import android.location.Location;
import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.model.zzd;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import wrapper.ObjectWrapper;

public interface MapDelegate extends IInterface {
    /**
     * The lifecycle methods here take their names from Android's Activity and Fragment callbacks.
     * onCreate, onSaveInstanceState and onRestoreInstanceState each require a non-null Bundle.
     */
    void onCreate(@NonNull Bundle bundle) throws RemoteException;

    void onResume() throws RemoteException;

    @NonNull
    UiSettingsDelegate getUiSettings() throws RemoteException;

    void setOnMyLocationChangeListener(@Nullable OnMyLocationChangeListener listener) throws RemoteException;

    void onLowMemory() throws RemoteException;

    int getMapType() throws RemoteException;

    void onSaveInstanceState(@NonNull Bundle bundle) throws RemoteException;

    /**
     * Four camera entry points share one cameraUpdate type. moveCamera and animateCamera take it
     * alone; animateCameraWithCallback adds an optional CancelableCallback, and this method adds a
     * duration int as well.
     */
    void animateCameraWithDurationAndCallback(ObjectWrapper cameraUpdate, int duration, @Nullable CancelableCallback cancelableCallback) throws RemoteException;

    boolean isMyLocationEnabled() throws RemoteException;

    void setOnIndoorStateChangeListener(@Nullable OnIndoorStateChangeListener listener) throws RemoteException;

    /**
     * Marker drag has two setters: this one takes OnMarkerDragListener, and setOnMarkerDragHandler
     * further down takes OnMarkerDragHandler. Choose the setter that matches the object you hold.
     */
    void setOnMarkerDragListener(@Nullable OnMarkerDragListener markerDragListener) throws RemoteException;

    void onPause() throws RemoteException;

    boolean isCompassEnabled() throws RemoteException;

    com.google.android.gms.internal.maps.b_2 getOverlayManager() throws RemoteException;

    void setOnPolylineClickListener(@Nullable OnPolylineClickListener onPolylineClickListener) throws RemoteException;

    void setOnGroundOverlayClickListener(@Nullable OnGroundOverlayClickListener onGroundOverlayClickListener) throws RemoteException;

    /**
     * Arguments run left, top, right, bottom. All four are ints, so the compiler cannot catch a
     * swapped pair.
     */
    void setPadding(int left, int top, int right, int bottom) throws RemoteException;

    boolean isBuildingsEnabled() throws RemoteException;

    void setLatLngBoundsForCameraTarget(@Nullable LatLngBounds latLngBounds) throws RemoteException;

    void setOnMapLoadedCallback(OnMapLoadedCallback callback) throws RemoteException;

    void moveCamera(@NonNull ObjectWrapper cameraUpdate) throws RemoteException;

    void setTrafficEnabled(boolean enabled) throws RemoteException;

    void setOnMyLocationButtonClickListener(@Nullable OnMyLocationButtonClickListener listener) throws RemoteException;

    void setOnMyLocationClickListener(@Nullable OnMyLocationClickListener onMyLocationClickListener) throws RemoteException;

    /**
     * Unlike most setters here, this one returns a boolean, as setIndoorEnabled does. A caller
     * that discards the result cannot tell what the remote side answered.
     */
    boolean setMapStyle(@Nullable MapStyleOptions mapStyle) throws RemoteException;

    /**
     * Camera-change registration takes an ActivityChecker, and setOnCameraMoveCanceledListener
     * takes the same type. The idle, move and move-started listeners each have their own type
     * instead.
     */
    void setOnCameraChangeListener(ActivityChecker listener) throws RemoteException;

    /**
     * Takes a SnapshotReadyCallback and an optional ObjectWrapper. setOnInfoWindowAdapter is a
     * separate setter that takes an OnInfoWindowAdapter.
     */
    void setInfoWindowAdapter(SnapshotReadyCallback adapter, @Nullable ObjectWrapper infoWindowAdapter) throws RemoteException;

    void setMyLocationEnabled(boolean enabled) throws RemoteException;

    /**
     * The parameter is a DeactivatableDelegate, so the object passed must also implement
     * deactivate and setOnCameraChangeCallback.
     */
    void setOnInfoWindowLongClickListener(@Nullable DeactivatableDelegate onInfoWindowLongClickListener) throws RemoteException;

    /**
     * Zoom preferences are floats, set one bound at a time by this method and
     * setMinZoomPreference. getMaxZoomLevel and getMinZoomLevel read the zoom levels back.
     */
    void setMaxZoomPreference(float maxZoomPreference) throws RemoteException;

    void onDestroyView() throws RemoteException;

    void stopAnimation() throws RemoteException;

    void setOnInfoWindowAdapter(@Nullable OnInfoWindowAdapter onInfoWindowAdapter) throws RemoteException;

    @NonNull
    Location getMyLocation() throws RemoteException;

    void setMapId(@Nullable String mapId) throws RemoteException;

    /**
     * Marker click also has two setters: OnMarkerClickHandler here and OnMarkerClickListener
     * further down.
     */
    void setOnMarkerClickHandler(@Nullable OnMarkerClickHandler onMarkerClickHandler) throws RemoteException;

    /**
     * Returns the type that OnGroundOverlayClickListener.onGroundOverlayClick receives.
     */
    com.google.android.gms.internal.maps.S_2 addGroundOverlay(GroundOverlayOptions groundOverlayOptions) throws RemoteException;

    void clear() throws RemoteException;

    /**
     * Returns the type that OnPolygonClickListener.onPolygonClick receives.
     */
    com.google.android.gms.internal.maps.h_2 addPolygon(PolygonOptions polygonOptions) throws RemoteException;

    void onStop() throws RemoteException;

    void setOnInfoWindowClickListener(@Nullable OnInfoWindowClickListener listener) throws RemoteException;

    void setOnCameraIdleListener(@Nullable OnCameraIdleListener onCameraIdleListener) throws RemoteException;

    void setOnCameraMoveListener(@Nullable OnCameraMoveListener onCameraMoveListener) throws RemoteException;

    /**
     * Indoor state has two setters: setOnIndoorStateChangeListener takes
     * OnIndoorStateChangeListener, and this one takes IndoorStateChangeListener.
     */
    void setIndoorStateChangeListener(@Nullable IndoorStateChangeListener listener) throws RemoteException;

    void setCompassEnabled(boolean enabled) throws RemoteException;

    @NonNull
    CameraPosition getCameraPosition() throws RemoteException;

    void setOnCameraMoveCanceledListener(ActivityChecker onCameraMoveCanceledListener) throws RemoteException;

    boolean isTrafficEnabled() throws RemoteException;

    /**
     * Returns the type that OnPolylineClickListener.onPolylineClick receives.
     */
    com.google.android.gms.internal.maps.k_2 addPolyline(PolylineOptions polylineOptions) throws RemoteException;

    void onDestroy() throws RemoteException;

    void setCameraChangeCallback(@Nullable CameraChangeCallback callback) throws RemoteException;

    void setMinZoomPreference(float minZoomPreference) throws RemoteException;

    void setOnCircleClickListener(@Nullable OnCircleClickListener onCircleClickListener) throws RemoteException;

    com.google.android.gms.internal.maps.n_2 addTileOverlay(TileOverlayOptions tileOverlayOptions) throws RemoteException;

    com.google.android.gms.internal.maps.L_2 addCircle(CircleOptions circleOptions) throws RemoteException;

    void onRestoreInstanceState(@NonNull Bundle bundle) throws RemoteException;

    void setMapType(int mapType) throws RemoteException;

    com.google.android.gms.internal.maps.O_2 addOverlay(zzd overlayOptions) throws RemoteException;

    void animateCamera(@NonNull ObjectWrapper cameraUpdate) throws RemoteException;

    @NonNull
    ProjectionDelegate getProjection() throws RemoteException;

    void onStart() throws RemoteException;

    void setOnMarkerDragHandler(@Nullable OnMarkerDragHandler markerDragHandler) throws RemoteException;

    boolean isIndoorEnabled() throws RemoteException;

    void setOnMarkerClickListener(@Nullable OnMarkerClickListener onMarkerClickListener) throws RemoteException;

    boolean setIndoorEnabled(boolean enabled) throws RemoteException;

    void setOnMapClickListener(@Nullable OnMapClickListener onMapClickListener) throws RemoteException;

    void animateCameraWithCallback(ObjectWrapper cameraUpdate, @Nullable CancelableCallback cancelableCallback) throws RemoteException;

    com.google.android.gms.internal.maps.e_2 addMarker(MarkerOptions markerOptions) throws RemoteException;

    void setBuildingsEnabled(boolean enabled) throws RemoteException;

    float getMaxZoomLevel() throws RemoteException;

    float getMinZoomLevel() throws RemoteException;

    void setOnPoiClickListener(@Nullable OnPoiClickListener onPoiClickListener) throws RemoteException;

    void setOnCameraMoveStartedListener(@Nullable OnCameraMoveStartedListener listener) throws RemoteException;

    /**
     * The location source is passed as a SnapshotReadyCallback, the same type as the first
     * setInfoWindowAdapter argument.
     */
    void setLocationSource(SnapshotReadyCallback onLocationChangedListener) throws RemoteException;

    void setOnMapLongClickListener(@Nullable OnMapLongClickListener listener) throws RemoteException;

    void setOnPolygonClickListener(@Nullable OnPolygonClickListener onPolygonClickListener) throws RemoteException;

    /**
     * Info-window click likewise has two setters: setOnInfoWindowClickListener, and this one
     * taking InfoWindowClickListener.
     */
    void setInfoWindowClickListener(@Nullable InfoWindowClickListener listener) throws RemoteException;

    com.google.android.gms.internal.maps.V_2 getFocusDelegate() throws RemoteException;

    void onDetach() throws RemoteException;
}
