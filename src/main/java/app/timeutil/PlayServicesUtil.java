package app.timeutil;

import android.content.Context;

import material.PlayServicesAvailability;

public class PlayServicesUtil {

    /**
     * Any nonzero result counts as unavailable, including ones the user could resolve.
     */
    public static boolean isAvailable(Context context) {
        // A result code of 0 means the services are available
        return PlayServicesAvailability.getInstance().checkAvailability(context) == 0;
    }
}
