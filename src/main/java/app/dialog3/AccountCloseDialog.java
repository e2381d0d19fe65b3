/*
 * A bottom dialog that asks the user to confirm closing an account. The cancel button reports
 * onPrimary and the confirm button reports onSecondary to the listener, if one is set, and each
 * button then dismisses the dialog. Clicks are wired only once the view exists, in onViewCreated.
 */
package app.dialog3;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.dialog4.BottomDialogBase;
import app.image.NullFallback;

import com.landarix.setting.databinding.AccountCloseDialogBinding;
import com.landarix.yxslib.util.ClickUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 注销确认弹窗
 */
public class AccountCloseDialog extends BottomDialogBase<AccountCloseDialogBinding> {

    public AccountCloseListener listener;

    public static AccountCloseDialog newInstance(FragmentManager fm) {
        String tag = AccountCloseDialog.class.getName();
        // Java evaluates both arguments first, so a new dialog object is built on every call, even
        // when a fragment is already registered under the class-name tag.
        AccountCloseDialog dialog = (AccountCloseDialog) NullFallback.firstNonNull(fm.findFragmentByTag(tag), new AccountCloseDialog());
        dialog.bindManager(fm, tag);
        return dialog;
    }

    private void bindClicks() {
        binding.cancelButton.setOnClickListener(this::onPrimaryClick);
        binding.confirmButton.setOnClickListener(this::onSecondaryClick);
    }

    /**
     * The listener is told before dismiss runs, so its callback still sees the dialog attached.
     */
    private void onPrimaryClick(View view) {
        ClickUtil.onViewClicked(view);
        if (listener != null) {
            listener.onPrimary();
        }
        dismiss();
    }

    private void onSecondaryClick(View view) {
        if (listener != null) {
            listener.onSecondary();
        }
        dismiss();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindClicks();
    }

    public void setListener(AccountCloseListener listener) {
        this.listener = listener;
    }

    public interface AccountCloseListener {

        void onPrimary();

        void onSecondary();

    }

}
