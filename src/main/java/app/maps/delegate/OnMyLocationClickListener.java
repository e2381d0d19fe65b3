/*
 * Binder callback that receives a plain Location value; unlike OnMyLocationChangeListener, it gets
 * no wrapper.
 */
package app.maps.delegate;

import android.location.Location;
import android.os.IInterface;
import android.os.RemoteException;

public interface OnMyLocationClickListener extends IInterface {
    void onMyLocationClick(Location location) throws RemoteException;
}
