/*
 * Binder callback whose only method receives a StreetViewPanoramaCamera parcelable and may throw
 * RemoteException.
 */
package app.maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.StreetViewPanoramaCamera;

public interface OnStreetViewPanoramaCameraChangeListener extends IInterface {
    void onStreetViewPanoramaCameraChange(StreetViewPanoramaCamera streetViewPanoramaCamera) throws RemoteException;
}
