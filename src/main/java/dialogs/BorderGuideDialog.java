/*
 * A first-use guide dialog for note borders that loops a raw animation until the user taps the OK
 * button. The dialog cannot be cancelled, so that button is the path that closes it here. Tapping
 * it writes false to the "noteFirstUseBorderGuide" preference, dismisses the dialog and then calls
 * the optional DismissListener. On start the window is made full width, and when the view is
 * created it is centred and lifted slightly above the middle.
 */
package dialogs;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;

import app.dialog4.BaseDialogFragment;
import app.image.NullFallback;
import app.note.config.NotePreferences;
import app.note.config.ResourceIds;

import com.landarix.note.databinding.NoteBorderGuideDialogBinding;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 笔记边框首次使用引导弹窗
 */
public class BorderGuideDialog extends BaseDialogFragment<NoteBorderGuideDialogBinding> {

    public DismissListener dismissListener;

    public static BorderGuideDialog show(FragmentManager fragmentManager) {
        String tag = BorderGuideDialog.class.getName();
        // An existing fragment under the class-name tag is reused, so repeated calls do not stack
        // copies. A new instance is made only when the lookup returns nothing.
        BorderGuideDialog dialog = (BorderGuideDialog) NullFallback.firstNonNull(fragmentManager.findFragmentByTag(tag), new BorderGuideDialog());
        dialog.bindManager(fragmentManager, tag);
        return dialog;
    }

    private void bindListeners() {
        binding.tvOk.setOnClickListener(this::onDismissClick);
    }

    @SensorsDataInstrumented
    private void onDismissClick(View view7) {
        // The preference is written before dismiss, and the listener is called only after dismiss
        // has been requested.
        NotePreferences.setPreference("noteFirstUseBorderGuide", Boolean.FALSE);
        dismiss();
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view7);
    }

    private void playAnimation() {
        binding.animGuide.setAnimation(ResourceIds.raw.note_border_guide);
        // INFINITE with RESTART makes the animation jump back to its first frame on each loop
        // rather than playing in reverse.
        binding.animGuide.setRepeatCount(ValueAnimator.INFINITE);
        binding.animGuide.setRepeatMode(ValueAnimator.RESTART);
        binding.animGuide.playAnimation();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-cancellable dialog ignores the back key and outside taps.
        setCancelable(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The 50 ms delay defers the animation until the view has been laid out. Each resume sets
        // the animation resource again and restarts it from the beginning.
        binding.animGuide.postDelayed(this::playAnimation, 50);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            getDialog().getWindow().setAttributes(params);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.gravity = Gravity.CENTER;
            // The offset is negative half the status bar height. For example, a 48 px bar gives y
            // = -24, which raises the centred window by 24 px.
            params.y = -SystemBarUtils.getStatusBarHeight(getContext()) / 2;
            getDialog().getWindow().setAttributes(params);
        }
        bindListeners();
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public interface DismissListener {
        void onDismiss();
    }

}
