/*
 * Dismiss listener that clears LoginPrompt's shared dialog, so the next showLoginDialog call
 * builds a new one.
 */
package login2;

import app.dialog4.BaseDialogFragment;

public final class DialogDismissListener implements BaseDialogFragment.DismissListener {
    @Override
    public final void onDismissed(BaseDialogFragment<?> messageDialog) {
        LoginPrompt.dialog = null;
    }
}
