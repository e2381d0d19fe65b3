/*
 * Bottom dialog with a close icon and one action button whose label follows the device's NFC
 * state. Close dismisses it; the action button only notifies the listener, which decides what
 * happens next. Each showIfNotShown call refreshes the label, so a dialog shown again after the
 * NFC setting changed shows matching text.
 */
package app.dialog5;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.dialog4.BottomDialogBase;
import app.image.NullFallback;
import device.DeviceChecker;
import com.landarix.printer.databinding.NfcGuideDialogBinding;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import printer.sdk.AppResources;

public class NfcGuideDialog extends BottomDialogBase<NfcGuideDialogBinding> {

    public interface NfcGuideListener {
        void onConfirm();
    }

    /**
     * May stay null; a confirm tap then only runs ClickUtil and the analytics call.
     */
    public NfcGuideListener listener;

    /**
     * Reuses an existing fragment with this tag instead of creating a second one; bindManager is then
     * called on whichever instance is returned.
     */
    public static NfcGuideDialog newInstance(FragmentManager fragmentManager) {
        String TAG = NfcGuideDialog.class.getName();
        NfcGuideDialog dialog = (NfcGuideDialog) NullFallback.firstNonNull(fragmentManager.findFragmentByTag(TAG), new NfcGuideDialog());
        dialog.bindManager(fragmentManager, TAG);
        return dialog;
    }

    private void bindClickListeners() {
        binding.icClose.setOnClickListener(this::onCloseClick);
        binding.tvIKnow.setOnClickListener(this::onConfirmClick);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Confirm only notifies the listener and does not call dismiss itself.
     */
    @SensorsDataInstrumented
    private void onConfirmClick(View view) {
        ClickUtil.handleClick(view);
        if (listener != null) {
            listener.onConfirm();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void showIfNotShown() {
        super.showIfNotShown();
        // Posted to the main looper so the label update runs on a later main-thread pass, after
        // showing is requested. updateButtonText needs the fragment attached and binding set by
        // then.
        new Handler(Looper.getMainLooper()).post(this::updateButtonText);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindClickListeners();
    }

    public final void updateButtonText() {
        // With NFC on, the button shows the plain confirm label; with NFC off, it shows the label
        // asking to turn NFC on.
        if (DeviceChecker.isNfcEnabled(requireContext())) {
            binding.tvIKnow.setText(AppResources.StringRes.confirm);
        } else {
            binding.tvIKnow.setText(AppResources.StringRes.open_nfc);
        }
    }

    public void setListener(NfcGuideListener listener) {
        this.listener = listener;
    }
}
