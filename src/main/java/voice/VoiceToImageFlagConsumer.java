/*
 * An androidx Consumer that casts each value to Boolean and passes it to
 * VoiceToImageActivity.showResultToastSimple; non-Boolean values throw ClassCastException.
 */
package voice;

import androidx.core.util.Consumer;

import com.landarix.image.sticker.view.activity.VoiceToImageActivity;

public final class VoiceToImageFlagConsumer implements Consumer {
    public VoiceToImageFlagConsumer() {}

    @Override
    public final void accept(Object success) {
        VoiceToImageActivity.showResultToastSimple((Boolean) success);
    }

    public VoiceToImageFlagConsumer(int i) {}
}
