/*
 * Binder interface that pairs a deactivate call with registration of a MapFromEntries callback;
 * both can throw RemoteException.
 */
package app.maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

public interface DeactivatableDelegate extends IInterface {
    void deactivate() throws RemoteException;

    void setOnCameraChangeCallback(MapFromEntries callback) throws RemoteException;
}
