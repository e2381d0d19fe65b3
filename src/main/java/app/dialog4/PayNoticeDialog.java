/*
 * Non-cancelable payment notice: the action button dismisses it and reports the click, and back
 * press and outside touches are both off.
 */
package app.dialog4;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.image.NullFallback;
import com.landarix.basicres.databinding.PayNoticeDialogBinding;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Tagged by simple class name and reused when already registered. setCancelable(false) runs in the
 * constructor.
 */
public class PayNoticeDialog extends BaseDialogFragment<PayNoticeDialogBinding> {

    public PayNoticeDialog() {
        setCancelable(false);
    }

    public static PayNoticeDialog newInstance(FragmentManager fragmentManager) {
        // getSimpleName, unlike the getName used by the other dialogs here, so the tag is just
        // "PayNoticeDialog".
        String tag = PayNoticeDialog.class.getSimpleName();
        PayNoticeDialog dialog = (PayNoticeDialog) NullFallback.firstNonNull(fragmentManager.findFragmentByTag(tag), new PayNoticeDialog());
        dialog.bindManager(fragmentManager, tag);
        return dialog;
    }

    private void bindClick() {
        binding.actionButton.setOnClickListener(this::onConfirmClick);
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindClick();

        if (getDialog() != null) {
            // Outside touches are handled separately from the constructor's setCancelable(false).
            getDialog().setCanceledOnTouchOutside(false);
        }
    }
}
