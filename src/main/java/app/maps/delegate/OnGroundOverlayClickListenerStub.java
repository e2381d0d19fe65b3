/*
 * Receiving half of the ground-overlay click callback. N handles only code 1: it builds the
 * argument from data.readStrongBinder() with Q.Z, calls C_2.c on data, then calls
 * onGroundOverlayClick. Any other code returns false.
 */
package app.maps.delegate;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class OnGroundOverlayClickListenerStub extends com.google.android.gms.internal.maps.y_2 implements OnGroundOverlayClickListener {
    public OnGroundOverlayClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnGroundOverlayClickListener");
    }

    @Override
    public final boolean N(int transactionCode, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (transactionCode != 1) {
            return false;
        }
        com.google.android.gms.internal.maps.S_2 groundOverlay = com.google.android.gms.internal.maps.Q.Z(data.readStrongBinder());
        com.google.android.gms.internal.maps.C_2.c(data);
        onGroundOverlayClick(groundOverlay);
        // The reply is written only after the callback returns, so a RemoteException from
        // onGroundOverlayClick leaves writeNoException uncalled.
        reply.writeNoException();
        return true;
    }
}
