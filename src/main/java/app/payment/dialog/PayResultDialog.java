/*
 * Shows a payment result as a dialog fragment that cannot be cancelled, with a title, a message,
 * an icon and up to two buttons. Callers fill the public fields through the Builder or the setters
 * before the view is created, because onViewCreated copies them into the binding only once. An
 * empty message or cancel text hides its view. Each button click calls the Listener, then
 * dismisses the dialog. getOrCreate looks up the FragmentManager by tag first, so building twice
 * with one tag configures the same instance.
 */
package app.payment.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.landarix.payment.databinding.PayResultDialogBinding;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.dialog4.BaseDialogFragment;
import app.image.NullFallback;
import app.payment2.PaymentResources;
import app.printer2.PrinterUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.DrawableRes;

public class PayResultDialog extends BaseDialogFragment<PayResultDialogBinding> {
    /**
     * May stay null; both buttons still dismiss the dialog without it.
     */
    public Listener listener;
    public String title;
    public String cancelText;
    public String confirmText;
    /**
     * Zero means no icon was given, and the layout's own icon is kept.
     */
    public int iconResId;
    public String message;

    /**
     * Together with setCanceledOnTouchOutside(false) in onViewCreated, neither the back key nor an
     * outside tap closes the dialog; only the two buttons do.
     */
    public PayResultDialog() {
        setCancelable(false);
    }

    /**
     * Does nothing beyond getOrCreate with the caller's tag.
     */
    public static PayResultDialog newInstance(FragmentManager fm, String tag){


        return getOrCreate(fm,tag);

    }

    // Reuses a dialog already added under the tag, otherwise a new one
    public static PayResultDialog getOrCreate(FragmentManager fm, String tag) {
        // Java evaluates both arguments, so a new PayResultDialog is built even when one is found,
        // and the cast fails if the tag already belongs to another fragment type.
        PayResultDialog dialog = (PayResultDialog) NullFallback.firstNonNull(fm.findFragmentByTag(tag), new PayResultDialog());


        dialog.bindManager(fm, tag);
        return dialog;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews();
        bindClicks();

        // getDialog() can be null when the fragment is not shown as a dialog, so the touch-outside
        // setting is applied only when a dialog exists.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
        }
    }


    private void bindClicks() {
        binding.text1.setOnClickListener(this::onCancelClicked);
        binding.text2.setOnClickListener(this::onConfirmClicked);
    }
    private void bindViews() {
        // An empty title keeps the layout text, while an empty message removes text3 from the
        // layout with GONE.
        if (!TextUtils.isEmpty(title)) {
            binding.text4.setText(title);
        }
        if (!TextUtils.isEmpty(message)) {
            binding.text3.setText(message);
        } else {
            binding.text3.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            binding.text2.setText(confirmText);
        }
        // With no cancel text, text1 is hidden and only the confirm button text2 is left.
        if (!TextUtils.isEmpty(cancelText)) {
            binding.text1.setText(cancelText);
        } else {
            binding.text1.setVisibility(View.GONE);
        }
        if (iconResId != 0) {
            binding.iconView.setImageDrawable(ContextCompat.getDrawable(requireContext(), iconResId));
        }
        // The same printer check picks the special variant for the confirm background, the layout
        // background and the confirm text colour; cancel_bg is applied to binding.layout, not to
        // text1.
        int confirm_bg = PrinterUtils.isSpecialOrSimulated() ? PaymentResources.DrawableIds.bg_pay_result_confirm_special : PaymentResources.DrawableIds.bg_pay_result_confirm;
        int cancel_bg = PrinterUtils.isSpecialOrSimulated() ? PaymentResources.DrawableIds.bg_pay_result_dialog_special : PaymentResources.DrawableIds.bg_pay_result_dialog;

        binding.text2.setBackground(ContextCompat.getDrawable(requireContext(), confirm_bg));
        binding.layout.setBackground(ContextCompat.getDrawable(requireContext(), cancel_bg));

        binding.text2.setTextColor(requireActivity().getColor(PrinterUtils.isSpecialOrSimulated() ?  PaymentResources.ColorIds.pay_result_confirm_text_special : PaymentResources.ColorIds.pay_result_confirm_text));
    }

    @SensorsDataInstrumented
    private void onConfirmClicked(View view) {
        // Without a listener the click still runs dismiss() and the tracking call.
        ClickUtil.handleClick(view);
        // The listener runs before dismiss(), so it sees the dialog still attached.
        if (listener != null) {
            listener.onConfirm();
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCancelClicked(View view) {
        ClickUtil.handleClick(view);
        if (listener != null) {
            listener.onCancel();
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Each builder method writes straight into the dialog, so a dialog reused by tag keeps its
     * earlier values for any field that is not set again. The listener is not set here; use
     * getDialog().setListener.
     */
    public static class Builder {
        public final PayResultDialog dialog;

        public Builder(FragmentManager fm, String tag) {
            this.dialog = PayResultDialog.newInstance(fm, tag);
        }

        public PayResultDialog getDialog() {
            return dialog;
        }

        public Builder cancelText(String cancelText) {
            applyCancelText(dialog, cancelText);
            return this;
        }

        public Builder confirmText(String confirmText) {
            applyConfirmText(dialog, confirmText);
            return this;
        }

        public Builder message(String message) {
            applyMessage(dialog, message);
            return this;
        }

        public Builder iconResId(@DrawableRes int iconResId) {
            applyIconResId(dialog, iconResId);
            return this;
        }

        public Builder title(String title) {
            applyTitle(dialog, title);
            return this;
        }
    }

    /**
     * Each apply helper stores the value on the dialog and returns that same value unchanged.
     */
    public static String applyTitle(PayResultDialog d, String value) {
        d.title = value;
        return value;
    }

    public static String applyMessage(PayResultDialog d, String value) {
        d.message = value;
        return value;
    }

    public static String applyCancelText(PayResultDialog d, String value) {
        d.cancelText = value;
        return value;
    }

    public static String applyConfirmText(PayResultDialog d, String value) {
        d.confirmText = value;
        return value;
    }

    public static int applyIconResId(PayResultDialog d, int value) {
        d.iconResId = value;
        return value;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * onCancel has an empty default body, so a lambda can implement the listener with onConfirm
     * alone.
     */
    public interface Listener {
        void onConfirm();

        default void onCancel() {

        }
    }
}
