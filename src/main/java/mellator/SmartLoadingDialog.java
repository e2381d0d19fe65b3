/*
 * Shows a non-cancelable loading dialog with an optional animation, a cancel button and a text. A
 * text containing "%d%%" is treated as a format, and a simulated counter runs on a main-thread
 * Handler, filling in the number every 50 ms. Each step adds ceil(99 / (3000 / 50)) = ceil(1.65) =
 * 2, so the text goes 0, 2, 4 … 98, then 99 after 50 ticks (about 2.5 s), and stops there. The
 * dialog does not dismiss itself; it closes on a cancel tap or a call to stopProgressAndDismiss.
 * Setters apply at once when the binding exists and are otherwise stored for bindViews. The
 * counter is stopped on cancel, on a switch to plain text and in onDestroyView, so no tick writes
 * to views that are gone.
 */
package mellator;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.landarix.scan.databinding.SmartLoadingDialogBinding;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.base2.MessageResources;

import app.dialog4.BaseDialogFragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.image.NullFallback;

public class SmartLoadingDialog extends BaseDialogFragment<SmartLoadingDialogBinding> {
    /**
     * The counter is capped below 100, so the text never claims completion on its own.
     */
    private static final int MAX_PROGRESS = 99;
    /**
     * Used only to work out the step size, with PROGRESS_INTERVAL as the number of ticks.
     */
    private static final long AUTO_DISMISS_DELAY = 3000;
    private static final long PROGRESS_INTERVAL = 50;
    private boolean cancelVisible = true;
    private String progressText;
    private CancelListener cancelListener;
    /**
     * Bound to the main Looper so every tick updates views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int progress = 0;
    private int animGuideRes;

    /**
     * Holds the scheduled tick chain so removeCallbacks can cancel it; it stays set after the
     * count reaches 99, and removing it then does nothing.
     */
    private Runnable progressRunnable;

    public static SmartLoadingDialog obtain(FragmentManager fragmentManager, String tag) {
        SmartLoadingDialog dialog =
                (SmartLoadingDialog) NullFallback.firstNonNull(fragmentManager.findFragmentByTag(tag),
                        new SmartLoadingDialog());
        dialog.bindManager(fragmentManager, tag);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, MessageResources.style.CommonDialog);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews();
        // The Dialog from getDialog() is made non-cancelable, so the back key and outside touches do not
        // cancel it.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setCancelable(false);
        }
    }

    private void bindViews() {
        if (animGuideRes != 0) {
            binding.animLoadingView.setAnimation(animGuideRes);
            binding.animLoadingView.playAnimation();
        }
        if (!TextUtils.isEmpty(progressText)) {
            // A format text starts the counter from 0 instead of being shown literally.
            if (isPercentFormat(progressText)) {
                startProgressAnimation();
            } else {
                binding.tvLoading.setText(progressText);
            }
        }
        binding.tvCancel.setVisibility(cancelVisible ? View.VISIBLE : View.GONE);
        binding.tvCancel.setOnClickListener(this::onCancelClick);

    }

    private void updateProgressText(int progress) {
        if (binding == null || TextUtils.isEmpty(progressText)) return;
        // For example, "Loading %d%%" with 42 gives "Loading 42%".
        binding.tvLoading.setText(String.format(progressText, progress));
    }

    @SensorsDataInstrumented
    private void onCancelClick(View view) {
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
        stopProgressAndDismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void setAnimGuideRes(int animGuideRes) {
        this.animGuideRes = animGuideRes;
        // Before the view exists the value is only stored for bindViews; passing 0 later does not
        // stop an animation that is already playing.
        if (binding != null && animGuideRes != 0) {
            binding.animLoadingView.setAnimation(animGuideRes);
            binding.animLoadingView.playAnimation();
        }
    }

    public void setCancelVisible(boolean cancelVisible) {
        this.cancelVisible = cancelVisible;
        if (binding != null) {
            binding.tvCancel.setVisibility(cancelVisible ? View.VISIBLE : View.GONE);
        }
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * Setting a new format text restarts the count from 0, while plain text stops the counter
     * before replacing the text.
     */
    public void setProgressText(String progressText) {
        this.progressText = progressText;
        if (binding != null && !TextUtils.isEmpty(progressText)) {
            if (isPercentFormat(progressText)) {
                startProgressAnimation();
            } else {
                stopProgressAnimation();
                binding.tvLoading.setText(progressText);
            }
        }
    }

    public void stopProgressAndDismiss() {
        stopProgressAnimation();
        super.dismiss();
    }

    private boolean isPercentFormat(String text) {
        // Only the exact sequence "%d%%" counts as a format, so "%d %%" is shown as it stands.
        return text != null && text.contains("%d%%");
    }

    private void startProgressAnimation() {
        // Any earlier chain is cancelled first so that only one tick chain ever advances progress.
        stopProgressAnimation();
        progress = 0;
        // The 0 value shows at once; the first step comes one interval later.
        updateProgressText(progress);
        progressRunnable = new Runnable() {
            @Override
            public void run() {
                // A null binding ends the chain without rescheduling it.
                if (binding == null) return;
                if (progress < MAX_PROGRESS) {
                    // Math.min clamps the last step, so 98 + 2 becomes 99 and the chain then stops
                    // posting.
                    progress = Math.min(progress + (int) Math.ceil((double) MAX_PROGRESS / (AUTO_DISMISS_DELAY / (double) PROGRESS_INTERVAL)), MAX_PROGRESS);
                    updateProgressText(progress);
                    // 继续下一帧
                    handler.postDelayed(this, PROGRESS_INTERVAL);
                }
            }
        };
        handler.postDelayed(progressRunnable, PROGRESS_INTERVAL);
    }

    private void stopProgressAnimation() {
        if (progressRunnable != null) {
            handler.removeCallbacks(progressRunnable);
            progressRunnable = null;
        }
    }

    @Override
    public void onDestroyView() {
        // The counter is stopped before the base view teardown so no later tick writes to the
        // destroyed view.
        stopProgressAnimation();
        super.onDestroyView();
    }

    public interface CancelListener {
        void onCancel();
    }
}
