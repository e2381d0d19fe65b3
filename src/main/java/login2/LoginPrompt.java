/*
 * Shows one shared message dialog with a single confirm button on the current activity, but only
 * when a saved token exists; the text comes from the error code. The static dialog is built only
 * while the reference is empty, and the dismiss listener resets it. Confirming clears auth data,
 * dismisses the dialog, finishes the activity and routes to the login screen.
 */
package login2;

import editNoteInsertQrCode.AppRouter;

import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import app.dialog4.BaseDialogFragment;
import app.dialog4.MessageDialog;
import app.login.InputValidator;
import app.login.LoginPrefs;
import app.login.config.R;

import com.landarix.basiclib.util.ActivityStack;

public class LoginPrompt {
    /**
     * Shared across calls; null means no dialog has been built yet. It is reset to null on
     * dismiss, so a later call rebuilds it.
     */
    public static MessageDialog dialog;

    public static void releaseDialog(BaseDialogFragment messageDialog) {
        dialog = null;
    }

    public static void clearDialog(BaseDialogFragment messageDialog) {
        dialog = null;
    }

    public static void showLoginDialog(int code) {
        // instanceof is also false for null, so this returns when there is no current activity or
        // it is not a FragmentActivity with a support fragment manager.
        if (!(ActivityStack.getInstance().currentActivity instanceof FragmentActivity)) {
            return;
        }
        String token  = com.landarix.basiclib.util.SpUtils.get("Config", "token", null);

        FragmentActivity activity = (FragmentActivity) ActivityStack.getInstance().currentActivity;
        if (activity == null) {
            return;
        }

        // 防止同时弹出多个登录弹窗
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        // 没有登陆信息，不弹登陆弹窗
        if (TextUtils.isEmpty(token))
            return;

        String contentText;
        // Example: 5070 also deletes the saved last_login and login_email entries. Any unlisted
        // code leaves the text empty.
        switch (code) {
            case 5012:
                contentText = activity.getString(R.string.mh_ui_session_expired_re_login);
                break;
            case 5058:
                contentText = activity.getString(R.string.mh_ui_account_deleted);
                break;
            case 5070:
                contentText = activity.getString(R.string.mh_ui_email_auth_failed);
                LoginPrefs.removeKey("last_login");
                LoginPrefs.removeKey("login_email");
                break;
            default:
                contentText = "";
                break;
        }

        // A dialog that exists but is not showing is reused as is, so it keeps the text from the
        // code it was built with.
        if (dialog == null) {
            MessageDialog.Builder builder = new MessageDialog.Builder(activity.getSupportFragmentManager(), "mEventDialog");
            builder.dialog.contentText = contentText;
            builder.dialog.twoButtonMode = false;
            builder.dialog.boldContent = true;
            builder.dialog.rightButtonText = activity.getString(R.string.mh_ui_confirm);
            dialog = builder.dialog;
        }
        dialog.showIfNotShown();
        dialog.setResultCallback(result -> handleLoginResult(activity, result));
        dialog.setDismissListener(new DialogDismissListener());
    }

    private static void handleLoginResult(FragmentActivity activity, Boolean result) {
        if (result) {
            InputValidator.clearAuthData();
            if (dialog != null){
                dialog.dismiss();
            }
            // Finishes stacked activities of this class, then opens /Login/Login with clear-top
            // and single-top so an existing login screen is reused, then finishes this one.
            ActivityStack.getInstance().finishActivity(activity.getClass());
            AppRouter.getInstance().build("/Login/Login")
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .navigation();
            activity.finish();

        }
    }
}
