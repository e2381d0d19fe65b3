/*
 * Shows a loading dialog that back presses and outside touches cannot close. A tap on its
 * container dismisses it and then notifies an optional CancelListener. newInstance looks the
 * dialog up by its class-name tag, so one manager reuses one instance, and it binds that manager
 * for the inherited show methods. Once the view exists, the window is centred and shifted
 * vertically by half the status bar height.
 */
package app.dialog4;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;

import app.base2.MessageResources;
import app.image.NullFallback;
import com.landarix.basicres.databinding.AiLoadingDialogBinding;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AiLoadingDialog extends BaseDialogFragment<AiLoadingDialogBinding> {

    /**
     * Called after a container tap dismisses the dialog; when null, the tap only dismisses.
     */
    public CancelListener cancelListener;


    /**
     * Returns the fragment already registered under the class-name tag, or a new dialog if there
     * is none, so repeated calls on one manager give the same instance. Either way the manager and
     * tag are bound here.
     */
    public static AiLoadingDialog newInstance(FragmentManager fm) {
        String tag = AiLoadingDialog.class.getName();
        AiLoadingDialog dialog = (AiLoadingDialog) NullFallback.firstNonNull(fm.findFragmentByTag(tag),
                new AiLoadingDialog());
        dialog.bindManager(fm, tag);
        return dialog;
    }


    @Override
    public void showIfNotShown() {
        super.showIfNotShown();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside touches do not close the dialog; the container click wired in
        // bindListeners is the only way out.
        setCancelable(false);
        // Replaces the theme set by the base onCreate, which runs first.
        setStyle(STYLE_NO_FRAME, MessageResources.Themes.aiLoadingTheme);
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getDialog().getWindow() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.gravity = Gravity.CENTER;
            // Vertical offset of minus half the status bar height; a 48 px status bar gives y =
            // -24.
            params.y = -(SystemBarUtils.getStatusBarHeight(getContext()) / 2);
            getDialog().getWindow().setAttributes(params);
        }
        bindListeners();
    }


    private void bindListeners() {
        binding.container.setOnClickListener(this::onCancelClicked);
    }


    @SensorsDataInstrumented
    private void onCancelClicked(View v) {
        dismiss();
        // onCancel is called whether or not dismiss dismissed anything; a null listener is skipped.
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }


    public interface CancelListener {

        void onCancel();

    }

}
