/*
 * When the guide dialog is confirmed, records through a static call on the home activity that the
 * image guide was shown. The int constructor ignores its argument.
 */
package mellator.listener;

import com.landarix.scan.mellator.view.activity.MellaTorHomeActivity;

import mellator.MellaTorGuideDialog;

public final class HomeDismissListener implements MellaTorGuideDialog.ConfirmListener {
    public HomeDismissListener() {
    }

    @Override
    public final void onConfirm() {
        MellaTorHomeActivity.markImageGuideShown();
    }

    public HomeDismissListener(int i) {
    }
}
