/*
 * Bottom sheet for editing a device name of at most MAX_NAME_LENGTH characters. showWithName shows
 * the dialog and posts setName, which fills the field and raises the keyboard. A watcher on the
 * field keeps the confirm button and the character counter in step with the text. Confirm passes
 * the current text to the listener and dismisses.
 */
package app.dialog5;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.dialog4.BottomDialogBase;
import com.landarix.printer.databinding.DeviceNameDialogBinding;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.KeyboardUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.text.SimpleTextWatcher;
import app.image.NullFallback;

public class DeviceNameDialog extends BottomDialogBase<DeviceNameDialogBinding> {
    /**
     * Enforced by the LengthFilter and shown as the denominator of the counter, so changing it
     * changes both.
     */
    public static final int MAX_NAME_LENGTH = 20;

    public ConfirmListener confirmListener;

    public static DeviceNameDialog newInstance(FragmentManager fm) {
        String tag = DeviceNameDialog.class.getName();
        DeviceNameDialog dialog = (DeviceNameDialog) NullFallback.firstNonNull(fm.findFragmentByTag(tag), new DeviceNameDialog());
        dialog.bindManager(fm, tag);
        return dialog;
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View v) {
        ClickUtil.onViewClick(v);

        if (confirmListener != null) {
            // The text is read at tap time. The watcher disables confirm for empty text only after
            // it has run for the first time.
            String name = binding.etName.getText().toString();
            confirmListener.onConfirm(name);
        }

        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.btnConfirm.setOnClickListener(this::onConfirmClick);
        binding.etName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_NAME_LENGTH)});
        binding.etName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Example: "abc" gives "3/20", confirm enabled, counter not activated. Twenty
                // characters give "20/20" with the counter activated, and the filter blocks any
                // more.
                binding.btnConfirm.setEnabled(s.length() > 0);
                binding.tvCount.setText(s.length() + "/" + MAX_NAME_LENGTH);
                binding.tvCount.setActivated(s.length() >= MAX_NAME_LENGTH);
            }
        });
    }

    /**
     * Needs the binding to exist, so callers before view creation should go through showWithName.
     */
    public final void setName(String name) {
        binding.etName.setText(name);
        KeyboardUtils.showKeyboard(binding.etName);
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void showWithName(String name) {
        super.showIfNotShown();

        // Posting runs setName after the current main-thread task, giving the freshly shown
        // fragment a chance to create its view and binding first.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> setName(name));
    }

    public interface ConfirmListener {
        void onConfirm(String name);
    }
}
