/*
 * A bottom dialog that shows privacy-policy text with two action buttons and a link-like text that
 * opens an agreement. The factory stores confirmMode on a reused or new instance. When the view is
 * created, updateButtons reads confirmMode to choose the labels, colours and backgrounds, and only
 * then are clicks bound. firstText reports onDisagree and secondText reports onAgree, and each
 * then dismisses. Back press and outside taps are turned off, so the buttons are the only way the
 * dialog closes itself.
 */
package app.dialog3;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.dialog4.BottomDialogBase;
import app.image.AgreementLinks;
import app.image.NullFallback;

import com.landarix.setting.databinding.PrivacyPolicyDialogBinding;
import com.landarix.yxslib.util.ClickUtil;

import res.ResourceIds;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 隐私政策弹窗
 */
public class PrivacyPolicyDialog extends BottomDialogBase<PrivacyPolicyDialogBinding> {

    public static final int MODE_PRIMARY = 0;
    public static final int MODE_SECONDARY = 1;

    /**
     * Chooses which button gets the filled white-on-tint style. In confirm mode it is secondText,
     * the agree button; otherwise it is firstText, the disagree button.
     */
    public boolean confirmMode;
    public boolean cancelable;
    public PrivacyPolicyListener listener;

    public static PrivacyPolicyDialog newInstance(FragmentManager fm, boolean confirmMode) {
        String tag = PrivacyPolicyDialog.class.getName();
        PrivacyPolicyDialog dialog = (PrivacyPolicyDialog) NullFallback.firstNonNull(fm.findFragmentByTag(tag), new PrivacyPolicyDialog());
        dialog.bindManager(fm, tag);
        // This is also set on a reused instance, so the latest call wins. It is read only in
        // onViewCreated, so changing it after the view is built does not restyle the buttons.
        dialog.confirmMode = confirmMode;
        return dialog;
    }

    public PrivacyPolicyDialog() {
        cancelable = true;
        // With DialogFragment.setCancelable(false), the back key and a tap outside no longer
        // dismiss the dialog.
        setCancelable(false);
    }

    private void bindClicks() {
        binding.thirdText.setOnClickListener(this::onOpenPolicyClick);
        binding.secondText.setOnClickListener(this::onAgreeClick);
        binding.firstText.setOnClickListener(this::onDisagreeClick);
    }

    private void updateButtons() {
        // This runs from onViewCreated, where the fragment is attached, so requireContext does not
        // throw here.
        Context context = requireContext();
        if (confirmMode) {
            binding.secondText.setText(ResourceIds.string.p3);
            binding.secondText.setTextColor(Color.WHITE);
            // The tint set first stays on the view and is applied to the background drawable set
            // on the next line.
            binding.secondText.setBackgroundTintList(ColorStateList.valueOf(context.getColor(ResourceIds.color.i0)));
            binding.secondText.setBackgroundResource(ResourceIds.drawable.p3);
            binding.firstText.setText(ResourceIds.string.uq);
            binding.firstText.setBackgroundResource(ResourceIds.drawable.um);
            binding.firstText.setTextColor(context.getColor(ResourceIds.color.p0));
            // In confirm mode fourthText is not touched, so it keeps whatever the layout gives it.
            binding.sixthText.setText(ResourceIds.string.sq);
            binding.fifthText.setText(ResourceIds.string.tq);
        } else {
            binding.firstText.setText(ResourceIds.string.Xx);
            binding.firstText.setBackgroundTintList(ColorStateList.valueOf(context.getColor(ResourceIds.color.i0)));
            binding.firstText.setBackgroundResource(ResourceIds.drawable.p3);
            binding.firstText.setTextColor(Color.WHITE);
            binding.secondText.setText(ResourceIds.string.Zx);
            binding.secondText.setBackgroundResource(ResourceIds.drawable.um);
            binding.secondText.setTextColor(context.getColor(ResourceIds.color.p0));
            binding.sixthText.setText(ResourceIds.string.tn);
            // The two strings are joined with a line break so they show as two lines in one view.
            String supplyText = getString(ResourceIds.string.qn) + "\n" + getString(ResourceIds.string.rn);
            binding.fourthText.setText(supplyText);
            binding.fifthText.setText(ResourceIds.string.sn);
        }
    }

    private void onOpenPolicyClick(View view) {
        ClickUtil.onViewClicked(view);
        // This opens the agreement without dismissing, so the dialog stays up when the user
        // returns.
        AgreementLinks.openAgreement(requireActivity(), 0);
    }

    private void onAgreeClick(View view) {
        ClickUtil.onViewClicked(view);
        if (listener != null) {
            listener.onAgree();
        }
        dismiss();
    }

    private void onDisagreeClick(View view) {
        ClickUtil.onViewClicked(view);
        if (listener != null) {
            listener.onDisagree();
        }
        dismiss();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The styling is applied before listeners are attached. Both steps use binding, which must
        // exist by this point.
        updateButtons();
        bindClicks();
    }

    public void setListener(PrivacyPolicyListener listener) {
        this.listener = listener;
    }

    public interface PrivacyPolicyListener {

        void onAgree();

        void onDisagree();

    }

}
