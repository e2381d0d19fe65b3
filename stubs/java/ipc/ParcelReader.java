// Stand-in for play-services-maps' reply reader (com.google.android.gms:play-services-maps, no registry here serves
// it), under the name the copied map delegates (app.maps.delegate) call: the wrapper a reply holds, the reply recycled.
package ipc;

import android.os.Parcel;

import wrapper.ObjectWrapper;

public final class ParcelReader {

    private ParcelReader() {
    }

    public static ObjectWrapper readObjectWrapper(Parcel reply) {
        ObjectWrapper wrapper = ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return wrapper;
    }
}
