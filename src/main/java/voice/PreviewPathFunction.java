/*
 * Maps a path String to the item built by VoiceToImagePreviewActivity.buildItemFromPath, for use
 * as an Optional or stream map step.
 */
package voice;

import com.landarix.image.sticker.view.activity.VoiceToImagePreviewActivity;

import java.util.function.Function;

public final class PreviewPathFunction implements Function {
    public PreviewPathFunction() {}

    @Override
    public final Object apply(Object path) {
        return VoiceToImagePreviewActivity.buildItemFromPath((String) path);
    }

    public PreviewPathFunction(int i) {}
}
