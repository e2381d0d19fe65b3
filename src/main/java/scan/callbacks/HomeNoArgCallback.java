/*
 * Guide-dialog confirm listener whose onConfirm calls the home activity's static
 * markTextGuideShown; it takes no input and keeps no state.
 */
package scan.callbacks;

import mellator.MellaTorGuideDialog;

import com.landarix.scan.widesmartscan.view.activity.WideMellaTorHomeActivity;

//void onConfirm()
public final class HomeNoArgCallback implements MellaTorGuideDialog.ConfirmListener {
    @Override
    public final void onConfirm() {
        WideMellaTorHomeActivity.markTextGuideShown();
    }
}
