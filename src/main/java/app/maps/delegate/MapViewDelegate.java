/*
 * Binder contract for a map embedded as a view, shaped like MapFragmentDelegate. It forwards
 * lifecycle calls, saves and restores a Bundle, returns the view as an ObjectWrapper from getView,
 * and reaches the MapDelegate through getMap or getMapAsync. It has no onInflate, onAttach,
 * initialize or isReady.
 */
package app.maps.delegate;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import wrapper.ObjectWrapper;

public interface MapViewDelegate extends IInterface {
    @NonNull
    ObjectWrapper getView() throws RemoteException;

    void onPause() throws RemoteException;

    void onDetach() throws RemoteException;

    void onRestoreInstanceState(@NonNull Bundle savedInstance) throws RemoteException;

    void onResume() throws RemoteException;

    void onCreate(@NonNull Bundle savedInstance) throws RemoteException;

    @NonNull
    MapDelegate getMap() throws RemoteException;

    void onStop() throws RemoteException;

    void onSaveInstanceState(@NonNull Bundle outState) throws RemoteException;

    void getMapAsync(OnMapLoadedCallback callback) throws RemoteException;

    void onLowMemory() throws RemoteException;

    void onStart() throws RemoteException;

    void onDestroy() throws RemoteException;
}
