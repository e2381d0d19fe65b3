/*
 * Offers an unlock action in a full-width dialog themed by isUnlocked. applyTheme picks the button
 * background, badge image and subtitle color, and the two tap handlers report to an
 * UnlockCreditsListener before dismissing. Back presses and outside taps are turned off once the
 * view is created.
 */
package app.dialog4;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import app.base2.MessageResources;
import app.image.NullFallback;

import com.landarix.basicres.databinding.UnlockCreditsDialogBinding;
import com.landarix.yxslib.util.ClickUtil;

public class UnlockCreditsDialog extends BaseDialogFragment<UnlockCreditsDialogBinding> {

    public UnlockCreditsListener listener;
    public boolean isUnlocked;

    public static UnlockCreditsDialog newInstance(FragmentManager fragmentManager, boolean isUnlocked) {
        // The tag includes the flag, so locked and unlocked dialogs are stored separately, for
        // example under "app.dialog4.UnlockCreditsDialog_true". A reused instance therefore
        // already holds the same isUnlocked value.
        String tag = (UnlockCreditsDialog.class.getName() + "_" + isUnlocked);
        UnlockCreditsDialog dialog = (UnlockCreditsDialog) NullFallback.firstNonNull(
                fragmentManager.findFragmentByTag(tag),
                new UnlockCreditsDialog()
        );
        dialog.bindManager(fragmentManager, tag);
        // Read only by applyTheme during onViewCreated, so changing it after the view exists does
        // not re-theme the dialog.
        dialog.isUnlocked = isUnlocked;
        return dialog;
    }

    private void bindClickListeners() {
        binding.unlockLayout.setOnClickListener(this::onUnlockClick);
        binding.iconImage.setOnClickListener(this::onCancelClick);
    }

    private void applyTheme() {
        int drawableRes = isUnlocked
                ? MessageResources.drawable.credits_button_bg_unlocked
                : MessageResources.drawable.credits_button_bg_locked;
        binding.unlockLayout.setBackground(
                androidx.appcompat.content.res.AppCompatResources.getDrawable(requireContext(), drawableRes)
        );
        binding.badgeImage.setImageDrawable(
                androidx.appcompat.content.res.AppCompatResources.getDrawable(requireContext(), isUnlocked
                        ? MessageResources.drawable.credits_badge_unlocked
                        : MessageResources.drawable.credits_badge_locked)
        );
        binding.subtitleText.setTextColor(requireContext().getColor(
                isUnlocked ? MessageResources.color.credits_subtitle_unlocked : MessageResources.color.credits_subtitle_locked
        ));
    }

    private void onUnlockClick(View view) {
        ClickUtil.handleClick(view);
        if (listener != null) {
            // On unlock the listener gets onUnlock and then onDismiss. A cancel tap sends only
            // onCancel.
            listener.onUnlock();
            listener.onDismiss();
        }
        dismiss();
    }

    private void onCancelClick(View view) {
        if (listener != null) {
            listener.onCancel();
        }
        dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (listener != null) {
            // Fires on every resume, not only when the dialog is first shown.
            listener.onResumed();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            // The width is set in onStart, once the dialog window exists, so the dialog spans the
            // full window width.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            getDialog().getWindow().setAttributes(params);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applyTheme();
        bindClickListeners();
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
            // Overrides any cancelable setting made earlier on the fragment.
            getDialog().setCancelable(false);
        }
    }

    public void setListener(UnlockCreditsListener listener) {
        this.listener = listener;
    }

    public interface UnlockCreditsListener {

        void onUnlock();

        void onCancel();

        void onResumed();

        void onDismiss();
    }
}
