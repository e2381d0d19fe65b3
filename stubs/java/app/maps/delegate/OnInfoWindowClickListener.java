// Stand-in for play-services-maps' internal info-window-click interface (com.google.android.gms:play-services-maps, no
// registry here serves it), with the call the copied InfoWindowClickListenerStub of this package dispatches.
package app.maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.e_2;

public interface OnInfoWindowClickListener extends IInterface {

    void onInfoWindowClick(e_2 marker) throws RemoteException;
}
