package voice;

import androidx.core.util.Consumer;

import com.landarix.image.sticker.view.activity.VoiceToImageRecordActivity;

/**
 * Forwards each Boolean to VoiceToImageRecordActivity.ignoreBooleanSecond; non-Boolean values
 * throw ClassCastException.
 */
public final class RecordStopConsumer implements Consumer {
    public RecordStopConsumer() {}

    @Override
    public final void accept(Object obj) {
        VoiceToImageRecordActivity.ignoreBooleanSecond((Boolean) obj);
    }

    public RecordStopConsumer(int i) {}
}
