package app.rx.callbacks;

import app.firebase2.FirebaseHelper;

import rxfunctions.Consumer2;

import java.util.Map;

// Consumer lambda paired with Consumer2
public final class MapConsumer implements Consumer2 {
    @Override
    public final void accept(Object o) {
        // Every item must be a Map; other types throw ClassCastException here.
        FirebaseHelper.syncUserProperties((Map) o);
    }
}
