/*
 * Raw AndroidX Consumer that casts each value to Boolean and passes it to static
 * AIFilterITIActivity.onGenerateResult. Other types throw ClassCastException.
 */
package app.tattoo.callback;

import androidx.core.util.Consumer;

import com.landarix.image.ai.iti.view.activity.AIFilterITIActivity;

public final class AiFilterBooleanConsumer implements Consumer {
    @Override
    public final void accept(Object isSuccess) {
        AIFilterITIActivity.onGenerateResult((Boolean) isSuccess);
    }
}
