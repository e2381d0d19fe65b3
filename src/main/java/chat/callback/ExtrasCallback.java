/*
 * Callback that delivers a map of extra values keyed by name.
 */
package chat.callback;

import java.util.Map;

public interface ExtrasCallback {
    void onExtrasReceived(Map<String, Object> extra);
}
