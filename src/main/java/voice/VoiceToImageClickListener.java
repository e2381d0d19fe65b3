/*
 * A click listener that passes every clicked view to VoiceToImageActivity.trackViewClick; both
 * constructors create identical instances that hold no state.
 */
package voice;

import android.view.View;

import com.landarix.image.sticker.view.activity.VoiceToImageActivity;

public final class VoiceToImageClickListener implements View.OnClickListener {
    public VoiceToImageClickListener() {}

    @Override
    public final void onClick(View view) {
        VoiceToImageActivity.trackViewClick(view);
    }

    public VoiceToImageClickListener(int i) {}
}
