/*
 * Callback contract for two indoor events: the level-activated event carries a V_2 value and the
 * focus event carries nothing.
 */
package app.maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.V_2;

public interface IndoorStateChangeListener extends IInterface {
    void onIndoorLevelActivated(V_2 building) throws RemoteException;

    void onIndoorBuildingFocused() throws RemoteException;
}
