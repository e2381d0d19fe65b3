// Stand-in for the live-chat SDK's application set-up (vendor SDK, not served by any registry), called before
// MobilistenInitProvider.o(app): the vendor's own UI and lifecycle hooks don't run here, so it does nothing.
package initializer;

import android.app.Application;

public final class ApplicationInitializer {

    private ApplicationInitializer() {
    }

    public static void initialize(Application application) {
    }
}
