/*
 * Memo guide listener whose confirm calls PMemoActivity.saveGuideDismissed; both constructors do
 * nothing and the int argument is ignored.
 */
package app.sensors;

import app.memo.MemoGuideDialog;

import com.landarix.selvolia.view.activity.PMemoActivity;

/**
 * 备忘录页面：引导提示关闭动作
 */
public final class MemoCloseAction implements MemoGuideDialog.MemoGuideListener {
    public MemoCloseAction() {
    }

    @Override
    public final void onConfirm() {
        PMemoActivity.saveGuideDismissed();
    }

    public MemoCloseAction(int i) {
    }
}
