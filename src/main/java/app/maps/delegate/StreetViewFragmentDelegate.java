/*
 * Contract for a Street View fragment whose methods are named after the fragment lifecycle
 * callbacks. It also offers two ways to get the panorama: a getter marked non-null, and an async
 * variant that returns nothing and takes an OnStreetViewPanoramaReadyCallback.
 */
package app.maps.delegate;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import com.google.android.gms.maps.StreetViewPanoramaOptions;
import androidx.annotation.Nullable;
import wrapper.ObjectWrapper;

public interface StreetViewFragmentDelegate extends IInterface {
    void getStreetViewPanoramaAsync(OnStreetViewPanoramaReadyCallback callback) throws RemoteException;

    @NonNull
    StreetViewPanoramaDelegate getStreetViewPanorama() throws RemoteException;

    void onCreate(@NonNull Bundle savedInstanceState) throws RemoteException;

    /**
     * Inflater and container arrive as ObjectWrapper values, and the created view is returned
     * wrapped the same way.
     */
    @NonNull
    ObjectWrapper onCreateView(@NonNull ObjectWrapper inflater, @NonNull ObjectWrapper container, @NonNull Bundle savedInstanceState) throws RemoteException;

    boolean isReady() throws RemoteException;

    void onStart() throws RemoteException;

    void onStop() throws RemoteException;

    void onDestroyView() throws RemoteException;

    void onLowMemory() throws RemoteException;

    void onPause() throws RemoteException;

    void onResume() throws RemoteException;

    /**
     * In onCreate and onCreateView the saved state is marked non-null, but here both options and
     * savedInstanceState may be null.
     */
    void onInflate(@NonNull ObjectWrapper activity, @Nullable StreetViewPanoramaOptions options, @Nullable Bundle savedInstanceState) throws RemoteException;

    void onSaveInstanceState(@NonNull Bundle outState) throws RemoteException;

    void onDestroy() throws RemoteException;
}
