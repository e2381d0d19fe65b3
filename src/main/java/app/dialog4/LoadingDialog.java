/*
 * Shows a non-dimmed loading overlay with an optional message, an optional close icon and an
 * animation, either with no time limit or ended by a countdown. displayMessage and
 * displayWithCountdown store message, closeable and iconRes, and apply them at once only if
 * binding exists; otherwise onViewCreated applies them through setupWindow. The countdown, the
 * close icon and hide all end in dismiss, which also cancels any countdownTimer. finishListener is
 * reached from a countdown tick when retryEnabled is set, and cancelListener is reached from the
 * close icon.
 */
package app.dialog4;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;

import app.base2.MessageResources;
import app.image.NullFallback;
import com.landarix.basiclib.manager.IntervalTimer;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.basicres.databinding.LoadingDialogBinding;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LoadingDialog extends BaseDialogFragment<LoadingDialogBinding> {

    /**
     * message, closeable and iconRes keep the last requested state, so updateViews can apply it
     * when the view is created after a display call.
     */
    public String message;
    public boolean closeable;
    /**
     * 0 is the unset value, and updateViews maps it to the default animation. The display methods
     * treat -1 as a request for a default.
     */
    public int iconRes;

    public FinishListener finishListener;
    public CancelListener cancelListener;

    /**
     * Replaced on each displayWithCountdown after the previous timer is cancelled, so only the
     * newest countdown can end the dialog.
     */
    public IntervalTimer countdownTimer;

    public LoadingDialog() {
        // Turned off from construction, so back press never closes the overlay. Dismissal comes
        // from dismiss, hide, the close icon or a countdown.
        setCancelable(false);
    }

    /**
     * Lets the anonymous tick listener reach the timer of the outer instance.
     */
    public static IntervalTimer getTimer(LoadingDialog dialog) {
        return dialog.countdownTimer;
    }

    public static FinishListener getFinishListener(LoadingDialog dialog) {
        return dialog.finishListener;
    }

    /** Whether the end of a countdown hands on to the finish (retry) listener. */
    public boolean retryEnabled = true;

    public void setRetryEnabled(boolean enabled) {
        retryEnabled = enabled;
    }

    /**
     * Goes through the overridden dismiss, so it also cancels a running countdown.
     */
    public void hide() {
        dismiss();
    }

    public static LoadingDialog newInstance(FragmentManager fragmentManager) {
        String tag = LoadingDialog.class.getName();
        // Reuses the fragment already registered under the class-name tag, so repeated calls share
        // one dialog.
        LoadingDialog dialog = (LoadingDialog) NullFallback.firstNonNull(fragmentManager.findFragmentByTag(tag), new LoadingDialog());
        dialog.bindManager(fragmentManager, tag);
        return dialog;
    }

    private void bindClick() {
        binding.icon.setOnClickListener(this::onCloseClick);
    }

    private void setupWindow() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Clearing FLAG_DIM_BEHIND keeps the screen behind the overlay at full brightness.
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
        // Applies the state stored by a display call made before the view existed.
        updateViews();
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 2 is the DialogFragment STYLE_NO_FRAME constant, used here with the loading theme.
        setStyle(2, MessageResources.Styles.loading_dialog);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupWindow();
        bindClick();
    }

    public void displayMessageDefault(String message, boolean closeable) {
        // -1 asks displayMessage to choose the icon from configuration.
        displayMessage(message, closeable, -1);
    }

    public void displayMessage(String message, boolean closeable, int iconRes) {
        super.showIfNotShown();
        this.message = message;
        this.closeable = closeable;
        // Any value of 0 or more is kept as given, and 0 later becomes the default animation. For
        // -1, the Config preference tattoo_printer picks the tattoo animation when true and the
        // default animation when false or absent.
        if (iconRes > -1) {
            this.iconRes = iconRes;
        } else {
            boolean printer = SpUtils.getBoolean("Config", "tattoo_printer", Boolean.FALSE);
            if (printer) {
                this.iconRes = MessageResources.Raw.loading_tattoo;
            } else {
                this.iconRes = MessageResources.Raw.loading_default;
            }
        }
        // binding is null before onViewCreated, so the stored values wait for setupWindow.
        if (binding != null) {
            updateViews();
        }
    }

    public void displayWithCountdown(String message, boolean closeable, int iconRes, long timeout) {
        // Cancelling the old timer first stops an earlier countdown from dismissing this newer
        // display.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        countdownTimer = new IntervalTimer();
        super.showIfNotShown();

        this.message = message;
        this.closeable = closeable;
        if (iconRes > -1) {
            this.iconRes = iconRes;
        } else {
            // Unlike displayMessage, a negative iconRes here always selects the default animation
            // and never reads the preference.
            this.iconRes = MessageResources.Raw.loading_default;
        }
        if (binding != null) {
            updateViews();
        }

        // Example: displayWithCountdown("Wait", false, -1, 5) shows "Wait" with the default
        // animation and passes 5 to startSeconds. At the first tick it runs finishListener if
        // retryEnabled is true, then dismisses.
        countdownTimer.startSeconds(timeout, new IntervalTimer.TickListener() {

            // Any tick ends the countdown. The timer is cancelled, then finishListener runs
            // (when retry is enabled), then dismiss.
            @Override
            public void onTick(Long aLong) {
                getTimer(LoadingDialog.this).cancel();
                if (retryEnabled && finishListener != null) {
                    finishListener.onFinish();
                }

                dismiss();
            }

            // On an error the countdown stops and dismiss runs, but finishListener is not called.
            @Override
            public void onError() {
                getTimer(LoadingDialog.this).cancel();

                dismiss();
            }
        });
    }

    /**
     * Cancels any countdown along with super.dismiss.
     */
    @Override
    public void dismiss() {
        super.dismiss();

        // countdownTimer stays null until the first displayWithCountdown, hence the check.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    public final void updateViews() {
        binding.message.setText(message);
        // Only null hides the text, so an empty string still leaves the view visible.
        binding.message.setVisibility(message != null ? View.VISIBLE : View.GONE);
        // The icon is also the view bound to onCloseClick, so with closeable false the user has no
        // close control.
        binding.icon.setVisibility(closeable ? View.VISIBLE : View.GONE);
        // Keeping the 0 mapping here covers a view created before any display call has set
        // iconRes.
        binding.animation.setAnimation(iconRes == 0 ? MessageResources.Raw.loading_default : iconRes);
        binding.animation.playAnimation();
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        ClickUtil.onClick(view);
        // cancelListener runs before dismiss, and the click is reported to the analytics helper
        // last.
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public interface FinishListener {

        void onFinish();
    }

    public interface CancelListener {

        void onCancel();
    }
}
