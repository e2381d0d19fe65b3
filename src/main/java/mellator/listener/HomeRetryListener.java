/*
 * When the guide dialog is confirmed, records through a static call on the home activity that the
 * text guide was shown. The int constructor ignores its argument.
 */
package mellator.listener;

import com.landarix.scan.mellator.view.activity.MellaTorHomeActivity;

import mellator.MellaTorGuideDialog;

public final class HomeRetryListener implements MellaTorGuideDialog.ConfirmListener {
    public HomeRetryListener() {
    }

    @Override
    public final void onConfirm() {
        MellaTorHomeActivity.markTextGuideShown();
    }

    public HomeRetryListener(int i) {
    }
}
