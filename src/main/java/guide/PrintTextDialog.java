/*
 * Bottom dialog for entering text to print, capped at 100 characters, which hands the text back
 * through ResultCallback. showWithPrintText shows the dialog and then posts the filling of the
 * field to the main looper, after which the keyboard is raised by a post on the field itself. The
 * print button reports the text with confirmClicked true and dismisses; a cancel reports the
 * current text with false. Listeners are attached in onViewCreated, so the counter and the button
 * state follow edits only once the view exists.
 */
package guide;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.dialog4.BottomDialogBase;
import app.image.NullFallback;
import app.text.SimpleTextWatcher;
import com.landarix.printer.databinding.LaunchGuidePrintTextDialogBinding;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.KeyboardUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


public class PrintTextDialog extends BottomDialogBase<LaunchGuidePrintTextDialogBinding> {
    /**
     * Enforced by the input LengthFilter and shown as the counter's denominator.
     */
    public static final int MAX_TEXT_LENGTH = 100;
    public ResultCallback resultCallback;

    public interface ResultCallback {
        void onResult(String result, boolean confirmClicked);
    }

    public static PrintTextDialog newInstance(FragmentManager fm) {
        String tag = PrintTextDialog.class.getName();

        // Reuses a dialog already registered under the class-name tag, or creates a new one.
        PrintTextDialog dialog = (PrintTextDialog) NullFallback.firstNonNull(
                fm.findFragmentByTag(tag),
                new PrintTextDialog());

        dialog.bindManager(fm, tag);
        return dialog;
    }

    private void bindListeners() {
        binding.btnPrint.setOnClickListener(this::onSubmitClick);

        // setFilters replaces any filters set in the layout.
        binding.etPrintText.setFilters(new InputFilter[] {
                new InputFilter.LengthFilter(MAX_TEXT_LENGTH) });

        binding.etPrintText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable text) {
                // Empty text disables printing; until the first edit, the button's state comes
                // from the layout.
                binding.btnPrint.setEnabled(!TextUtils.isEmpty(text));

                int len = text.length();
                // Typing 42 characters shows "42/100"; the counter is activated only at exactly
                // 100, which the filter makes the largest possible length.
                binding.tvInputLength.setText(len + "/" + MAX_TEXT_LENGTH);
                binding.tvInputLength.setActivated(len == MAX_TEXT_LENGTH);
            }
        });
    }

    public void setResultCallback(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    public void showWithPrintText(String printText) {
        super.showIfNotShown();

        // Deferred through a main-looper post instead of being set at once, so it runs only after
        // the show call has returned.
        new Handler(Looper.getMainLooper()).post(() -> setPrintText(printText));
    }

    private void setPrintText(String printText) {
        binding.etPrintText.setText(printText);
        // Posted on the field, so the keyboard request runs after the new text has been set.
        binding.etPrintText.post(this::showKeyboard);
    }

    private void showKeyboard() {
        KeyboardUtils.showKeyboard(binding.etPrintText);
    }

    @SensorsDataInstrumented
    private void onSubmitClick(View v) {
        ClickUtil.onClick(v);

        // Without a callback the text is dropped, but the dialog still dismisses.
        if (resultCallback != null) {
            String text = binding.etPrintText.getText().toString();
            resultCallback.onResult(text, true);
        }

        // A dismiss does not trigger onCancel, so a print click reports exactly once, with true.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // A cancel reports whatever is in the field at that moment, with confirmClicked false.
        if (resultCallback != null) {
            String text = binding.etPrintText.getText().toString();
            resultCallback.onResult(text, false);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindListeners();
    }
}
