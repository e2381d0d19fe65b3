/*
 * Bottom dialog offering reconfigure or cancel. Cancel dismisses it. The reconfigure button calls
 * onConfirmClick, which only notifies the listener, so on that path the listener is responsible
 * for closing. newInstance checks the class-name tag before creating an instance, then binds it to
 * the manager.
 */
package app.dialog5;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.dialog4.BottomDialogBase;
import app.image.NullFallback;
import com.landarix.printer.databinding.ReconfigureDialogBinding;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ReconfigureDialog extends BottomDialogBase<ReconfigureDialogBinding> {

    public interface ReconfigureListener {
        void onConfirm();
    }

    public static ReconfigureDialog newInstance(FragmentManager fragmentManager) {
        String TAG = ReconfigureDialog.class.getName();
        ReconfigureDialog dialog = (ReconfigureDialog) NullFallback.firstNonNull(fragmentManager.findFragmentByTag(TAG), new ReconfigureDialog());
        dialog.bindManager(fragmentManager, TAG);
        return dialog;
    }

    /**
     * Optional; when it is null, a reconfigure tap has no effect beyond ClickUtil and analytics.
     */
    public ReconfigureListener listener;

    /**
     * Confirm leaves the dialog open; only cancel calls dismiss.
     */
    @SensorsDataInstrumented
    private void onConfirmClick(View view) {
        ClickUtil.handleClick(view);
        if (listener != null) {
            listener.onConfirm();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCancelClick(View view) {
        ClickUtil.handleClick(view);
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // btnReconfigure drives the confirm action, and btnCancel is the only control here that
        // dismisses.
        binding.btnReconfigure.setOnClickListener(this::onConfirmClick);
        binding.btnCancel.setOnClickListener(this::onCancelClick);
    }

    /**
     * Must be set before the user taps reconfigure, or that tap goes unheard; a later call
     * replaces the earlier listener.
     */
    public void setListener(ReconfigureListener listener) {
        this.listener = listener;
    }
}
