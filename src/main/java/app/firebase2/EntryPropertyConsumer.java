/*
 * Stream step used by syncUserProperties that writes each filtered entry to Firebase Analytics via
 * setUserProperty.
 */
package app.firebase2;

import java.util.Map;
import java.util.function.Consumer;

public final class EntryPropertyConsumer implements Consumer<Map.Entry<String, String>> {
    @Override
    public void accept(Map.Entry<String, String> entry) {
        FirebaseHelper.setUserProperty(entry);
    }
}
