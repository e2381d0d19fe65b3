/*
 * Raw AndroidX Consumer that casts each value to Boolean for static
 * TattooITIActivity.onPurchaseResult. A non-Boolean value throws ClassCastException.
 */
package app.tattoo.callback;

import androidx.core.util.Consumer;

import com.landarix.image.ai.iti.view.activity.TattooITIActivity;

public final class TattooItiOtherBooleanConsumer implements Consumer {
    @Override
    public final void accept(Object success) {
        TattooITIActivity.onPurchaseResult((Boolean) success);
    }
}
