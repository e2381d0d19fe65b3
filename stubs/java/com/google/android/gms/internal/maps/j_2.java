// Stand-in for play-services-maps' proxy of k_2 (com.google.android.gms:play-services-maps, no registry here serves it),
// under the shrunk name the copied map listeners (app.maps.delegate) call: Z turns a received binder into the
// object in this process or a proxy to the remote one.
package com.google.android.gms.internal.maps;

import android.os.IBinder;
import android.os.IInterface;

public final class j_2 extends a_2 implements k_2 {

    public static final String DESCRIPTOR = "com.google.android.gms.maps.model.internal.IPolylineDelegate";

    private j_2(IBinder remote) {
        super(remote, DESCRIPTOR);
    }

    public static k_2 Z(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof k_2 ? (k_2) local : new j_2(binder);
    }
}
