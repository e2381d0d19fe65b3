/*
 * An androidx Consumer that casts each value to Boolean and passes it to
 * SmallVoiceToImageRecordActivity.onMenuStateChanged; non-Boolean values throw ClassCastException.
 */
package voice;

import androidx.core.util.Consumer;

import com.landarix.image.sticker.view.activity.SmallVoiceToImageRecordActivity;

public final class SmallRecordFlagConsumer implements Consumer {
    public SmallRecordFlagConsumer() {}

    @Override
    public final void accept(Object open) {
        SmallVoiceToImageRecordActivity.onMenuStateChanged((Boolean) open);
    }

    public SmallRecordFlagConsumer(int i) {}
}
