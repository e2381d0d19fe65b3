/*
 * A permission result callback that passes both booleans, unchanged and in order, to
 * VoiceToImageActivity.onPermissionCallback; the int constructor ignores its argument.
 */
package voice;

import com.landarix.image.sticker.view.activity.VoiceToImageActivity;
import com.landarix.yxslib.helper.PermissionRequester;

public final class VoiceToImageResultCallback implements PermissionRequester.PermissionResultCallback {
    public VoiceToImageResultCallback() {}

    @Override
    public final void onResult(boolean first, boolean second) {
        VoiceToImageActivity.onPermissionCallback(first, second);
    }

    public VoiceToImageResultCallback(int i) {}
}
