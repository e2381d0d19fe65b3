// Stand-in for Firebase Analytics' Kotlin parameter builder (firebase-analytics-ktx; the Firebase services are outside,
// not rebuilt), as the copied extensions of this package (FirebaseAnalyticsKt) use it: the parameters it built.
package analytics.firebase;

import android.os.Bundle;

public final class ParametersBuilder {

    private final Bundle bundle = new Bundle();

    public Bundle build() {
        return bundle;
    }
}
