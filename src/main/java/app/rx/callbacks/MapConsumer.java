/*
 * Casts each emitted value to Map and hands it to FirebaseHelper.syncUserProperties.
 */
package app.rx.callbacks;

import app.firebase2.FirebaseHelper;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Map;

// Consumer lambda paired with Consumer
public final class MapConsumer implements Consumer {
    @Override
    public final void accept(Object o) {
        FirebaseHelper.syncUserProperties((Map) o);
    }
}
