package app.maps.delegate;

import androidx.annotation.NonNull;
import maps.PointOfInterest2;
import wrapper.ListenerDelegate;

public interface PoiClickListenerDelegate extends ListenerDelegate {
    /**
     * Takes a non-null argument, so this interface has no way to clear the listener.
     */
    void setOnPoiClickListener(@NonNull PointOfInterest2 listener);
}
