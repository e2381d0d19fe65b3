/*
 * Binder callback that receives a PointOfInterest, a parcelable from the maps model package.
 */
package app.maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.PointOfInterest;

public interface OnPoiClickListener extends IInterface {
    void onPoiClick(PointOfInterest poi) throws RemoteException;
}
