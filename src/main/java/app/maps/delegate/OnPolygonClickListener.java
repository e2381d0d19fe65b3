/*
 * Binder callback for a polygon click, receiving the type that MapDelegate.addPolygon returns.
 */
package app.maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

public interface OnPolygonClickListener extends IInterface {
    void onPolygonClick(com.google.android.gms.internal.maps.h_2 polygon) throws RemoteException;
}
