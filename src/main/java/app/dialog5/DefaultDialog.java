/*
 * Preconfigures a MessageDialog with a default title, message and confirm-button color taken from
 * app resources. They are set in the no-argument constructor through the application context, so
 * an instance the fragment framework recreates gets them too.
 */
package app.dialog5;

import androidx.fragment.app.FragmentManager;

import app.core.AppContext;
import app.dialog4.MessageDialog;
import app.image.NullFallback;
import app.support.ResourceUtils;
import printer.sdk.AppResources;

public class DefaultDialog extends MessageDialog {
    public DefaultDialog() {
        titleText = AppContext.getAppContext().getString(AppResources.StringRes.default_dialog_title);
        contentText = AppContext.getAppContext().getString(AppResources.StringRes.default_dialog_message);
        rightButtonColor = AppContext.getAppContext().getColor(AppResources.ColorRes.default_dialog_confirm);
    }

    public static DefaultDialog newInstance(FragmentManager fragmentManager) {
        String TAG = DefaultDialog.class.getName();
        DefaultDialog dialog = (DefaultDialog) NullFallback.firstNonNull(fragmentManager.findFragmentByTag(TAG), new DefaultDialog());
        dialog.bindManager(fragmentManager, TAG);
        return dialog;
    }
}
