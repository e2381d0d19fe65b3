package coil3.util;

import android.content.res.Configuration;

/**
 * Coil's Android utilities under the shrinker's name: {@code e} is the configuration's night mode.
 */
public final class I_2 {
    private I_2() {
    }

    public static int e(Configuration configuration) {
        return Utils_androidKt.getNightMode(configuration);
    }
}
