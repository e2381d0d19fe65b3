/*
 * Bottom sheet shown after a printer connection fails, offering close, reconnect and remote-print
 * actions. showFailure stores the printer and connection way, then fills the views through
 * refreshContent, posting that call to a Handler when the view does not exist yet. A reconnect tap
 * sets reconnectRequested and increments reconnectCount before it dismisses, and onDismiss clears
 * the count only when that flag is unset. So back-to-back reconnect attempts add up across
 * repeated failures, and that total decides whether the reconfigure tip appears. showFailure
 * clears the flag again after each show.
 */
package app.dialog5;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.dialog4.BottomDialogBase;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.printer.connect.constant.ConnectWay;
import com.landarix.printer.connect.view.activity.OpenRemotePrintActivity;
import com.landarix.printer.databinding.ConnectFailedDialogBinding;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import printer3.BasePrinter;
import printer3.DualModePrinter;
import app.printer2.PrinterUtils;
import printer.sdk.AppResources;
import app.image.NullFallback;

public class ConnectFailedDialog extends BottomDialogBase<ConnectFailedDialogBinding> {
    public BasePrinter printer;
    public ReconnectListener reconnectListener;
    public ConnectWay connectWay;
    public boolean reconnectRequested;
    public int reconnectCount;

    /**
     * Reuses the fragment already registered under the class-name tag, if any, so repeated calls
     * while it is attached return the same instance and keep its fields. A new dialog is still
     * constructed on every call, because Java evaluates both arguments before firstNonNull runs.
     */
    public static ConnectFailedDialog newInstance(FragmentManager fm) {
        String tag = ConnectFailedDialog.class.getName();
        ConnectFailedDialog dialog = (ConnectFailedDialog) NullFallback.firstNonNull(fm.findFragmentByTag(tag), new ConnectFailedDialog());
        dialog.bindManager(fm, tag);
        return dialog;
    }

    private void bindClicks() {
        binding.ivClose.setOnClickListener(this::onCloseClick);
        binding.btnReconnect.setOnClickListener(this::onReconnectClick);
        binding.btnOpenRemote.setOnClickListener(this::onRemoteClick);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        ClickUtil.onViewClick(v);
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onReconnectClick(View v) {
        ClickUtil.onViewClick(v);
        // The flag must be set before dismiss(), because onDismiss reads it to decide whether
        // reconnectCount survives this dismissal.
        reconnectRequested = true;
        reconnectCount++;

        // With no listener set, the tap still raises the count and closes the dialog, but no
        // reconnect is started.
        if (reconnectListener != null) {
            reconnectListener.onReconnect(printer);
        }

        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onRemoteClick(View v) {
        ClickUtil.onViewClick(v);
        Intent intent = OpenRemotePrintActivity.createIntent(requireContext(), null, false);
        startActivity(intent);
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void showFailure(BasePrinter printer, ConnectWay connectWay) {
        super.showIfNotShown();

        this.printer = printer;
        this.connectWay = connectWay;

        // The view may not exist yet; refresh once it has been created.
        if (binding == null) {
            Handler handler = new Handler();
            handler.post(this::refreshContent);
        } else {
            refreshContent();
        }

        // Cleared after the refresh, so only a reconnect tap during this showing can keep the
        // count when the dialog is next dismissed.
        reconnectRequested = false;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

        // Example: a failure, a reconnect tap (count 1), another failure and another tap (count
        // 2), then a third failure shows the reconfigure tip. A close or remote tap at any point
        // resets the count to 0.
        if (!reconnectRequested) {
            reconnectCount = 0;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindClicks();
    }

    /**
     * Returns without doing anything before the view exists. The deferred post in showFailure
     * covers that case.
     */
    public final void refreshContent() {
        if (binding == null) return;

        StringBuilder text = new StringBuilder();
        if (connectWay == ConnectWay.WIFI) {
            text.append(getString(AppResources.string.wifi_connect_failed_tip_1)).append("\n")
                    .append(getString(AppResources.string.wifi_connect_failed_tip_2)).append("\n")
                    .append(getString(AppResources.string.wifi_connect_failed_tip_3));

            binding.tvWifiName.setVisibility(View.VISIBLE);
            // For WIFI the printer must be a DualModePrinter, or this cast throws
            // ClassCastException.
            DualModePrinter dmp = (DualModePrinter) printer;
            String wifiName = dmp.getWifiName();
            if (TextUtils.isEmpty(wifiName)) {
                binding.tvWifiName.setText(AppResources.string.wifi_name_placeholder);
            } else {
                binding.tvWifiName.setText(wifiName);
            }

            // The tip stays hidden while fewer than two reconnect taps have added up, and appears
            // from the second one on.
            binding.tvReconfigureTips.setVisibility(reconnectCount < 2 ? View.GONE : View.VISIBLE);
            // The remote-print button is hidden when the stored remote-enable flag is already
            // true. Otherwise it is hidden only for G100 models or printers.
            if (SpUtils.getBoolean("Printer","isRemoteEnable")) {
                binding.btnOpenRemote.setVisibility(View.GONE);
            } else {
                if (PrinterUtils.isG100Model() || PrinterUtils.isG100Printer(printer)) {
                    binding.btnOpenRemote.setVisibility(View.GONE);
                } else {
                    binding.btnOpenRemote.setVisibility(View.VISIBLE);
                }
            }
        } else {
            text.append(getString(AppResources.string.connect_failed_tip_1)).append("\n")
                    .append(getString(AppResources.string.connect_failed_tip_2)).append("\n")
                    .append(getString(AppResources.string.connect_failed_tip_3));

            binding.tvWifiName.setVisibility(View.GONE);
            binding.tvReconfigureTips.setVisibility(View.GONE);
            binding.btnOpenRemote.setVisibility(View.GONE);
        }

        binding.tvMessage.setText(text);
        // This runs after both branches, so for G100 the button ends up hidden whatever was set
        // above.
        if (PrinterUtils.isG100Model() || PrinterUtils.isG100Printer(printer)) {
            binding.btnOpenRemote.setVisibility(View.GONE);
        }
    }

    public void setReconnectListener(ReconnectListener reconnectListener) {
        this.reconnectListener = reconnectListener;
    }

    /**
     * Receives the printer from the failed connection when the user taps reconnect.
     */
    public interface ReconnectListener {
        void onReconnect(BasePrinter printer);
    }
}
