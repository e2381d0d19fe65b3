package voice;

import androidx.core.util.Consumer;

import com.landarix.image.sticker.view.activity.SmallVoiceToImageActivity;

/**
 * Forwards each Boolean to SmallVoiceToImageActivity.toastStatus; non-Boolean values throw
 * ClassCastException.
 */
public final class SmallVoiceFlagConsumer implements Consumer {
    public SmallVoiceFlagConsumer() {}

    @Override
    public final void accept(Object obj) {
        SmallVoiceToImageActivity.toastStatus((Boolean) obj);
    }

    public SmallVoiceFlagConsumer(int i) {}
}
