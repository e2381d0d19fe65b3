package app.tattoo.callback;

import androidx.core.util.Consumer;

import com.landarix.image.ai.iti.view.activity.TattooExtractActivity;

/**
 * Forwards to ignoreBooleanResult. A non-Boolean argument throws ClassCastException at the
 * cast.
 */
public final class TattooExtractOtherBooleanConsumer implements Consumer {
    @Override
    public final void accept(Object success) {
        TattooExtractActivity.ignoreBooleanResult((Boolean) success);
    }
}
