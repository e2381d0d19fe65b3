/*
 * Unpacks incoming calls for the indoor-state listener descriptor and forwards them to the two
 * IndoorStateChangeListener methods that a subclass implements.
 */
package app.maps.delegate;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.C_2;
import com.google.android.gms.internal.maps.V_2;
import com.google.android.gms.internal.maps.y_2;

public abstract class IndoorStateChangeListenerStub extends y_2 implements IndoorStateChangeListener {
    public IndoorStateChangeListenerStub() {
        super("com.google.android.gms.maps.internal.IOnIndoorStateChangeListener");
    }

    @Override
    public final boolean N(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Code 1 maps to onIndoorBuildingFocused with no arguments, code 2 maps to
        // onIndoorLevelActivated, and any other code returns false.
        if (code != 1) {
            if (code != 2) {
                return false;
            } else {
                // The strong binder is read and passed through U_2.Z, and C_2.c(data) runs, before
                // the listener is called, so all reading of data ends before subclass code runs.
                V_2 building = com.google.android.gms.internal.maps.U_2.Z(data.readStrongBinder());
                C_2.c(data);
                this.onIndoorLevelActivated(building);
                reply.writeNoException();
                return true;
            }
        } else {
            this.onIndoorBuildingFocused();
            reply.writeNoException();
            return true;
        }
    }
}
