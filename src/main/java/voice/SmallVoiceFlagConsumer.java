/*
 * Implements androidx.core.util.Consumer rather than java.util.function.Consumer, so it fits
 * callback APIs that take the androidx type; the int constructor behaves like the no-argument one.
 */
package voice;

import androidx.core.util.Consumer;

import com.landarix.image.sticker.view.activity.SmallVoiceToImageActivity;

/**
 * Forwards each Boolean to SmallVoiceToImageActivity.showStatusToast; non-Boolean values throw
 * ClassCastException.
 */
public final class SmallVoiceFlagConsumer implements Consumer {
    public SmallVoiceFlagConsumer() {}

    @Override
    public final void accept(Object success) {
        SmallVoiceToImageActivity.showStatusToast((Boolean) success);
    }

    public SmallVoiceFlagConsumer(int i) {}
}
