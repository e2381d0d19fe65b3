/*
 * Binder callback for a polyline click, receiving the type that MapDelegate.addPolyline returns.
 */
package app.maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

public interface OnPolylineClickListener extends IInterface {
    void onPolylineClick(com.google.android.gms.internal.maps.k_2 polyline) throws RemoteException;
}
