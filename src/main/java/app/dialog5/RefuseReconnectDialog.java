/*
 * Non-cancelable bottom dialog that shows the current printer's Wi-Fi name, a two-line message,
 * and retry and reconfigure buttons. Retry fires onConfirm and then dismisses. Reconfigure fires
 * onCancel and leaves the dialog open, so the listener must close it on that path. Content is read
 * from PrinterManager's current printer each time the view is created.
 */
package app.dialog5;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.dialog4.BottomDialogBase;
import app.image.NullFallback;
import printer3.DualModePrinter;
import app.printer3.PrinterManager;
import com.landarix.printer.databinding.RefuseRemoteReconnectFailedDialogBinding;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import printer.sdk.AppResources;

public class RefuseReconnectDialog extends BottomDialogBase<RefuseRemoteReconnectFailedDialogBinding> {

    public interface RefuseReconnectListener {
        void onConfirm();
        void onCancel();
    }

    public static RefuseReconnectDialog newInstance(FragmentManager fragmentManager) {
        String TAG = RefuseReconnectDialog.class.getName();
        RefuseReconnectDialog dialog = (RefuseReconnectDialog) NullFallback.firstNonNull(fragmentManager.findFragmentByTag(TAG), new RefuseReconnectDialog());
        dialog.bindManager(fragmentManager, TAG);
        return dialog;
    }

    /**
     * setCancelable(false) runs in the constructor, so it also applies when the framework recreates the
     * fragment.
     */
    public RefuseReconnectDialog() {
        setCancelable(false);
    }

    /**
     * Optional; with no listener, reconfigure does nothing visible and retry only dismisses.
     */
    public RefuseReconnectListener listener;

    private void bindClickListeners() {
        // Reconfigure is wired to the cancel path and retry to the confirm path.
        binding.btnReconfigure.setOnClickListener(this::onCancelClick);
        binding.btnRetry.setOnClickListener(this::onConfirmClick);
    }

    private void bindContent() {
        // The current printer must be a non-null DualModePrinter: another type throws
        // ClassCastException here, and null fails at getWifiName.
        DualModePrinter dualModePrinter = (DualModePrinter) PrinterManager.getCurrentPrinter();
        String wifiName = dualModePrinter.getWifiName();
        // A null or empty name falls back to the default network label resource.
        if (TextUtils.isEmpty(wifiName)) {
            binding.tvWifiName.setText(AppResources.StringRes.default_wifi_name);
        } else {
            binding.tvWifiName.setText(wifiName);
        }
        StringBuilder sb = new StringBuilder();
        sb.append(getString(AppResources.StringRes.refuse_reconnect_tip_line1));
        // A single newline, so the two tip lines sit directly below each other with no blank line
        // between them.
        sb.append("\n");
        sb.append(getString(AppResources.StringRes.refuse_reconnect_tip_line2));
        binding.tvMessage.setText(sb);
    }

    @SensorsDataInstrumented
    private void onCancelClick(View view) {
        ClickUtil.handleClick(view);
        if (listener != null) {
            listener.onCancel();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Confirm notifies the listener before dismiss; cancel only notifies and does not call dismiss.
     */
    @SensorsDataInstrumented
    private void onConfirmClick(View view) {
        ClickUtil.handleClick(view);
        if (listener != null) {
            listener.onConfirm();
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding here means a recreated view reads the printer's Wi-Fi name again.
        bindContent();
        bindClickListeners();
    }

    public void setListener(RefuseReconnectListener listener) {
        this.listener = listener;
    }
}
