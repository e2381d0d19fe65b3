/*
 * An androidx Consumer that casts each value to Boolean and passes it to
 * VoiceToImageRecordActivity.ignoreBooleanFirst; non-Boolean values throw ClassCastException.
 */
package voice;

import androidx.core.util.Consumer;

import com.landarix.image.sticker.view.activity.VoiceToImageRecordActivity;

public final class RecordFlagConsumer implements Consumer {
    public RecordFlagConsumer() {}

    @Override
    public final void accept(Object loaded) {
        VoiceToImageRecordActivity.ignoreBooleanFirst((Boolean) loaded);
    }

    public RecordFlagConsumer(int i) {}
}
