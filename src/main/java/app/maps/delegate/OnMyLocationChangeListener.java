/*
 * Binder callback that delivers a location wrapped in an ObjectWrapper rather than as a Location.
 */
package app.maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import wrapper.ObjectWrapper;

public interface OnMyLocationChangeListener extends IInterface {
    void onMyLocationChange(ObjectWrapper location) throws RemoteException;
}
