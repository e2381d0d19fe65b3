// Stand-in for Firebase Analytics' Kotlin event builder (firebase-analytics-ktx; the Firebase services are outside,
// not rebuilt), as the copied extensions of this package (FirebaseAnalyticsKt) use it: the event's parameters.
package analytics.firebase;

import android.os.Bundle;

public final class EventBuilder {

    private final Bundle bundle = new Bundle();

    public Bundle getBundle() {
        return bundle;
    }
}
