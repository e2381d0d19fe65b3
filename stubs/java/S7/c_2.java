// Stand-in under the shrunk name for Firebase In-App Messaging's display (firebase-inappmessaging-display; the Firebase
// services are outside, not rebuilt): x() is its getInstance(), the one display of the process. The stand-in
// FirebaseInAppMessaging delivers no campaign, so there is nothing to show.
package S7;

public final class c_2 {

    private static final c_2 INSTANCE = new c_2();

    private c_2() {
    }

    public static c_2 x() {
        return INSTANCE;
    }
}
