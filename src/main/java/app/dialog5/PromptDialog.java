/*
 * A MessageDialog preset with a resource title, content and single button label, centred title and
 * one-button mode, all taken from the given activity.
 */
package app.dialog5;

import androidx.fragment.app.FragmentActivity;

import app.dialog4.MessageDialog;
import printer.sdk.AppResources;

public class PromptDialog extends MessageDialog {

    public PromptDialog(FragmentActivity activity) {
        // The tag is the simple class name, and for a subclass it would be that subclass's name.
        bindManager(activity.getSupportFragmentManager(), this.getClass().getSimpleName());
        titleText = activity.getString(AppResources.string.prompt_dialog_title);
        contentText = activity.getString(AppResources.string.prompt_dialog_content);
        centeredTitle = true;
        twoButtonMode = false;
        rightButtonText = activity.getString(AppResources.string.prompt_dialog_button);
    }

}
