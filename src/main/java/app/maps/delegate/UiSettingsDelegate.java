/*
 * Contract for switching map UI controls and gestures on and off and for querying them. Every
 * setter except setAllGesturesEnabled has a matching boolean getter, and each method may throw
 * RemoteException.
 */
package app.maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

public interface UiSettingsDelegate extends IInterface {
    void setCompassEnabled(boolean enabled) throws RemoteException;

    boolean isCompassEnabled() throws RemoteException;

    boolean isMyLocationButtonEnabled() throws RemoteException;

    void setMyLocationButtonEnabled(boolean enabled) throws RemoteException;

    boolean isIndoorLevelPickerEnabled() throws RemoteException;

    void setIndoorLevelPickerEnabled(boolean enabled) throws RemoteException;

    void setMapToolbarEnabled(boolean enabled) throws RemoteException;

    boolean isMapToolbarEnabled() throws RemoteException;

    void setRotateGesturesEnabled(boolean enabled) throws RemoteException;

    void setScrollGesturesEnabled(boolean enabled) throws RemoteException;

    void setTiltGesturesEnabled(boolean enabled) throws RemoteException;

    boolean isRotateGesturesEnabled() throws RemoteException;

    void setZoomControlsEnabled(boolean enabled) throws RemoteException;

    void setZoomGesturesEnabled(boolean enabled) throws RemoteException;

    boolean isZoomControlsEnabled() throws RemoteException;

    /**
     * No matching getter exists, so state can only be read back through the separate getters such
     * as isRotateGesturesEnabled or isScrollGesturesEnabled.
     */
    void setAllGesturesEnabled(boolean enabled) throws RemoteException;

    boolean isScrollGesturesEnabled() throws RemoteException;

    boolean isTiltGesturesEnabled() throws RemoteException;

    /**
     * setIndoorEnabled and isIndoorEnabled are separate from the indoor level picker pair, which
     * has its own setter and getter.
     */
    void setIndoorEnabled(boolean enabled) throws RemoteException;

    boolean isIndoorEnabled() throws RemoteException;

    boolean isZoomGesturesEnabled() throws RemoteException;
}
