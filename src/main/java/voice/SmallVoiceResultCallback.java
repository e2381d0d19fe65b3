/*
 * A permission result callback that passes both booleans, unchanged and in order, to
 * SmallVoiceToImageActivity.onPermissionPair; the int constructor ignores its argument.
 */
package voice;

import com.landarix.image.sticker.view.activity.SmallVoiceToImageActivity;
import com.landarix.yxslib.helper.PermissionRequester;

public final class SmallVoiceResultCallback implements PermissionRequester.PermissionResultCallback {
    public SmallVoiceResultCallback() {}

    @Override
    public final void onResult(boolean first, boolean second) {
        SmallVoiceToImageActivity.onPermissionPair(first, second);
    }

    public SmallVoiceResultCallback(int i) {}
}
