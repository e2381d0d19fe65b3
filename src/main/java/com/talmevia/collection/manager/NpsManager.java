/*
 * Decides once whether to show the NPS satisfaction dialog, using three values in the
 * nps_preferences store: the first launch time, a capped print count and a shown flag.
 * recordFirstLaunchTime and incrementPrintCount feed the first two values. shouldShowDialog checks
 * all three and sets the flag when it answers yes. showDialog then opens the dialog with a given
 * answer.
 */
package com.talmevia.collection.manager;

import androidx.fragment.app.FragmentManager;

import com.landarix.basiclib.manager.LocaleHelper;
import com.landarix.basiclib.util.SpUtils;

import java.util.Locale;

import logreport.FeedbackData;

import nps.NpsSatisfactionDialog;

public class NpsManager {
    /**
     * Lazily created with double-checked locking; volatile makes the published instance visible
     * across threads.
     */
    public static volatile NpsManager instance;
    public static final String PREFERENCES_NAME = "nps_preferences";
    public static final String KEY_FIRST_LAUNCH_TIME = "first_launch_time";
    public static final String KEY_PRINT_COUNT = "print_count";
    public static final String KEY_DIALOG_SHOWN = "dialog_shown";

    public static final int MAX_PRINT_COUNT = 6; // 最多记录打印次数
    /**
     * 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms, which fits in an int before it is widened to long.
     */
    public static final long WINDOW_MILLIS = 3 * 24 * 60 * 60 * 1000; // 三天的毫秒数

    public static NpsManager getInstance(){
        if (instance == null) {
            synchronized (NpsManager.class){
                if(instance == null) {
                    instance = new NpsManager();
                }
            }
        }
        return instance;
    }

    public static boolean isEnglishLocale() {
        Locale current = LocaleHelper.getLocale();
        // Compares only language codes, so English in any region matches.
        return current.getLanguage().equals(Locale.ENGLISH.getLanguage());
    }

    public void incrementPrintCount() {
        int count = SpUtils.get(PREFERENCES_NAME, KEY_PRINT_COUNT, 0);
        // 如果打印次数已经达到最大值，则不再增加
        if (count >= MAX_PRINT_COUNT) {
            return;
        }
        count++;
        SpUtils.put(PREFERENCES_NAME, KEY_PRINT_COUNT, count);
    }

    /**
     * 记录App第一次启动的时间，如果未记录则记录当前时间
     */
    public void recordFirstLaunchTime() {
        // Only the first call ever writes, so later calls keep the original time.
        boolean recorded = SpUtils.contains(PREFERENCES_NAME, KEY_FIRST_LAUNCH_TIME);
        if (!recorded) {
            long currentTime = System.currentTimeMillis();
            SpUtils.put(PREFERENCES_NAME, KEY_FIRST_LAUNCH_TIME, currentTime);
        }
    }

    /**
     * 判断是否需要显示Nps弹窗
     * 弹窗触发逻辑：语言为英文，App进入后三天内，若打印次数为6次，并且给弹窗未显示过
     *
     * @return true 表示需要显示弹窗，false 表示无需显示弹窗
     */
    public boolean shouldShowDialog() {
        boolean dialogShown = SpUtils.get(PREFERENCES_NAME, KEY_DIALOG_SHOWN, false);
        if (dialogShown) {
            // 弹窗已经显示过，不再显示
            return false;
        }

        long firstLaunchTime = SpUtils.get(PREFERENCES_NAME, KEY_FIRST_LAUNCH_TIME, 0L);
        long currentTime = System.currentTimeMillis();
        // With no recorded launch time, the default 0 makes the difference the whole current epoch
        // time, far past the window, so the result is false.
        boolean CanShowInPeriod = currentTime - firstLaunchTime <= WINDOW_MILLIS;

        int printCount = SpUtils.get(PREFERENCES_NAME, KEY_PRINT_COUNT, 0);

        // Given the cap of 6, printCount > 5 means exactly six prints.
        boolean ShowNPSFeedbackTriggered = isEnglishLocale() && CanShowInPeriod && printCount > 5;
        if (ShowNPSFeedbackTriggered) {
            // 标记弹窗已经显示
            SpUtils.put(PREFERENCES_NAME, KEY_DIALOG_SHOWN, true);
        }

        return ShowNPSFeedbackTriggered;
    }

    public void showDialog(FragmentManager manager, FeedbackData answer) {
        NpsSatisfactionDialog npsSatisfactionFeedbackDialog = NpsSatisfactionDialog.show(manager);
        // The answer is set before showIfNotShown is called.
        npsSatisfactionFeedbackDialog.setAnswer(answer);
        npsSatisfactionFeedbackDialog.showIfNotShown();
    }
}
