// Stand-in for one of play-services-maps' internal listener interfaces (com.google.android.gms:play-services-maps, no
// registry here serves it), under the name the copied map delegates of this package take as a parameter; they call
// none of its members.
package app.maps.delegate;

import android.os.IInterface;

public interface OnMyLocationButtonClickListener extends IInterface {
}
