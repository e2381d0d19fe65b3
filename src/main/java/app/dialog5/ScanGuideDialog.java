/*
 * Guide dialog with a close icon and a confirm button; both dismiss it, and only confirm notifies
 * the listener first. It is obtained through newInstance, which checks the class-name tag before
 * creating an instance, and it gets its listener through setListener or the public field.
 */
package app.dialog5;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.dialog4.BaseDialogFragment;
import app.image.NullFallback;
import com.landarix.printer.databinding.ScanGuideDialogBinding;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ScanGuideDialog extends BaseDialogFragment<ScanGuideDialogBinding> {

    public interface ScanGuideListener {
        void onConfirm();
    }

    public static ScanGuideDialog newInstance(FragmentManager fragmentManager) {
        String TAG = ScanGuideDialog.class.getName();
        ScanGuideDialog dialog = (ScanGuideDialog) NullFallback.firstNonNull(fragmentManager.findFragmentByTag(TAG), new ScanGuideDialog());
        dialog.bindManager(fragmentManager, TAG);
        return dialog;
    }

    /**
     * Optional; a null listener makes confirm behave like close.
     */
    public ScanGuideListener listener;

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        ClickUtil.handleClick(view);
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Listener runs first, then dismiss, so both buttons end with dismiss; close just skips the listener.
     */
    @SensorsDataInstrumented
    private void onConfirmClick(View view) {
        ClickUtil.handleClick(view);
        if (listener != null) {
            // Runs before dismiss, while the dialog is still showing.
            listener.onConfirm();
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Wired in onViewCreated, so the buttons respond only once the view and binding exist.
        binding.ivClose.setOnClickListener(this::onCloseClick);
        binding.tvConfirm.setOnClickListener(this::onConfirmClick);
    }

    public void setListener(ScanGuideListener listener) {
        this.listener = listener;
    }
}
