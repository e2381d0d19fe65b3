/*
 * Dispatches incoming calls for the snapshot callback descriptor to one of the two
 * SnapshotReadyCallback methods, depending on the form in which the snapshot arrives.
 */
package app.maps.delegate;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.C_2;
import com.google.android.gms.internal.maps.y_2;
import wrapper.ObjectWrapper;

public abstract class SnapshotReadyStub extends y_2 implements SnapshotReadyCallback {
    public SnapshotReadyStub() {
        super("com.google.android.gms.maps.internal.ISnapshotReadyCallback");
    }

    @Override
    public final boolean N(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Code 1 reads a Bitmap from data with Bitmap.CREATOR and calls onSnapshotReady. Code 2
        // reads a strong binder, wraps it with ObjectWrapper.Stub.asInterface and calls
        // onSnapshotReadyWrapper. Any other code returns false.
        if (code != 1) {
            if (code != 2) {
                return false;
            } else {
                ObjectWrapper snapshot = ObjectWrapper.Stub.asInterface(data.readStrongBinder());
                C_2.c(data);
                this.onSnapshotReadyWrapper(snapshot);
                reply.writeNoException();
                return true;
            }
        } else {
            Bitmap bitmap = (Bitmap)C_2.a(data, Bitmap.CREATOR);
            C_2.c(data);
            this.onSnapshotReady(bitmap);
            reply.writeNoException();
            return true;
        }
    }
}
