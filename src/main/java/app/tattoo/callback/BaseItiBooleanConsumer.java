/*
 * Raw AndroidX Consumer that casts each value to Boolean for static
 * BaseITIActivity.showSaveResult. A non-Boolean value throws ClassCastException.
 */
package app.tattoo.callback;

import androidx.core.util.Consumer;

import com.landarix.image.ai.iti.view.activity.BaseITIActivity;

public final class BaseItiBooleanConsumer implements Consumer {
    @Override
    public final void accept(Object isSaved) {
        BaseITIActivity.showSaveResult((Boolean) isSaved);
    }
}
