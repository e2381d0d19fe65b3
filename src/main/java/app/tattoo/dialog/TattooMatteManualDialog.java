/*
 * Bottom dialog with a single confirm button that only closes it. show reuses the instance already
 * registered under the class name. The button listener is attached in onViewCreated, once the
 * binding exists.
 */
package app.tattoo.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.landarix.image.databinding.TattoMatteManualDialogBinding;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.dialog4.BottomDialogBase;
import app.image.NullFallback;

public class TattooMatteManualDialog extends BottomDialogBase<TattoMatteManualDialogBinding> {

    /**
     * A new instance is built on each call but used only when no fragment with this tag is found.
     */
    public static TattooMatteManualDialog show(FragmentManager fm) {
        TattooMatteManualDialog dialog;
        String TAG = TattooMatteManualDialog.class.getName();
        dialog = (TattooMatteManualDialog) NullFallback.firstNonNull(fm.findFragmentByTag(TAG), new TattooMatteManualDialog());
        dialog.bindManager(fm, TAG);
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindListeners();
    }

    private void bindListeners() {
        binding.btnConfirm.setOnClickListener(this::onCloseClick);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        // Closes the dialog, then reports the click to the analytics helper.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
