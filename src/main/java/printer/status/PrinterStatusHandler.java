/*
 * Turns printer connection callbacks into UI reactions for whichever FragmentActivity was resumed
 * most recently. registerLifecycle must run first: it creates the disposable manager used by the
 * firmware check and tracks the resumed activity, clearing it when that activity is destroyed.
 * Most callbacks post to the main thread, collect the activity and its fragments that implement
 * PrinterEventListener, and OR their boolean answers. That combined value decides whether to show
 * tips, dismiss or check warnings, or stop. An active connection report leads to a power check and
 * possibly a firmware update prompt.
 */
package printer.status;

import router.RouteNavigator;

import app.callback4.ConnectionListener;
import app.image.TipViews;
import app.power.PowerDialogManager;
import app.printer.PrintHintManager;
import app.printer2.PrinterUtils;
import app.printer2.UpdateInfoUtils;
import app.printer3.PrinterManager;
import app.support.ConfigStore;
import app.support.MainThreadDispatcher;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import event.MutableEvent;

import com.landarix.basiclib.util.TaskScheduler;
import com.landarix.printer.connect.view.activity.DeviceManageActivity;
import com.landarix.printer.event.manage.PrinterWarningManager;
import com.landarix.printer.update.model.entity.UpdateInfo;
import com.landarix.printer.update.vm.FirmwareUpgradeViewModel;

import disposable.DisposableManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import logreport.FeedbackData;

import printer3.BasePrinter;
import printer3.DualModePrinter;

import printer.sdk.AppResources;

import logging.Logger2;

