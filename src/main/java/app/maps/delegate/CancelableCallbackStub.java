/*
 * Dispatches incoming calls for the cancelable-callback descriptor to onFinish or onCancel, which
 * subclasses supply.
 */
package app.maps.delegate;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.y_2;

public abstract class CancelableCallbackStub extends y_2 implements CancelableCallback {
    public CancelableCallbackStub() {
        super("com.google.android.gms.maps.internal.ICancelableCallback");
    }

    @Override
    public final boolean N(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Code 1 runs onFinish and code 2 runs onCancel, each followed by writeNoException and a
        // true result; any other code returns false without writing to reply.
        if (code != 1) {
            if (code != 2) {
                return false;
            } else {
                this.onCancel();
                reply.writeNoException();
                return true;
            }
        } else {
            this.onFinish();
            reply.writeNoException();
            return true;
        }
    }
}
