/*
 * Raw AndroidX Consumer that casts each value to Boolean for static
 * AIFilterITIActivity.onVipCheck. A non-Boolean value throws ClassCastException.
 */
package app.tattoo.callback;

import androidx.core.util.Consumer;

import com.landarix.image.ai.iti.view.activity.AIFilterITIActivity;

public final class AiFilterOtherBooleanConsumer implements Consumer {
    @Override
    public final void accept(Object isSuccess) {
        AIFilterITIActivity.onVipCheck((Boolean) isSuccess);
    }
}
