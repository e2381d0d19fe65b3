package voice;

import android.view.View;

import com.landarix.image.sticker.view.activity.SmallVoiceToImageActivity;

/**
 * Only forwards the click to SmallVoiceToImageActivity.onTrackViewClick; no other work happens here.
 */
public final class SmallVoiceClickListener implements View.OnClickListener {
    public SmallVoiceClickListener() {}

    @Override
    public final void onClick(View view) {
        SmallVoiceToImageActivity.onTrackViewClick(view);
    }

    public SmallVoiceClickListener(int i) {}
}
