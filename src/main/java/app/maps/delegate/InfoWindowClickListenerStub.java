/*
 * Handles incoming calls for the info-window click listener descriptor by forwarding the one
 * supported code to onInfoWindowClick.
 */
package app.maps.delegate;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.C_2;
import com.google.android.gms.internal.maps.d_2;
import com.google.android.gms.internal.maps.e_2;
import com.google.android.gms.internal.maps.y_2;

public abstract class InfoWindowClickListenerStub extends y_2 implements OnInfoWindowClickListener {
    public InfoWindowClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnInfoWindowClickListener");
    }

    @Override
    public final boolean N(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // For code 1 the marker arrives as a strong binder converted by d_2.Z, and C_2.c(data)
        // runs before the listener; every other code returns false and leaves reply untouched.
        if (code == 1) {
            e_2 marker = d_2.Z(data.readStrongBinder());
            C_2.c(data);
            this.onInfoWindowClick(marker);
            reply.writeNoException();
            return true;
        } else {
            return false;
        }
    }
}
