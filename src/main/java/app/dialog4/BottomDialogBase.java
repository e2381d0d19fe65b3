/*
 * Base for dialogs that sit at the bottom of the screen. It swaps in a bottom theme, and on every
 * start it stretches the window to full width, wraps its height and pins it to the bottom edge.
 * Helpers switch outside-touch cancelling on or off and hide the soft keyboard.
 */
package app.dialog4;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import app.base2.MessageResources;
import androidx.annotation.Nullable;

public abstract class BottomDialogBase<T extends androidx.viewbinding.ViewBinding> extends BaseDialogFragment<T> {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, MessageResources.Themes.bottomDialogTheme);
    }


    @Override
    public void onStart() {
        // Done in onStart, after super.onStart has shown the dialog; the null checks skip the
        // layout change when there is no dialog or window.
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    /** Whether a touch outside the sheet closes it (the dialog exists from onCreateDialog on). */
    public void setCancelableOutside(boolean cancelable) {
        // Before the dialog exists, getDialog is null and the setting is dropped, not stored for
        // later.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(cancelable);
        }
    }

    /** Hides the soft keyboard of the sheet's focused input and drops its focus. */
    public void clearInput() {
        // Does nothing before the view exists, after it is gone, or when nothing in it has focus.
        View focused = getView() == null ? null : getView().findFocus();
        if (focused != null) {
            InputMethodManager imm = (InputMethodManager) focused.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
            focused.clearFocus();
        }
    }
}
