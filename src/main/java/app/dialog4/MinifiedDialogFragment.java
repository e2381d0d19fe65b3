package app.dialog4;

import android.app.Dialog;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * The dialog fragment's members under the short names the app's dialogs call and override (D0 dismiss, E0
 * dismissAllowingStateLoss, H0 getDialog, S0 setCancelable, U0 setStyle, W0/X0 show, Y0 showNow). The real
 * members go through the short ones, so an override of a short name also runs when the library calls the real one.
 */
public abstract class MinifiedDialogFragment extends AppCompatDialogFragment {

    public void D0() {
        super.dismiss();
    }

    @Override
    public void dismiss() {
        D0();
    }

    public void E0() {
        super.dismissAllowingStateLoss();
    }

    public Dialog H0() {
        return getDialog();
    }

    public void S0(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void U0(int style, int theme) {
        setStyle(style, theme);
    }

    public int W0(FragmentTransaction transaction, String tag) {
        return super.show(transaction, tag);
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        return W0(transaction, tag);
    }

    public void X0(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        X0(manager, tag);
    }

    public void Y0(FragmentManager manager, String tag) {
        super.showNow(manager, tag);
    }

    @Override
    public void showNow(FragmentManager manager, String tag) {
        Y0(manager, tag);
    }
}
