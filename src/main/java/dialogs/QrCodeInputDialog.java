/*
 * A bottom dialog that collects up to 100 characters of QR code text and passes the raw string to
 * a ConfirmListener. A live counter shows the length, and the confirm button is enabled only while
 * the field is non-empty. showWithContent shows the dialog and then posts the prefill onto the
 * main looper. The prefill sets the text and posts a request to open the keyboard. After a restore
 * from saved state, a dialog that is still showing closes itself.
 */
package dialogs;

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

import com.landarix.note.databinding.QrCodeInputDialogBinding;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.KeyboardUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 二维码内容输入弹窗
 */
public class QrCodeInputDialog extends BottomDialogBase<QrCodeInputDialogBinding> {

    public ConfirmListener confirmListener;

    public static QrCodeInputDialog show(FragmentManager fragmentManager) {
        String tag = QrCodeInputDialog.class.getName();
        QrCodeInputDialog dialog = (QrCodeInputDialog) NullFallback.firstNonNull(fragmentManager.findFragmentByTag(tag), new QrCodeInputDialog());
        dialog.bindManager(fragmentManager, tag);
        return dialog;
    }

    private void bindListeners() {
        binding.btnConfirm.setOnClickListener(this::onConfirmClick);
        // The LengthFilter also applies to text set from code, so content passed to
        // showWithContent that is longer than 100 characters is cut to 100.
        binding.etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        binding.etContent.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // The counter and button state change only inside this watcher, so they reflect
                // the text only after it has changed at least once, for example through
                // fillContent.
                binding.btnConfirm.setEnabled(!TextUtils.isEmpty(editable));
                int len = editable.length();
                binding.tvInputLength.setText(len + "/100");
                // The counter becomes activated only at exactly 100 characters, the most the
                // filter allows. For example, 99 characters shows "99/100" and is not activated.
                binding.tvInputLength.setActivated(len == 100);
            }
        });
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View view) {
        ClickUtil.onClick(view);
        if (null != confirmListener) {
            // The raw text is passed untrimmed, and the listener runs before dismiss.
            confirmListener.onConfirm(binding.etContent.getText().toString());
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void fillContent(String content) {
        binding.etContent.setText(content);
        // The keyboard request is posted to the field so that it runs after the new text has been
        // applied.
        binding.etContent.post(this::showKeyboard);
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void showWithContent(final String content) {
        super.showIfNotShown();
        // The prefill is posted to the main looper so it runs after the current main-thread work,
        // which gives the show request a chance to create the views that fillContent uses.
        new Handler(Looper.getMainLooper()).post(() -> fillContent(content));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindListeners();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Only after a restore from saved state while showing. dismiss is posted so it runs after
        // restoration finishes.
        if (savedInstanceState != null && isShowing()) {
            binding.rootView.post(this::dismiss);
        }
    }

    public final void showKeyboard() {
        KeyboardUtils.showKeyboard(binding.etContent);
    }

    public interface ConfirmListener {
        void onConfirm(String content);
    }

}
