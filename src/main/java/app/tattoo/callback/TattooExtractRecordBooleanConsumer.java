/*
 * Raw AndroidX Consumer that casts each value to Boolean for static
 * TattooExtractRecordActivity.onBooleanCallback. A non-Boolean value throws ClassCastException.
 */
package app.tattoo.callback;

import androidx.core.util.Consumer;

import com.landarix.image.ai.iti.view.activity.TattooExtractRecordActivity;

public final class TattooExtractRecordBooleanConsumer implements Consumer {
    @Override
    public final void accept(Object obj) {
        TattooExtractRecordActivity.onBooleanCallback((Boolean) obj);
    }
}
