/*
 * Raw AndroidX Consumer that casts each value to Boolean for static
 * TattooExtractActivity.ignoreBoolean. A non-Boolean value throws ClassCastException.
 */
package app.tattoo.callback;

import androidx.core.util.Consumer;

import com.landarix.image.ai.iti.view.activity.TattooExtractActivity;

public final class TattooExtractBooleanConsumer implements Consumer {
    @Override
    public final void accept(Object flag) {
        TattooExtractActivity.ignoreBoolean((Boolean) flag);
    }
}
