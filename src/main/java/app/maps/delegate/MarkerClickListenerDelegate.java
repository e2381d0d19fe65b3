/*
 * Extends ListenerDelegate with one setter that takes a non-null Marker.
 */
package app.maps.delegate;

import androidx.annotation.NonNull;
import maps.Marker;
import wrapper.ListenerDelegate;

public interface MarkerClickListenerDelegate extends ListenerDelegate {
    void setOnMarkerClickListener(@NonNull Marker listener);
}
