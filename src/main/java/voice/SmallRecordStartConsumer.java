/*
 * An androidx Consumer that casts each value to Boolean and passes it to
 * SmallVoiceToImageRecordActivity.onSelectAllChanged; non-Boolean values throw ClassCastException.
 */
package voice;

import androidx.core.util.Consumer;

import com.landarix.image.sticker.view.activity.SmallVoiceToImageRecordActivity;

public final class SmallRecordStartConsumer implements Consumer {
    public SmallRecordStartConsumer() {}

    @Override
    public final void accept(Object all) {
        SmallVoiceToImageRecordActivity.onSelectAllChanged((Boolean) all);
    }

    public SmallRecordStartConsumer(int i) {}
}
