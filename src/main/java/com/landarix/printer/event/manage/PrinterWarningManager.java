/*
 * Shows printer-status warnings as dialogs, holding the current one and a separate low-power
 * dialog in static fields shared by every activity. checkPrinterStatus and
 * checkPrinterStatusSimple read the connected printer's flags in a fixed priority order: cutter,
 * cover, power saving, paper, then overheat. The first match goes to showWarning or
 * showLackPaperWarning and is reported to analytics with the printer model. When no flag is set,
 * the current status warning is dismissed. If the activity's fragment state is already saved,
 * showing waits for the next onResume. Dismiss listeners and every show or dismiss refresh
 * warningVisible; because that uses LiveData.setValue, these calls must run on the main thread.
 */
package com.landarix.printer.event.manage;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import analytics2.Analytics;
import common.ToastUtils;
import app.printer3.PrinterManager;
import printer3.BasePrinter;
import printer3.CenteredPrinter;
import printer3.PrinterBase;
import app.dialog4.BaseDialogFragment;
import app.dialog4.MessageDialog;
import lackpaper.LackPaperDialog;
import res.R;
import printer.status.PrinterEventListener;
import app.printer2.PrinterUtils;

import com.landarix.printer.event.view.activity.LackPaperSolutionActivity;
import com.landarix.printer.guide.view.activity.LaunchGuideActivity;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import java.util.HashMap;

public class PrinterWarningManager {

    /**
     * Low-power dialog, kept apart from warningDialog so it can show at the same time as a status
     * warning.
     */
    public static BaseDialogFragment<?> powerDialog;
    /**
     * Kind of warning held by warningDialog. The show methods treat a non-null value as proof that
     * warningDialog is also non-null.
     */
    public static Warning warning;
    /**
     * Is not cleared on dismissal, so it can still point at a closed dialog while warning is null.
     */
    public static BaseDialogFragment<?> warningDialog;

    /**
     * True while either powerDialog or warningDialog is showing.
     */
    public static MutableLiveData<Boolean> warningVisible = new MutableLiveData<>(Boolean.FALSE);

    /**
     * The identity check makes a stale dialog's dismissal ignored once a newer dialog has replaced
     * it. powerDialog itself is kept.
     */
    public static void onPowerDismissed(BaseDialogFragment d) {
        if (powerDialog == d) {
            updateWarningVisible();
        }
    }

    /**
     * Clearing warning lets the next status check show the same kind of warning again.
     */
    public static void onWarningDismissed(BaseDialogFragment d) {
        if (warningDialog == d) {
            warning = null;
            updateWarningVisible();
        }
    }

    /**
     * Same behaviour as onWarningDismissed; it is the listener attached to the lack-paper dialog.
     */
    public static void onLackPaperDismissed(BaseDialogFragment d) {
        if (warningDialog == d) {
            warning = null;
            updateWarningVisible();
        }
    }

    public static void updateWarningVisible() {
        warningVisible.setValue(
                (powerDialog != null && powerDialog.isShowing())
                        || (warningDialog != null && warningDialog.isShowing()));
    }

    /**
     * Same priority chain as checkPrinterStatus, but with no allowsUiUpdate gate and no
     * model-specific paper rules. If the printer is disconnected, it returns and leaves any open
     * dialog as it is. For example, cover open plus paper missing shows only the cover warning.
     */
    public static void checkPrinterStatusSimple(FragmentActivity activity) {
        if (!PrinterManager.isPrinterConnected()) {
            return;
        }

        BasePrinter printer = PrinterManager.printer;
        if (printer instanceof CenteredPrinter && ((CenteredPrinter) printer).isCentered()) {
            showWarning(Warning.PRESS_CUTTER, activity, R.string.press_cutter_title, R.string.press_cutter_message);
            reportAbnormal("ac_Abnormal_Cut", printer.getModel());
        } else if (printer.isCoverOpen()) {
            showWarning(Warning.OPEN_COVER, activity, R.string.open_cover_title, R.string.open_cover_message);
            reportAbnormal("ac_Abnormal_Covered", printer.getModel());
        } else if (printer instanceof PrinterBase && ((PrinterBase) printer).isPowerSaving()) {
            showWarning(Warning.RIBBON_TAPE_ERROR, activity, R.string.ribbon_tape_error_title, R.string.ribbon_tape_error_message);
            reportAbnormal("ac_Abnormal_Carbon", printer.getModel());
        } else if (printer.isPaperMissing()) {
            showLackPaperWarning(activity);
            reportAbnormal("ac_Abnormal_Paper", printer.getModel());
        } else if (printer.isOverheated()) {
            showWarning(Warning.OVER_HEAD, activity, R.string.over_head_title, R.string.over_head_message);
            reportAbnormal("ac_Abnormal_Tempreture", printer.getModel());
        } else {
            // Dismisses any kind of status warning, but never the low-power dialog.
            dismissWarning(null);
        }
    }

