/*
 * Callback contract with two ways to deliver a snapshot: as an ObjectWrapper or directly as a
 * Bitmap.
 */
package app.maps.delegate;

import android.graphics.Bitmap;
import android.os.IInterface;
import android.os.RemoteException;

import wrapper.ObjectWrapper;

public interface SnapshotReadyCallback extends IInterface {
    void onSnapshotReadyWrapper(ObjectWrapper snapshot) throws RemoteException;

    void onSnapshotReady(Bitmap snapshot) throws RemoteException;
}
