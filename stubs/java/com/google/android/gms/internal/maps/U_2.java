// Stand-in for play-services-maps' proxy of V_2 (com.google.android.gms:play-services-maps, no registry here serves it),
// under the shrunk name the copied map listeners (app.maps.delegate) call: Z turns a received binder into the
// object in this process or a proxy to the remote one.
package com.google.android.gms.internal.maps;

import android.os.IBinder;
import android.os.IInterface;

public final class U_2 extends a_2 implements V_2 {

    public static final String DESCRIPTOR = "com.google.android.gms.maps.model.internal.IIndoorBuildingDelegate";

    private U_2(IBinder remote) {
        super(remote, DESCRIPTOR);
    }

    public static V_2 Z(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof V_2 ? (V_2) local : new U_2(binder);
    }
}
