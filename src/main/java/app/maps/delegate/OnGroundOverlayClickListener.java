/*
 * Binder callback for a ground-overlay click, receiving the type that MapDelegate.addGroundOverlay
 * returns.
 */
package app.maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

public interface OnGroundOverlayClickListener extends IInterface {
    void onGroundOverlayClick(com.google.android.gms.internal.maps.S_2 groundOverlay) throws RemoteException;
}
