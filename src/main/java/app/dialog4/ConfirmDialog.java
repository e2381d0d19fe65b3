/*
 * Confirmation dialog with an optional title, message, confirm-button text and confirm-button
 * color. Callers set these on public fields directly, through the static setters or through
 * Builder, before the view is created. onViewCreated copies the fields into the binding and wires
 * the confirm button, which calls the listener and then dismisses. Instances are shared per
 * manager through the class-name tag.
 */
package app.dialog4;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.image.NullFallback;
import com.landarix.basicres.databinding.ConfirmDialogBinding;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ConfirmDialog extends BaseDialogFragment<ConfirmDialogBinding> {

    public ConfirmListener confirmListener;

    public String title;
    public String message;
    public String confirmText;
    /**
     * -1 means the layout's own text color is kept.
     */
    public int confirmTextColor = -1;


    /**
     * Each static setter stores the value on the given dialog and returns it unchanged.
     */
    public static String setTitle(ConfirmDialog dialog, String title) {
        dialog.title = title;
        return title;
    }


    public static int setConfirmTextColor(ConfirmDialog dialog, int color) {
        dialog.confirmTextColor = color;
        return color;
    }


    public static String setConfirmText(ConfirmDialog dialog, String text) {
        dialog.confirmText = text;
        return text;
    }


    public static String setMessage(ConfirmDialog dialog, String message) {
        dialog.message = message;
        return message;
    }


    /**
     * Because the instance is looked up by tag, a Builder made while a ConfirmDialog is still in
     * the manager edits that same dialog.
     */
    public static ConfirmDialog newInstance(FragmentManager fm) {
        String tag = ConfirmDialog.class.getName();
        ConfirmDialog dialog = (ConfirmDialog) NullFallback.firstNonNull(fm.findFragmentByTag(tag),
                new ConfirmDialog());
        dialog.bindManager(fm, tag);
        return dialog;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fields changed after this point do not reach the views, since updateViews runs only
        // here.
        updateViews();
        bindListeners();
        if (getDialog() != null) {
            // Outside touches never close the dialog; this does not change whether back closes it.
            getDialog().setCanceledOnTouchOutside(false);
        }
    }


    private void updateViews() {
        // A null or empty title hides the title view, while empty confirm text or message leaves
        // what the layout shows.
        if (!TextUtils.isEmpty(title)) {
            binding.titleText.setText(title);
            binding.titleText.setVisibility(View.VISIBLE);
        } else {
            binding.titleText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            binding.confirmButton.setText(confirmText);
        }
        if (confirmTextColor != -1) {
            binding.confirmButton.setTextColor(confirmTextColor);
        }
        if (!TextUtils.isEmpty(message)) {
            binding.messageText.setText(message);
        }
    }


    private void bindListeners() {
        binding.confirmButton.setOnClickListener(this::onConfirmClicked);
    }


    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }


    /**
     * The listener runs before dismiss, so it sees the dialog still showing.
     */
    @SensorsDataInstrumented
    private void onConfirmClicked(View v) {
        ClickUtil.handleClick(v);
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * Only configures the dialog; callers show it through getDialog or the dialog field with one
     * of the inherited show methods.
     */
    public static class Builder {
        public final ConfirmDialog dialog;

        public Builder(FragmentManager fm) {
            dialog = newInstance(fm);
        }

        public ConfirmDialog getDialog() {
            return dialog;
        }

        public Builder message(String message) {
            ConfirmDialog.setMessage(dialog, message);
            return this;
        }
        public Builder confirmText(String text) {
            ConfirmDialog.setConfirmText(dialog, text);
            return this;
        }
        public Builder confirmTextColor(int color) {
            setConfirmTextColor(dialog, color);
            return this;
        }
        public Builder title(String title) {
            setTitle(dialog, title);
            return this;
        }
    }


    public interface ConfirmListener {

        void onConfirm();

    }

}
