package callbacks;

import aq.g_2;

import com.landarix.basiclib.api.quin.QuinResult;

/**
 * Accepts each QuinResult and discards it without reading it.
 */
public final class ResultConsumer implements g_2<QuinResult> {
    @Override
    public final void accept(QuinResult result) {
        // The result is not used.
    }
}
