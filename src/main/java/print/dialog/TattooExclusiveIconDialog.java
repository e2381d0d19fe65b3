/*
 * Offers tattoo-printer users a switch to a tattoo-specific launcher entry, then follows up with a
 * second dialog. shouldShow gates the offer, show reuses or creates the fragment under its
 * class-name tag, and onViewCreated sizes the window, records a display event and captures the
 * parent fragment manager and activity. Confirm records a click, dismisses and opens a restart tip
 * whose result enables the tattoo splash component and may restart the app. Cancel dismisses and
 * opens a switch tip instead.
 */
package print.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.landarix.basiclib.util.ActivityStack;
import com.landarix.basiclib.util.ComponentUtils;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.printer.databinding.TattooExclusiveIconDialogBinding;
import com.landarix.sensors.model.AppElementClickEvent;
import com.landarix.sensors.model.AppElementDisplayEvent;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.image.NullFallback;
import app.support.ConfigStore;
import app.core.AppContext;
import app.printer2.PrinterUtils;
import app.dialog4.BaseDialogFragment;
import app.dialog4.MessageDialog;

import printer.R;

public class TattooExclusiveIconDialog extends BaseDialogFragment<TattooExclusiveIconDialogBinding> {

    /**
     * Captured in onViewCreated so the follow-up tips can still be shown after this dialog is
     * dismissed. It is null before that, and then both tips are skipped.
     */
    @Nullable
    public FragmentManager fragmentManager2;

    /**
     * Activity used to enable the component; onRestartTipResult falls back to the current activity
     * once this one is no longer active.
     */
    @Nullable
    public Activity activity;

    public static TattooExclusiveIconDialog show(FragmentManager manager) {
        final String tag = TattooExclusiveIconDialog.class.getName();
        TattooExclusiveIconDialog dialog = (TattooExclusiveIconDialog) NullFallback.firstNonNull(manager.findFragmentByTag(tag), new TattooExclusiveIconDialog());
        dialog.bindManager(manager, tag);
        return dialog;
    }

    private void bindClickListeners() {
        binding.btnChangeNow.setOnClickListener(this::onConfirmClick);
        binding.btnNotNow.setOnClickListener(this::onCancelClick);
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View view) {
        ClickUtil.recordClick(view);
        // The click is tracked before dismissing, and the tip opens after dismiss through the
        // captured fragment manager.
        trackIconClick();
        dismiss();
        showRestartTip();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCancelClick(View view) {
        ClickUtil.recordClick(view);
        dismiss();
        showSwitchTip();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void showRestartTip() {
        if (fragmentManager2 == null) {
            return;
        }
        MessageDialog dialog = new MessageDialog.Builder(fragmentManager2, "TattooIconRestartTipDialog")
                .setContentText(R.string.tattoo_icon_restart_tip)
                .setTwoButtonMode(false)
                .setRightButtonBold(true)
                .setRightButtonText(R.string.tattoo_icon_restart_button)
                .getDialog();
        dialog.setResultCallback(this::onRestartTipResult);
        dialog.showIfNotShown();
    }

    /**
     * Runs on any result of the restart tip. The config flag and component are set whenever an
     * active activity is found, the app restarts only when the result is true, and with no active
     * activity nothing is stored.
     */
    public final void onRestartTipResult(Boolean success) {
        Activity _activity = activity;
        if (!ActivityStack.getInstance().isActive(_activity)) {
            _activity = ActivityStack.getInstance().currentActivity;
        }
        if (!ActivityStack.getInstance().isActive(_activity)) {
            return;
        }

        ConfigStore.putValue("tattoo_desktop_icon_enabled", true);
        ComponentUtils.setEnabledComponent(_activity, "com.landarix.phomemo.SplashActivityTattoo");

        if (success) {
            restartMainApp();
        }
    }

    private void restartMainApp() {
        // Every activity is finished first. NEW_TASK is required because navigation starts from
        // the application context rather than from an activity.
        ActivityStack.getInstance().finishAll();
        ARouter.getInstance().build("/App/Main")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation(AppContext.appContext);
    }

    public final void showSwitchTip() {
        if (fragmentManager2 == null) {
            return;
        }
        MessageDialog dialog = new MessageDialog.Builder(fragmentManager2, "TattooIconSwitchTipDialog")
                .setContentText(R.string.tattoo_icon_switch_tip)
                .setTwoButtonMode(false)
                .setRightButtonText(R.string.tattoo_icon_switch_button)
                .getDialog();
        dialog.showIfNotShown();
    }

    /**
     * All four checks must pass: tattoo printer, special or simulated printer, the shown flag
     * still false (false when never stored), and the tattoo splash component not already enabled.
     */
    public static boolean shouldShow(@NonNull Activity activity) {
        if (!PrinterUtils.isTattooPrinter()) {
            return false;
        }
        if (!PrinterUtils.isSpecialOrSimulated()) {
            return false;
        }
        boolean dialogShown = SpUtils.getBoolean("Printer", "tattooExclusiveIconDialogShown", Boolean.FALSE).booleanValue();
        if (dialogShown) {
            return false;
        }
        return !TextUtils.equals(ComponentUtils.getEnabledComponent(activity), "com.landarix.phomemo.SplashActivityTattoo");
    }

    public static void showIfNeeded(@NonNull FragmentActivity activity) {
        // Does not consult shouldShow itself; it shows whenever called.
        show(activity.getSupportFragmentManager()).showIfNotShown();
    }

    public final void trackIconClick() {
        // Records the click on the change-icon popup; trackIconDisplay records its display with
        // the same type, name and title.
        AppElementClickEvent event = new AppElementClickEvent();
        event.setElementType("popup");
        event.setElementName("change_icon");
        event.setElementTitle("更换图标");
        AppElementClickEvent.trackEvent(event);
    }

    public final void trackIconDisplay() {
        AppElementDisplayEvent display = new AppElementDisplayEvent();
        display.setElementType("popup");
        display.setElementName("change_icon");
        display.setElementTitle("更换图标");
        display.track();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Captured here because the tip dialogs need them after this fragment has been dismissed.
        fragmentManager2 = getParentFragmentManager();
        activity = getActivity();

        // Centers the window and raises it by half the status bar height using integer division,
        // so 75 px gives y = -37. Its width is the screen width minus 32dp.
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.y = -(SystemBarUtils.getStatusBarHeight(requireContext()) / 2);
            layoutParams.width = SystemBarUtils.getScreenWidth() - SystemBarUtils.dpToPx(32.0F);
            getDialog().getWindow().setAttributes(layoutParams);
        }

        // The display event is recorded once per view creation, before the buttons are wired.
        trackIconDisplay();

        bindClickListeners();
    }
}
