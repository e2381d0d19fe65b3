/*
 * A payment success dialog listener whose confirm action only calls
 * SmallVoiceToImageActivity.onDefault; the int constructor ignores its argument.
 */
package voice;

import com.landarix.image.sticker.view.activity.SmallVoiceToImageActivity;

import app.payment.dialog.PaySuccessDialog;

public final class SmallVoiceStartCallback implements PaySuccessDialog.Listener {
    public SmallVoiceStartCallback() {}

    @Override
    public final void onConfirm() {
        SmallVoiceToImageActivity.onDefault();
    }

    public SmallVoiceStartCallback(int i) {}
}
