/*
 * An androidx Consumer that casts each value to Boolean and passes it to
 * VoiceToImageRecordActivity.ignoreBooleanSecond; non-Boolean values throw ClassCastException.
 */
package voice;

import androidx.core.util.Consumer;

import com.landarix.image.sticker.view.activity.VoiceToImageRecordActivity;

public final class RecordStopConsumer implements Consumer {
    public RecordStopConsumer() {}

    @Override
    public final void accept(Object loaded) {
        VoiceToImageRecordActivity.ignoreBooleanSecond((Boolean) loaded);
    }

    public RecordStopConsumer(int i) {}
}
