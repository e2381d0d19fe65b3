/*
 * Raw AndroidX Consumer that casts each value to Boolean for static
 * TattooExtractRecordActivity.onOtherBooleanCallback. A non-Boolean value throws
 * ClassCastException.
 */
package app.tattoo.callback;

import androidx.core.util.Consumer;

import com.landarix.image.ai.iti.view.activity.TattooExtractRecordActivity;

public final class TattooExtractRecordOtherBooleanConsumer implements Consumer {
    @Override
    public final void accept(Object obj) {
        TattooExtractRecordActivity.onOtherBooleanCallback((Boolean) obj);
    }
}
