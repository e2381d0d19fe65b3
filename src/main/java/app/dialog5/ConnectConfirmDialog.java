/*
 * Asks the user to confirm and runs a one-shot Runnable on confirm. Callers get the instance from
 * newInstance and call setConfirmCallback, which requests showing and stores the action. Confirm
 * runs the action, clears it and dismisses; cancel dismisses without running it.
 */
package app.dialog5;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.dialog4.BaseDialogFragment;
import app.image.NullFallback;
import com.landarix.printer.databinding.ConnectConfirmDialogBinding;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ConnectConfirmDialog extends BaseDialogFragment<ConnectConfirmDialogBinding> {

    public static ConnectConfirmDialog newInstance(FragmentManager fragmentManager) {
        String TAG = ConnectConfirmDialog.class.getName();
        ConnectConfirmDialog dialog = (ConnectConfirmDialog) NullFallback.firstNonNull(fragmentManager.findFragmentByTag(TAG), new ConnectConfirmDialog());
        dialog.bindManager(fragmentManager, TAG);
        return dialog;
    }

    /**
     * Null means there is nothing to run. It is cleared after one run and replaced on each
     * setConfirmCallback call.
     */
    public Runnable callback;

    @SensorsDataInstrumented
    private void onCancelClick(View view) {
        ClickUtil.handleClick(view);
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View view) {
        ClickUtil.handleClick(view);
        if (callback != null) {
            callback.run();
            // Cleared so that a second confirm tap before the dismiss completes does not run the
            // action again.
            callback = null;
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.tvCancel.setOnClickListener(this::onCancelClick);
        binding.tvConfirm.setOnClickListener(this::onConfirmClick);
    }

    public void setConfirmCallback(Runnable callback) {
        // Calling this is what shows the dialog; each call replaces any callback not yet run.
        super.showIfNotShown();
        this.callback = callback;
    }
}