    /**
     * When a branch below is suppressed, nothing is shown and nothing is dismissed, so an existing
     * warning stays open. Later conditions such as overheat are not checked, because the else-if
     * chain has already matched.
     */
    public static void checkPrinterStatus(FragmentActivity activity) {
        if (!PrinterManager.isPrinterConnected()) {
            return;
        }

        BasePrinter printer = PrinterManager.printer;
        if (printer instanceof CenteredPrinter && ((CenteredPrinter) printer).isCentered()) {
            showWarning(Warning.PRESS_CUTTER, activity, R.string.press_cutter_title, R.string.press_cutter_message);
            reportAbnormal("ac_Abnormal_Cut", printer.getModel());
        } else if (printer.isCoverOpen()) {
            // Only activities that implement PrinterEventListener can refuse the cover warning,
            // through allowsUiUpdate.
            if (activity instanceof PrinterEventListener
                    && !((PrinterEventListener) activity).allowsUiUpdate()) {
                // 此时的盖子状态不能影响到界面显示
            } else {
                showWarning(Warning.OPEN_COVER, activity, R.string.open_cover_title, R.string.open_cover_message);
                reportAbnormal("ac_Abnormal_Covered", printer.getModel());
            }
        } else if (printer instanceof PrinterBase && ((PrinterBase) printer).isPowerSaving()) {
            showWarning(Warning.RIBBON_TAPE_ERROR, activity, R.string.ribbon_tape_error_title, R.string.ribbon_tape_error_message);
            reportAbnormal("ac_Abnormal_Carbon", printer.getModel());
        } else if (printer.isPaperMissing()) {
            // Three paper-warning suppressions are tried in order. For example, a special model
            // with a current task, insufficient paper width and a listener activity that is not
            // LaunchGuideActivity shows nothing. On LaunchGuideActivity it shows the dialog.
            if (activity instanceof PrinterEventListener
                    && !((PrinterEventListener) activity).allowsUiUpdate()) {
                // 此时的缺纸状态不能影响到界面显示
            } else if (PrinterUtils.isSpecialOrSimulated()
                    && !PrinterManager.printer.hasCurrentTask()) {
                // 此类机型无打印任务时不提示缺纸
            } else if (activity instanceof PrinterEventListener
                    && PrinterUtils.isSpecialOrSimulated()
                    && !PrinterUtils.isPaperWidthSufficient()
                    && !(activity instanceof LaunchGuideActivity)) {
                // 此类机型纸张宽度不足时不提示缺纸，新手引导页除外
            } else {
                showLackPaperWarning(activity);
                reportAbnormal("ac_Abnormal_Paper", printer.getModel());
            }
        } else if (printer.isOverheated()) {
            showWarning(Warning.OVER_HEAD, activity, R.string.over_head_title, R.string.over_head_message);
            reportAbnormal("ac_Abnormal_Tempreture", printer.getModel());
        } else {
            dismissWarning(null);
        }
    }

