/*
 * Reads printer state to decide whether a pending step may go on, either showing a low-power or
 * charging dialog or calling the given callback. show starts two competing paths under one tag: a
 * timer whose tick or error runs toggleShow, and a post that runs postToUi on the UI thread.
 * shownTags makes the pair one-shot: the path that completes records the tag, and the other later
 * finds it, removes it and stops. Only one timer is kept, so each start cancels the previous one.
 */
package app.power;

import android.app.Activity;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import app.core.AppContext;
import app.dialog4.MessageDialog;
import app.printer3.PrinterManager;
import com.landarix.basiclib.manager.IntervalTimer;
import printer.sdk.AppResources;
import printer3.BasePrinter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import androidx.annotation.NonNull;

public class PowerDialogManager {
    public static volatile PowerDialogManager instance;
    public final Map<String, Boolean> shownTags = new ConcurrentHashMap<>(); // tag是否已经弹出
    public IntervalTimer timer;

    public static PowerDialogManager getInstance() {
        if (instance == null) {
            synchronized (PowerDialogManager.class) {
                if (instance == null) {
                    instance = new PowerDialogManager();
                }
            }
        }
        return instance;
    }

    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void show(@NonNull Activity activity, @NonNull FragmentManager manager, Callback callback) {
        if (!isActivityAlive(activity)) return;

        // The current time in milliseconds is the tag that both paths check and record.
        String tag = System.currentTimeMillis() + "";

        // 启动定时器
        scheduleShow(activity, tag, manager, callback);

        // 再跳主线程检测
        PrinterManager.post(() -> showOnUi(activity, tag, manager, callback));
    }

    public void showWithoutActivity(Callback callback) {
        String tag = System.currentTimeMillis() + "";
        // With no activity or manager, toggleShow only calls the callback on the first tick or
        // error, so no dialog is ever shown.
        startTimer(null, tag, null, callback);
    }

    public interface Callback {
        void onComplete();
    }

    public final void scheduleShow(Activity activity, String tag, FragmentManager manager, Callback callback) {
        startTimer(activity, tag, manager, callback);
    }

    public final void startTimer(Activity activity, String tag, FragmentManager manager, Callback callback) {
        cancelTimer();
        timer = new IntervalTimer();
        timer.startSeconds(2, new IntervalTimer.TickListener() {
            @Override
            public void onError() {
                toggleShow(activity, tag, manager, callback);
            }

            @Override
            public void onTick(Long tick) {
                toggleShow(activity, tag, manager, callback);
            }
        });
    }

    public final void showOnUi(Activity activity, String tag, FragmentManager manager, Callback callback) {
        postToUi(activity, tag, manager, callback);
    }

    public final void toggleShow(Activity activity, String tag, FragmentManager manager, Callback callback) {
        // The other path already handled this tag, so the mark is consumed and nothing else
        // happens.
        if (shownTags.containsKey(tag)) {
            shownTags.remove(tag);
            return;
        }
        cancelTimer();
        // Without a usable activity or manager the callback runs directly on this path; the tag is
        // recorded only when a callback exists.
        if (manager == null || !isActivityAlive(activity)) {
            if (callback != null) {
                callback.onComplete();
                shownTags.put(tag, true);
            }
            return;
        }

        showIfAllowed(activity, tag, manager, callback);
        // The tag is recorded even when showIfAllowed showed the charging dialog, so a later
        // arrival for this tag returns early.
        shownTags.put(tag, true);
    }

    public final void showIfAllowed(Activity activity, String tag, FragmentManager manager, Callback callback) {
        if (shownTags.containsKey(tag)) {
            shownTags.remove(tag);
            return;
        }

        BasePrinter printer = PrinterManager.getPrinter();
        // The charging dialog needs both cutter enabled and rotated, and in that case the tag is
        // not recorded and the callback is not called.
        if (printer.isCutterEnabled()) {
            if (printer.isRotated()) {
                showChargingDialog(manager);
                return;
            }
        }

        shownTags.put(tag, true);
        if (callback != null && isActivityAlive(activity)) {
            activity.runOnUiThread(callback::onComplete);
        }
    }

    public void clearShownTags() {
        shownTags.clear();
    }

    public final void postToUi(@NonNull Activity activity, String tag, @NonNull FragmentManager manager, Callback callback) {
        if (!isActivityAlive(activity)) {
            cancelTimer();
            return;
        }

        activity.runOnUiThread(() -> {
            try {
                // Cancelling first keeps the timer path from firing later once the UI path has
                // started.
                cancelTimer();
                BasePrinter printer = PrinterManager.getPrinter();
                int copys = printer.getCopies();
                // A copies value of 3 or less shows the low-power dialog and ends the request
                // without calling the callback.
                if (copys <= 3) {
                    showLowPowerDialog(manager);
                    return;
                }
                showIfAllowed(activity, tag, manager, callback);
            } catch (Exception e) {
                showIfAllowed(activity, tag, manager, callback);
            }
        });
    }

    public final void showChargingDialog(FragmentManager manager) {
        createDialog(manager, "chargingDialog", AppResources.string.chargingTip).getDialog().showIfNotShown();
    }

    public final void showLowPowerDialog(FragmentManager manager) {
        createDialog(manager, "lowPowerDialog", AppResources.string.lowPowerTip)
            .setTitleText(AppResources.string.lowPowerTitle)
            .getDialog().showIfNotShown();
    }

    /**
     * Common base for both dialogs: one confirm button in the dialog button color plus the given
     * content text.
     */
    public final MessageDialog.Builder createDialog(FragmentManager manager, String tag, int contentTextId) {
        return new MessageDialog.Builder(manager, tag)
            .setRightButtonText(AppResources.string.confirm)
            .setRightButtonColor(ContextCompat.getColor(AppContext.appContext, AppResources.color.dialogButtonColor))
            .setTwoButtonMode(false)
            .setContentText(contentTextId);
    }

    public final boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isDestroyed() && !activity.isFinishing();
    }
}
