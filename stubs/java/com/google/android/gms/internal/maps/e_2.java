// Stand-in for play-services-maps' marker interface (com.google.android.gms:play-services-maps, no registry here serves
// it), under the shrunk name the copied map delegates (app.maps.delegate) name; they call none of its members.
package com.google.android.gms.internal.maps;

import android.os.IInterface;

public interface e_2 extends IInterface {
}