    public static void showLackPaperWarning(@NonNull FragmentActivity activity) {
        // Same kind on the same activity is a no-op; the same kind on a different activity is
        // replaced by a dialog on the new one.
        if (warning == Warning.LACK_PAPER && warningDialog.getActivity() == activity) {
            // 相同界面已开启相同警告，无需重复弹出
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // A transaction after state save would fail, so showing is deferred. On resume the full
        // checkPrinterStatus runs again, not just the paper check.
        if (fragmentManager.isStateSaved()) {
            showWarningWhenResumed(activity);
            return;
        }

        // Must come before warning is assigned, because dismissWarning resets warning to null.
        dismissWarning(null);
        warning = Warning.LACK_PAPER;
        LackPaperDialog lackPaperDialog = LackPaperDialog.create(fragmentManager);
        lackPaperDialog.setSolutionAction(
                () -> showLackPaperSolution(fragmentManager, activity));
        warningDialog = lackPaperDialog;
        // A dismiss listener that the dialog already carries is kept.
        if (lackPaperDialog.getDismissListener() == null) {
            // 关闭警告后重置警告状态
            warningDialog.setDismissListener(dialog -> onLackPaperDismissed(dialog));
        }
        warningDialog.showIfNotShown();
        updateWarningVisible();
    }

    public static void showWarning(Warning warning,
                                   @NonNull FragmentActivity activity,
                                   @StringRes int topTitleResId,
                                   @StringRes int topTextResId) {
        // Relies on warningDialog being non-null whenever the stored warning matches.
        if (PrinterWarningManager.warning == warning
                && warningDialog.getActivity() == activity) {
            // 相同界面已开启相同警告，无需重复弹出
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager.isStateSaved()) {
            showWarningWhenResumed(activity);
            return;
        }

        // Ordered before the assignment, because dismissWarning sets warning back to null.
        dismissWarning(null);
        PrinterWarningManager.warning = warning;
        // The dialog tag is the warning's enum name. It has one confirm button, coloured by
        // whether the model is special or simulated.
        warningDialog = new MessageDialog.Builder(fragmentManager, warning.name())
                .setTitleText(topTitleResId)
                .setContentText(topTextResId)
                .setTwoButtonMode(false)
                .setRightButtonText(R.string.warning_confirm)
                .setRightButtonColor(activity.getColor(
                        PrinterUtils.isSpecialOrSimulated()
                                ? R.color.warning_button_color_alt : R.color.warning_button_color))
                .getDialog();
        warningDialog.setDismissListener(dialog -> onWarningDismissed(dialog));
        warningDialog.showIfNotShown();
        updateWarningVisible();
    }

    /**
     * On confirm, sets printer speed 2 and queries the paper sensor with a 3-second timeout. Reply
     * true at 1 s: timer removed, no toast. Reply false: toast. No reply by 3 s: toast and the
     * flag is set, so a late reply does not toast again.
     */
    public static void showPaperSensorSetting(BasePrinter printer,
                                              FragmentManager fragmentManager) {
        MessageDialog dialog = new MessageDialog.Builder(fragmentManager, "PaperSensorSettingDialog")
                .setTitleText(R.string.paper_sensor_setting_title)
                .setContentText(R.string.paper_sensor_setting_message)
                .setRightButtonText(R.string.paper_sensor_setting_button)
                .getDialog();
        dialog.setResultCallback(isSet -> {
            if (isSet) {
                printer.setSpeed(2);
                Handler handler = new Handler(Looper.getMainLooper());
                // A one-element array, so the lambdas can share and change the timeout flag.
                boolean[] waitResult = new boolean[]{false};
                // 超时未收到结果时提示
                Runnable runnable = () -> {
                    waitResult[0] = true;
                    ToastUtils.showToastRes(R.string.paper_sensor_setting_failed);
                };
                handler.postDelayed(runnable, 3000L);
                PrinterManager.queryPaperSensor(pressed -> {
                    handler.removeCallbacks(runnable);
                    if (!waitResult[0] && !Boolean.TRUE.equals(pressed)) {
                        ToastUtils.showToastRes(R.string.paper_sensor_setting_failed);
                    }
                });
            }
        });
        dialog.showIfNotShown();
    }

    public static void showLackPaperSolution(FragmentManager fragmentManager,
                                             FragmentActivity activity) {
        BasePrinter printer = PrinterManager.getPrinter();
        // With preview enabled, the sensor-setting dialog opens; otherwise the solution screen
        // opens and its button event is reported.
        if (printer.isPreviewEnabled()) {
            showPaperSensorSetting(printer, fragmentManager);
        } else {
            activity.startActivity(LackPaperSolutionActivity.createIntent(activity));
            Analytics.reportEvent("ac_SolutionButton");
        }
    }

    /**
     * The observer removes itself after its first onResume, so the deferred check runs once. If
     * the activity is already resumed, the lifecycle registry calls onResume as soon as the
     * observer is added.
     */
    public static void showWarningWhenResumed(FragmentActivity activity) {
        Lifecycle lifecycle = activity.getLifecycle();
        lifecycle.addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onResume(@NonNull LifecycleOwner owner) {
                checkPrinterStatus(activity);
                lifecycle.removeObserver(this);
            }
        });
    }

    /**
     * Uses the same state-saved deferral as the status warnings, re-calling itself on resume with
     * the same level.
     */
    public static void showLowPowerWarning(FragmentActivity activity, int level) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager.isStateSaved()) {
            Lifecycle lifecycle = activity.getLifecycle();
            lifecycle.addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onResume(@NonNull LifecycleOwner owner) {
                    showLowPowerWarning(activity, level);
                    lifecycle.removeObserver(this);
                }
            });
            return;
        }

        int textResId;
        int hintResId;
        // Math.max lifts levels below 3 to 3. Level 1 shows the level-3 texts, level 5 the level-5
        // texts, and level 7 or 4 hits default and returns without a dialog or report.
        switch (Math.max(level, 3)) {
            case 3:
                textResId = R.string.low_power_3_title;
                hintResId = R.string.low_power_3_message;
                break;
            case 5:
                textResId = R.string.low_power_5_title;
                hintResId = R.string.low_power_5_message;
                break;
            case 10:
                textResId = R.string.low_power_10_title;
                hintResId = R.string.low_power_10_message;
                break;
            default:
                return;
        }

        powerDialog = new MessageDialog.Builder(fragmentManager, Warning.LOW_POWER.name())
                .setTitleText(textResId)
                .setContentText(hintResId)
                .setTwoButtonMode(false)
                .setRightButtonText(R.string.warning_confirm)
                .setRightButtonColor(activity.getColor(R.color.warning_button_color))
                .getDialog();
        // If the built dialog already reports showing, its content is refreshed with onInitData
        // instead of being shown again.
        if (!powerDialog.isShowing()) {
            powerDialog.showIfNotShown();
            updateWarningVisible();
        } else {
            // 若已经弹出，则刷新弹窗内容
            powerDialog.onInitData();
        }

        powerDialog.setDismissListener(dialog -> onPowerDismissed(dialog));
        // Reported each time this point is reached, refreshes included.
        reportAbnormal("ac_Abnormal_Power", PrinterManager.getPrinter().getModel());
    }

    /**
     * Sends the event with the printer model under the key Machine.
     */
    public static void reportAbnormal(String event, String model) {
        HashMap<String, String> params = new HashMap<>();
        params.put("Machine", model);
        Analytics.reportEventWithParams(event, params);
    }

    /**
     * The powerDialog reference is kept after dismissal.
     */
    public static void dismissPowerWarning() {
        if (powerDialog != null) {
            powerDialog.dismissDialog();
            updateWarningVisible();
        }
    }

    /**
     * A null argument dismisses any kind; a given kind dismisses only if it is the current one.
     * warningDialog keeps its reference.
     */
    public static void dismissWarning(Warning warning) {
        if (warningDialog != null) {
            if (warning == null || PrinterWarningManager.warning == warning) {
                warningDialog.dismissDialog();
                PrinterWarningManager.warning = null;
                updateWarningVisible();
            }
        }
    }

    /**
     * Names are used as dialog tags. LOW_POWER only tags powerDialog and is never stored in
     * warning.
     */
    public enum Warning {
        OVER_HEAD,
        OPEN_COVER,
        LACK_PAPER,
        RIBBON_TAPE_ERROR,
        PRESS_CUTTER,
        LOW_POWER
    }
}
