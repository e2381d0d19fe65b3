package app.lansatro;

import java.util.Map;
import java.util.function.Consumer;

/**
 * Passes a non-null property map on to LansaTroHelper.setProperties.
 */
public final class ChatMapConsumer implements Consumer {
    public ChatMapConsumer() {
    }

    @Override
    public final void accept(Object properties) {
        // A non-Map argument throws ClassCastException here.
        LansaTroHelper.setProperties((Map) properties);
    }

    public ChatMapConsumer(int i) {
    }
}
