/*
 * Two-button dialog whose cancel and print buttons report to an optional EventListener and then
 * dismiss it. show returns the fragment already registered under the class-name tag, or a new one,
 * bound to the manager.
 */
package dialog;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.dialog4.BaseDialogFragment;
import app.image.NullFallback;

import com.landarix.label.databinding.EmptyElementDialogBinding;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.landarix.yxslib.util.ClickUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class EmptyElementDialog extends BaseDialogFragment<EmptyElementDialogBinding> {

    public interface EventListener {
        void onCancel();
        void onConfirm();
    }

    public static EmptyElementDialog show(FragmentManager manager) {
        String tag = EmptyElementDialog.class.getName();
        // Reuses an instance the manager already holds under this tag, so repeated show calls
        // don't add duplicate fragments.
        EmptyElementDialog dialog = (EmptyElementDialog) NullFallback.firstNonNull(manager.findFragmentByTag(tag), new EmptyElementDialog());
        dialog.bindManager(manager, tag);
        return dialog;
    }

    public EventListener eventListener;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.tvCancel.setOnClickListener(this::onCancelClick);
        // tvPrint maps to onConfirm, so the listener's confirm callback means that print was
        // chosen.
        binding.tvPrint.setOnClickListener(this::onConfirmClick);
    }

    @SensorsDataInstrumented
    private void onCancelClick(View v) {
        ClickUtil.handleClick(v);

        // The listener is optional, and with none set the click only dismisses. The callback runs
        // before dismissDialog, so it executes before the dismissal starts.
        if (eventListener != null) {
            eventListener.onCancel();
        }
        dismissDialog();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View v) {
        ClickUtil.handleClick(v);

        if (eventListener != null) {
            eventListener.onConfirm();
        }
        dismissDialog();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

}
