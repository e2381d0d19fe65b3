/*
 * Builds an explicit Intent for the given class, carrying one string extra under the given key.
 */
package app.viewer;

import android.content.Context;
import android.content.Intent;

public final class IntentFactory {
    public static Intent newIntent(Context c, Class<?> backClass, String key, String value) {
        return new Intent(c, backClass).putExtra(key, value);
    }
}
