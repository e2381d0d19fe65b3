/*
 * Binder contract for a map hosted in a fragment. Android lifecycle calls are forwarded one by
 * one, and onInflate and initialize hand over saved state and optional GoogleMapOptions.
 * onCreateView receives the inflater and parent wrapped as ObjectWrapper and returns the view
 * wrapped the same way. The map comes from getMap directly or later through getMapAsync, and
 * isReady reports a boolean.
 */
package app.maps.delegate;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import wrapper.ObjectWrapper;

public interface MapFragmentDelegate extends IInterface {
    @NonNull
    ObjectWrapper onCreateView(@NonNull ObjectWrapper layoutInflater, @NonNull ObjectWrapper viewGroup, @NonNull Bundle savedInstance) throws RemoteException;

    @NonNull
    MapDelegate getMap() throws RemoteException;

    boolean isReady() throws RemoteException;

    void onResume() throws RemoteException;

    void onCreate(@NonNull Bundle savedInstance) throws RemoteException;

    void onStop() throws RemoteException;

    void onStart() throws RemoteException;

    void onSaveInstanceState(@NonNull Bundle outState) throws RemoteException;

    void getMapAsync(OnMapLoadedCallback callback) throws RemoteException;

    void onDetach() throws RemoteException;

    void onInflate(@NonNull Bundle savedInstance) throws RemoteException;

    void onAttach() throws RemoteException;

    void onLowMemory() throws RemoteException;

    void onDestroy() throws RemoteException;

    void initialize(@NonNull ObjectWrapper presentationState, @Nullable GoogleMapOptions googleMapOptions, @NonNull Bundle savedInstance) throws RemoteException;

    void onPause() throws RemoteException;
}
