/*
 * A dialog that cannot be cancelled and has a single confirm button. A tap runs the stored
 * callback, if one is set, and then dismisses. showWithCallback replaces the callback before
 * showing, so the last caller's callback is the one that runs.
 */
package app.dialog5;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.dialog4.BaseDialogFragment;
import com.landarix.printer.databinding.LocationPermissionDialogBinding;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.image.NullFallback;

public class LocationPermissionDialog extends BaseDialogFragment<LocationPermissionDialogBinding> {
    public Runnable confirmCallback;

    /**
     * Returns the fragment already attached under this tag if there is one, so a pending callback
     * can be replaced by the next show.
     */
    public static LocationPermissionDialog newInstance(FragmentManager fm) {
        String tag = LocationPermissionDialog.class.getName();
        LocationPermissionDialog dialog = (LocationPermissionDialog) NullFallback.firstNonNull(fm.findFragmentByTag(tag), new LocationPermissionDialog());
        dialog.bindManager(fm, tag);
        return dialog;
    }

    private void bindClick() {
        binding.btnConfirm.setOnClickListener(this::onConfirmClick);
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View v) {
        ClickUtil.onViewClick(v);

        // A missing callback is allowed; the tap then goes straight to dismiss.
        if (confirmCallback != null) {
            confirmCallback.run();
        }

        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Back presses and taps outside do not close the dialog, so the confirm button is the only way
     * out.
     */
    public LocationPermissionDialog() {
        setCancelable(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindClick();
    }

    public void setConfirmCallback(Runnable confirmCallback) {
        this.confirmCallback = confirmCallback;
    }

    public void showWithCallback(Runnable callback) {
        // Set before showing, so a tap can never run a callback from an earlier request. Passing
        // null leaves the tap as a plain dismiss.
        confirmCallback = callback;
        super.showIfNotShown();
    }
}
