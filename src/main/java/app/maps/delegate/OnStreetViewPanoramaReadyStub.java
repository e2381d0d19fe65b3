/*
 * Turns incoming calls for the panorama-ready callback descriptor into onStreetViewPanoramaReady
 * calls, rebuilding the delegate argument from a binder.
 */
package app.maps.delegate;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.C_2;
import com.google.android.gms.internal.maps.y_2;

public abstract class OnStreetViewPanoramaReadyStub extends y_2 implements OnStreetViewPanoramaReadyCallback {
    public OnStreetViewPanoramaReadyStub() {
        super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaReadyCallback");
    }

    @Override
    public final boolean N(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            IBinder binder = data.readStrongBinder();
            StreetViewPanoramaDelegate delegate;
            // A null binder yields a null delegate. If queryLocalInterface finds a local
            // StreetViewPanoramaDelegate, that object is used as is; otherwise, including when the
            // lookup returns null, the binder is wrapped in a new StreetViewPanoramaDelegateProxy.
            if (binder == null) {
                delegate = null;
            } else {
                IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
                if (localInterface instanceof StreetViewPanoramaDelegate) {
                    delegate = (StreetViewPanoramaDelegate)localInterface;
                } else {
                    delegate = new StreetViewPanoramaDelegateProxy(binder);
                }
            }

            C_2.c(data);
            this.onStreetViewPanoramaReady(delegate);
            reply.writeNoException();
            return true;
        } else {
            return false;
        }
    }
}