import update2.FirmwareUpgradeDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PrinterStatusHandler implements ConnectionListener {
    public static final int STATE_IDLE = 0;
    public static final int STATE_PRINTING = 1;
    public static final int STATE_DONE = 2;

    /**
     * Double-checked locking in getInstance relies on this field being volatile, so no thread sees
     * a partly built instance.
     */
    public static volatile PrinterStatusHandler instance;
    /**
     * Set only by the lifecycle callbacks and nulled when that same activity is destroyed. Posted
     * tasks recheck it for null because it can change between posting and running.
     */
    public FragmentActivity activity;
    public PrintSuccessListener printSuccessListener;
    /**
     * Created in registerLifecycle and null before it. While null, the firmware callback skips
     * removing the result's disposable.
     */
    public DisposableManager messageHelper;
    public CompleteListener completeListener;
    /**
     * Bound to the main looper, so posted callback work runs on the UI thread whatever thread the
     * printer reports from.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds the list of firmware updates found; it is published only when the host is the main
     * activity.
     */
    public final MutableEvent<List<UpdateInfo>> updateInfos = new MutableEvent<>();
    /**
     * Read by onError to suppress the print-again tip. It is reset to false in onResumed.
     */
    public boolean userCancel = false;

    public static PrinterStatusHandler getInstance() {
        if (instance == null) {
            synchronized (PrinterStatusHandler.class) {
                if (instance == null) {
                    instance = new PrinterStatusHandler();
                }
            }
        }
        return instance;
    }

    /**
     * Compares only the simple class name, so a class named MainActivity in any package matches.
     */
    public static boolean isMainActivity(Activity a) {
        return a.getClass().getSimpleName().equals("MainActivity");
    }

    /**
     * Returns false when there is no intent, when the extra is absent, or when reading it throws.
     */
    public static boolean shouldBackToHome(@NonNull FragmentActivity a) {
        try {
            if (a.getIntent() == null) {
                return false;
            }
            return a.getIntent().getBooleanExtra("back_to_home_on_disconnect", false);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Skips remote dual-mode printers. The callback first removes the result's disposable
     * (r.second) from the manager, then drops null or empty update lists and the case with no
     * resumed activity. A DeviceManageActivity receives the list directly. Other hosts act only
     * for push mode 0 or 2: they store the list in the activity-scoped view model, then hand
     * TaskScheduler a named task with 3000 ms that either publishes to updateInfos (main activity)
     * or shows the upgrade dialog.
     */
    public final void checkFirmwareUpdate(BasePrinter p) {
        if (p instanceof DualModePrinter && ((DualModePrinter) p).isRemote()) return;

        UpdateInfoUtils.checkUpdate(messageHelper, r -> {
            if (messageHelper != null && r != null) {
                messageHelper.remove(r.second);
            }
            if (r == null || r.first == null || r.first.isEmpty()) return;
            if (activity == null) return;

            // Computed over all returned entries. Any other value, for example 1, leaves
            // non-DeviceManageActivity hosts with no view model update and no prompt.
            int minMode = UpdateInfoUtils.minPushMode(r.first);

            Activity a = activity;
            if (a instanceof DeviceManageActivity) {
                ((DeviceManageActivity) a).onFirmwareUpdatesFound(r.first);
            } else {
                if (minMode == 0 || minMode == 2) {
                    new ViewModelProvider(activity).get(FirmwareUpgradeViewModel.class).setUpdateInfoList(activity, r.first);

                    if (isMainActivity(activity)) {
                        TaskScheduler.runThenSchedule(
                                "firmwareUpdate",
                                () -> updateInfos.setValue(r.first),
                                3000L,
                                TimeUnit.MILLISECONDS
                        );
                    } else {
                        TaskScheduler.runThenSchedule(
                                "upgradeDialog",
                                () -> {
                                    // The activity is read again when the task runs, since it may
                                    // have been destroyed or replaced after scheduling.
                                    FragmentActivity host = activity;
                                    if (host == null) return;
                                    host.runOnUiThread(() -> {
                                        Activity a1 = activity;
                                        if (a1 == null || a1.isDestroyed() || activity.isFinishing())
                                            return;
                                        final FragmentManager fm = activity.getSupportFragmentManager();

                                        // show returns the dialog instance; showIfNotShown is
                                        // called only when that instance does not already report
                                        // itself as showing.
                                        FirmwareUpgradeDialog dialog = FirmwareUpgradeDialog.show(fm);
                                        dialog.setEntrance("推送");
                                        if (!dialog.isShowing()) {
                                            dialog.showIfNotShown();
                                        }
                                    });
                                },
                                3000L,
                                TimeUnit.MILLISECONDS
                        );
                    }
                }
            }
        });
    }

    public LiveData<List<UpdateInfo>> getUpdateInfos() {
        return updateInfos;
    }

    /**
     * Builds a fresh list on each call: the activity first, then its fragments in FragmentManager
     * order. Only direct fragments are included, not child fragments. The list is empty when no
     * activity is set.
     */
    public final List<PrinterEventListener> getCallbacks() {
        List<PrinterEventListener> list = new ArrayList<>();
        if (activity instanceof PrinterEventListener) {
            list.add((PrinterEventListener) activity);
        }
        if (activity != null) {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof PrinterEventListener) {
                    list.add((PrinterEventListener) fragment);
                }
            }
        }
        return list;
    }

    /**
     * Calling this again replaces messageHelper and registers a second set of lifecycle callbacks.
     */
    public void registerLifecycle(Application application) {
        messageHelper = new DisposableManager();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                // Other activity types are ignored, so the previous FragmentActivity stays current
                // while one of them is resumed.
                if (activity instanceof FragmentActivity) {
                    PrinterStatusHandler.this.activity = (FragmentActivity) activity;
                }
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                // Clears the reference only when the destroyed activity is the current one, so
                // destroying a background activity does not drop a newer one.
                if (activity.equals(PrinterStatusHandler.this.activity)) {
                    PrinterStatusHandler.this.activity = null;
                }
            }
        });
    }


    public boolean isUserCancel() {
        return userCancel;
    }

    public final void recheckFirmware(BasePrinter p) {
        checkFirmwareUpdate(p);
    }

    /**
     * Uses the printer from PrinterManager. Only a printer that has a secondary mode but is not in
     * it gets its speed set to 0.
     */
    public final void cancelPendingPrint() {
        BasePrinter p = PrinterManager.getPrinter();
        if (p.hasSecondaryMode() && !p.isSecondaryMode()) {
            p.setSpeed(0);
        }
    }

    public void setPrintSuccessListener(PrintSuccessListener callback) {
        printSuccessListener = callback;
    }

    /**
     * hasCurrentTask is captured on the calling thread before posting. onRibbonError answers are
     * ORed; if none is true, nothing more happens, and the default is true, so a non-overriding
     * listener lets it proceed. Otherwise an inactive report dismisses the ribbon warning, and an
     * active one with a task triggers a status check.
     */
    @Override
    public void onOpened(BasePrinter p, boolean active) {
        final boolean hasTask = p.hasCurrentTask();
        mainHandler.post(() -> {
            if (activity == null) return;
            boolean v = false;
            for (PrinterEventListener ppk : getCallbacks()) {
                v |= ppk.onRibbonError(active);
            }
            if (!v) {
                return;
            }
            if (!active) {
                PrinterWarningManager.dismissWarning(PrinterWarningManager.Warning.RIBBON_TAPE_ERROR);
            } else if (hasTask) {
                PrinterWarningManager.checkPrinterStatus(activity);
            }
        });
    }

    public void setCompleteListener(CompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    /**
     * onCutterPress returns nothing, so there is no combined answer to stop on. The cutter warning
     * is dismissed or the status checked regardless of the listeners.
     */
    @Override
    public void onClosed(BasePrinter p, boolean active) {
        final boolean hasTask = p.hasCurrentTask();
        mainHandler.post(() -> {
            if (activity == null) return;
            for (PrinterEventListener ppk : getCallbacks()) {
                ppk.onCutterPress(active);
            }
            if (!active) {
                PrinterWarningManager.dismissWarning(PrinterWarningManager.Warning.PRESS_CUTTER);
            } else if (hasTask) {
                PrinterWarningManager.checkPrinterStatus(activity);
            }
        });
    }

    public void setUserCancel(boolean userCancel) {
        this.userCancel = userCancel;
    }

    /**
     * Only an active report notifies the print-success listener, according to its type. Every
     * listener then gets onTaskResult, plus onAbort for errorCode -2. A tip is considered only
     * when no listener returned true and no title or pending data was found.
     */
    @Override
    public void onError(BasePrinter p, boolean active, int errorCode) {
        mainHandler.post(() -> {
            if (activity == null) return;
            List<PrinterEventListener> callbacks = getCallbacks();
            // Stays true unless a listener supplies a title (types 0 and 2) or pending data (type
            // 1). For type 0 the title is only checked, and onPrintSuccess still receives null.
            boolean emptyTitle = true;

            if (active) {
                PrintSuccessListener listener = printSuccessListener;
                if (listener != null) {
                    int type = listener.getType();
                    if (type == 0) {
                        for (PrinterEventListener ppk : callbacks) {
                            if (ppk.getDialogTitle() != null) {
                                emptyTitle = false;
                                break;
                            }
                        }

                        listener.onPrintSuccess(activity, null);
                    } else if (type == 1) {
                        for (PrinterEventListener ppk : callbacks) {
                            FeedbackData data = ppk.getPendingTask();
                            if (data != null) {
                                listener.onPrintSuccess(activity, data);
                                emptyTitle = false;
                                break;
                            }
                        }
                    } else if (type == 2) {
                        for (PrinterEventListener ppk : callbacks) {
                            String dialogTitle = ppk.getDialogTitle();
                            if (dialogTitle != null) {
                                listener.onPrintSuccess(activity, dialogTitle);
                                emptyTitle = false;
                                break;
                            }
                        }
                    }
                }
            }

            // The OR does not short-circuit, so every listener is still called after one returns
            // true.
            boolean v = false;
            for (PrinterEventListener ppk : callbacks) {
                v |= ppk.onTaskResult(active);
                if (errorCode == -2) {
                    ppk.onAbort();
                }
            }
            // When nothing handled the result, pending speed is reset and the icon dialog runs.
            // The first-print check runs only for active reports.
            if (!v) {
                cancelPendingPrint();
                if (active) {
                    PrintHintManager.getInstance().checkFirstPrint();
                }
                PrintHintManager.getInstance().showTattooIconDialog(activity);
            }
            // Notified before the early return, so it fires whether or not a tip follows.
            if (completeListener != null) {
                completeListener.onComplete(active);
            }
            if (v || !emptyTitle) {
                return;
            }
            // -1 means no tip. For example, a remote dual-mode printer with active true and a
            // non-listener host gets STRING_PRINT_FINISHED. A local dual-mode printer with
            // errorCode 21 gets STRING_PRINT_FAILED_X.
            int hintString = -1;
            if (p instanceof DualModePrinter) {
                if (((DualModePrinter) p).isRemote()) {
                    if (activity instanceof PrinterEventListener) {
                        // A listener host returning false here suppresses every tip, including the
                        // fallback below.
                        if (!((PrinterEventListener) activity).canHandleResult()) {
                            return;
                        }

                        hintString = active ? AppResources.Strings.STRING_PRINT_FINISHED : AppResources.Strings.STRING_PRINT_FAILED;
                    } else {
                        hintString = active ? AppResources.Strings.STRING_PRINT_FINISHED
                                : AppResources.Strings.STRING_PRINT_FAILED;
                    }
                } else {
                    if (errorCode == 21) {
                        hintString = AppResources.Strings.STRING_PRINT_FAILED_X;
                    }
                }
            }

            // Reached for non-dual-mode printers and for local dual-mode ones with codes other
            // than 21. An active report gets the print-again tip unless the user cancelled or the
            // host disallows retry. An inactive report gets a failure tip only when the printer is
            // idle: FAILED_2 for errorCode -2, else FAILED_1.
            if (hintString == -1) {
                if (active) {
                    Logger2.tag("fsgdshdjhd").debug("isUserCancel===%s", isUserCancel());
                    if (!isUserCancel()) {
                        if (activity instanceof PrinterEventListener) {
                            if (((PrinterEventListener) activity).isRetryAllowed()) {
                                hintString = AppResources.Strings.STRING_PRINT_AGAIN;
                            }
                        } else {
                            hintString = AppResources.Strings.STRING_PRINT_AGAIN;
                        }

                        setUserCancel(false);
                    }
                } else if (p.isIdle()) {
                    if (errorCode == -2) {
                        hintString = AppResources.Strings.STRING_PRINT_FAILED_2;
                    } else {
                        hintString = AppResources.Strings.STRING_PRINT_FAILED_1;
                    }
                }
            }
            if (hintString != -1) {
                TipViews.showTipRes(hintString);
            }
        });
    }

    /**
     * onLackPaper answers never stop an inactive report from dismissing the paper warning; they
     * only block the status check. The check also needs a current task, and for a special or
     * simulated printer it runs only when the paper width is sufficient.
     */
    @Override
    public void onPaused(BasePrinter p, boolean active) {
        final boolean hasTask = p.hasCurrentTask();
        mainHandler.post(() -> {
            if (activity == null) return;
            boolean v = false;
            for (PrinterEventListener ppk : getCallbacks()) {
                v |= ppk.onLackPaper(active);
            }
            if (!active) {
                PrinterWarningManager.dismissWarning(PrinterWarningManager.Warning.LACK_PAPER);
            } else if (hasTask && !v) {
                if (!PrinterUtils.isSpecialOrSimulated() || PrinterUtils.isPaperWidthSufficient()) {
                    PrinterWarningManager.checkPrinterStatus(activity);
                }
            }
        });
    }

    /**
     * Clears userCancel at once, then waits 500 ms. The tattoo_printer flag is stored before the
     * activity null check, so it updates even with no activity. When no listener handles
     * onConnectionChange, a connect or disconnect tip is shown.
     */
    @Override
    public void onResumed(BasePrinter p, boolean active) {
        setUserCancel(false);
        mainHandler.postDelayed(() -> {
            ConfigStore.putValue("tattoo_printer", PrinterUtils.isSpecialOrSimulated());
            MainThreadDispatcher.runOnMainThread();
            if (activity == null) return;
            boolean v = false;
            for (PrinterEventListener ppk : getCallbacks()) {
                v |= ppk.onConnectionChange(active);
            }
            if (!v) {
                if (active) {
                    TipViews.setOptionStateRes(true, AppResources.Strings.STRING_CONNECT_SUCCESS);
                } else {
                    TipViews.showTipRes(AppResources.Strings.STRING_DISCONNECTED);
                }
            }
            // A disconnect in an activity started with back_to_home_on_disconnect navigates to the
            // main route with clear-top and single-top flags. It then finishes this activity and
            // skips the warning cleanup below.
            if (!active && shouldBackToHome(activity)) {
                RouteNavigator.navigate("/App/Main",
                        Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP,
                        "args_switchToHome", true);
                activity.finish();
                return;
            }

            // On connect, two paths may each call checkFirmwareUpdate: the power dialog callback,
            // and the power-level request when the level is above 3. Levels of 3 or less show the
            // low-power warning instead. Both paths recheck that the activity is alive before
            // posting to its UI thread.
            if (active) {
                PowerDialogManager.getInstance().showWithoutActivity(() -> {
                    PowerDialogManager.getInstance().cancelTimer();
                    if (activity == null || activity.isDestroyed() || activity.isFinishing())
                        return;
                    activity.runOnUiThread(() -> checkFirmwareUpdate(p));
                });
                PrinterManager.requestPowerLevel(() -> {
                    if (activity == null || activity.isDestroyed() || activity.isFinishing())
                        return;
                    activity.runOnUiThread(() -> {
                        int level = PrinterManager.getPrinter().getPowerLevel();
                        if (level <= 3) {
                            PrinterWarningManager.showLowPowerWarning(activity, level);
                        } else {
                            checkFirmwareUpdate(p);
                        }
                    });
                });
            } else {
                PrinterWarningManager.dismissPowerWarning();
                PrinterWarningManager.dismissWarning(null);
            }
        }, 500);
    }

    /**
     * Same pattern as onOpened, applied to onOverheatChange and the OVER_HEAD warning. Nothing
     * further happens unless some listener returns true, which the default does.
     */
    @Override
    public void onCancelled(BasePrinter p, boolean active) {
        final boolean hasTask = p.hasCurrentTask();
        mainHandler.post(() -> {
            if (activity == null) return;
            boolean v = false;
            for (PrinterEventListener ppk : getCallbacks()) {
                v |= ppk.onOverheatChange(active);
            }
            if (!v) {
                return;
            }
            if (!active) {
                PrinterWarningManager.dismissWarning(PrinterWarningManager.Warning.OVER_HEAD);
            } else if (hasTask) {
                PrinterWarningManager.checkPrinterStatus(activity);
            }
        });
    }

    /**
     * value is not passed on; listeners receive only the active flag. This runs even with no
     * activity, in which case getCallbacks yields an empty list.
     */
    @Override
    public void onProgress(BasePrinter p, boolean active, int value) {
        mainHandler.post(() -> {
            for (PrinterEventListener ppk : getCallbacks()) {
                ppk.onPrintResult(active);
            }
        });
    }

    /**
     * The new state is handed over as a power level. When no listener claims it (the default is
     * false), the low-power warning is shown with that number.
     */
    @Override
    public void onStateChanged(BasePrinter p, int newState) {
        mainHandler.post(() -> {
            if (activity == null) return;
            boolean v = false;
            for (PrinterEventListener ppk : getCallbacks()) {
                v |= ppk.onPowerLevel(newState);
            }
            if (v) {
                return;
            }
            PrinterWarningManager.showLowPowerWarning(activity, newState);
        });
    }

    /**
     * Same pattern as onOpened, applied to onCoverChange and the OPEN_COVER warning.
     */
    @Override
    public void onCompleted(BasePrinter p, boolean active) {
        final boolean hasTask = p.hasCurrentTask();
        mainHandler.post(() -> {
            if (activity == null) return;
            boolean v = false;
            for (PrinterEventListener ppk : getCallbacks()) {
                v |= ppk.onCoverChange(active);
            }
            if (!v) {
                return;
            }
            if (!active) {
                PrinterWarningManager.dismissWarning(PrinterWarningManager.Warning.OPEN_COVER);
            } else if (hasTask) {
                PrinterWarningManager.checkPrinterStatus(activity);
            }
        });
    }

    /**
     * Unlike most callbacks, this dispatches on the calling thread without posting to the main
     * handler.
     */
    @Override
    public void onData(int type, byte[] data) {
        if (activity == null) return;
        for (PrinterEventListener ppk : getCallbacks()) {
            ppk.onUploadData(type, data);
        }
    }

    /**
     * Runs on the calling thread with no activity check; getCallbacks returns an empty list when
     * none is set.
     */
    @Override
    public void onReady() {
        for (PrinterEventListener ppk : getCallbacks()) {
            ppk.onReset();
        }
    }

    @Override
    public void onMessage(String version) {
        for (PrinterEventListener ppk : getCallbacks()) {
            ppk.onVersionReceived(version);
        }
    }

    /**
     * Called once per onError dispatch with its active flag, after the listeners run and before
     * any tip.
     */
    public interface CompleteListener {
        void onComplete(boolean success);
    }
}
