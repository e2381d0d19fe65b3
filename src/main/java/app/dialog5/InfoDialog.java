package app.dialog5;

import androidx.fragment.app.FragmentActivity;

import app.dialog4.MessageDialog;
import printer.sdk.AppResources;

public class InfoDialog extends MessageDialog {
    /**
     * Single-button dialog with bold info text and a confirm label; bindManager gets the simple class name
     * as tag.
     */
    public InfoDialog(FragmentActivity activity) {
        bindManager(activity.getSupportFragmentManager(), getClass().getSimpleName());
        contentText = activity.getString(AppResources.StringRes.info_dialog_message);
        boldContent = true;
        twoButtonMode = false;
        rightButtonText = activity.getString(AppResources.StringRes.confirm);
    }
}
