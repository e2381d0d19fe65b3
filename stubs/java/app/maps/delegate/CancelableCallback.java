// Stand-in for play-services-maps' internal cancelable-callback interface (com.google.android.gms:play-services-maps,
// no registry here serves it), with the two calls the copied CancelableCallbackStub of this package dispatches.
package app.maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

public interface CancelableCallback extends IInterface {

    void onFinish() throws RemoteException;

    void onCancel() throws RemoteException;
}
