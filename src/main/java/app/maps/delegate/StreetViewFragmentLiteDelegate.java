/*
 * Reduced form of StreetViewFragmentDelegate. It keeps both panorama getters and most lifecycle
 * methods but has no onInflate, onCreateView, isReady or onDestroy. Instead it exposes the view
 * through a no-argument getView that returns an ObjectWrapper.
 */
package app.maps.delegate;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import wrapper.ObjectWrapper;

public interface StreetViewFragmentLiteDelegate extends IInterface {
    void getStreetViewPanoramaAsync(OnStreetViewPanoramaReadyCallback callback) throws RemoteException;

    @NonNull
    StreetViewPanoramaDelegate getStreetViewPanorama() throws RemoteException;

    void onCreate(@NonNull Bundle savedInstanceState) throws RemoteException;

    @NonNull
    ObjectWrapper getView() throws RemoteException;

    void onStart() throws RemoteException;

    void onStop() throws RemoteException;

    void onDestroyView() throws RemoteException;

    void onLowMemory() throws RemoteException;

    void onPause() throws RemoteException;

    void onResume() throws RemoteException;

    void onSaveInstanceState(@NonNull Bundle outState) throws RemoteException;
}
