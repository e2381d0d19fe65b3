// Stand-in, under the shrinker's name, for Google Play services' availability check (GoogleApiAvailability; the
// services are a device component no registry here serves). This machine has no Play services: the check answers
// SERVICE_MISSING (1), so the store payment paths that need them report them unavailable.
package material;

import android.content.Context;

public final class PlayServicesAvailability {

    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;

    private static final PlayServicesAvailability INSTANCE = new PlayServicesAvailability();

    private PlayServicesAvailability() {
    }

    public static PlayServicesAvailability getInstance() {
        return INSTANCE;
    }

    public int checkAvailability(Context context) {
        return SERVICE_MISSING;
    }
}
