// Stand-in for the pre-AndroidX support library's ActivityOptionsCompat, the type of ARouter 1.5.2's
// Postcard.withOptionsCompat (its pom's support-v4 jar is excluded from the build): it carries the options Bundle
// of an AndroidX ActivityOptionsCompat, which ARouter hands to the activity start.
package android.support.v4.app;

import android.os.Bundle;

public class ActivityOptionsCompat {
    private final Bundle options;

    public ActivityOptionsCompat(Bundle options) {
        this.options = options;
    }

    public Bundle toBundle() {
        return options;
    }
}
