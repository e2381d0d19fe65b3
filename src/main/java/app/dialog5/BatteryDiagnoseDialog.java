/*
 * Shows a non-cancelable dialog that loops a battery animation and offers one close icon. It is
 * centered and lifted by half the status bar height. newInstance supplies the instance under the
 * class-name tag, and the caller sets a listener. A close tap only forwards to that listener, so
 * ending the dialog is up to the code that receives it.
 */
package app.dialog5;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.dialog4.BaseDialogFragment;
import app.image.NullFallback;
import com.landarix.printer.databinding.BatteryDiagnoseDialogBinding;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class BatteryDiagnoseDialog extends BaseDialogFragment<BatteryDiagnoseDialogBinding> {

    public interface BatteryDiagnoseListener {
        void onConfirm();
    }

    public static BatteryDiagnoseDialog newInstance(FragmentManager fragmentManager) {
        String TAG = BatteryDiagnoseDialog.class.getName();
        // NullFallback.firstNonNull receives the fragment already registered under this tag
        // (possibly null) and a fresh instance. The result is cast, so this tag must only ever
        // hold this class.
        BatteryDiagnoseDialog dialog = (BatteryDiagnoseDialog) NullFallback.firstNonNull(fragmentManager.findFragmentByTag(TAG), new BatteryDiagnoseDialog());
        dialog.bindManager(fragmentManager, TAG);
        return dialog;
    }

    public BatteryDiagnoseListener listener;

    private void bindClickListeners() {
        // The only button calls onCloseClick, which notifies the listener but never calls dismiss.
        binding.closeIcon.setOnClickListener(this::onCloseClick);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        ClickUtil.handleClick(view);
        if (listener != null) {
            listener.onConfirm();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With this off, back presses and outside taps do not close the dialog.
        setCancelable(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The start is posted to the view's queue 50 ms after resume instead of being run here
        // directly.
        binding.batteryAnimation.postDelayed(this::startAnimation, 50);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getDialog().getWindow() != null) {
            WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
            attributes.gravity = Gravity.CENTER;
            int statusBarHeight = SystemBarUtils.getStatusBarHeight(getContext());
            // A negative y moves the centered window up: a 48 px status bar gives y = -24.
            attributes.y = -(statusBarHeight / 2);
            getDialog().getWindow().setAttributes(attributes);
        }

        bindClickListeners();
    }

    public final void startAnimation() {
        // The dialog may have closed in the 50 ms since its resume (a quick check): its views are gone.
        if (binding == null) return;
        // -1 equals ValueAnimator.INFINITE, so together with RESTART the animation keeps replaying
        // from the start.
        binding.batteryAnimation.setRepeatCount(-1);
        binding.batteryAnimation.setRepeatMode(ValueAnimator.RESTART);
        binding.batteryAnimation.playAnimation();
    }

    public void setListener(BatteryDiagnoseListener listener) {
        this.listener = listener;
    }
}
