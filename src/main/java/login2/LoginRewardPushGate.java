/*
 * Decides whether a login-credit dialog may be pushed and records each push. shouldPush checks in
 * order: membership and credit state, a lifetime cap of three pushes, then whether the last stored
 * action fell on the same calendar day. recordTrigger stamps the time and adds one to the count.
 * recordLastAction only stamps the time, which blocks the rest of today without using up the cap.
 * Values are read from the LoginSP store through SpUtils and written through LoginPrefs.
 */
package login2;

import com.landarix.basiclib.util.SpUtils;

import app.login.CreditHelper;
import app.login.LoginPrefs;
import app.login.Logger2;

import java.util.Calendar;

/**
 * 登陆送积分Dialog推送闸门
 */
public class LoginRewardPushGate {
    public static final String LAST_ACTION_DATE = "last_action_date";
    public static final String CUMULATIVE_TRIGGER_COUNT = "cumulative_trigger_count"; // 累计推送次数
    public static final int MAX_TRIGGER_COUNT = 3; // 最大累计推送次数

    /**
     * Volatile so that double-checked locking in getInstance never hands another thread a
     * half-built instance.
     */
    public static volatile LoginRewardPushGate instance;

    public static LoginRewardPushGate getInstance() {
        if (instance == null) {
            synchronized (LoginRewardPushGate.class) {
                if (instance == null) {
                    instance = new LoginRewardPushGate();
                }
            }
        }
        return instance;
    }

    /**
     * 判断是否需要推送登陆积分Dialog
     *
     * @return true表示需要推送，false表示不推送
     */
    public boolean shouldPush() {
        if (CreditHelper.hasNoMember() || !CreditHelper.hasAnyMembership()) {
            Logger2.log("已登陆或者非会员，不推送");
            return false;
        }

        if (CreditHelper.hasFirstLoginCredits() || CreditHelper.isGivingLoginCredits()) {
            Logger2.log("已领取过登陆积分，不再推送");
            return false;
        }

        // 检查是否达到最大累计推送次数
        int triggerCount = SpUtils.get("LoginSP", CUMULATIVE_TRIGGER_COUNT, 0);
        // Example: a stored count of 3 stops here, while 2 goes on to the day check. A missing key
        // reads as 0.
        if (triggerCount >= MAX_TRIGGER_COUNT) {
            Logger2.log("已累计推送%d天，不再推送", triggerCount);
            return false;
        }

        Calendar currentCalendar = Calendar.getInstance();

        long lastActionDateInMillis = SpUtils.get("LoginSP", LAST_ACTION_DATE, 0L);
        // 0 is the default for a missing key, meaning no action was ever stored, so the day check
        // is skipped.
        if (lastActionDateInMillis != 0) {
            // 如果今日已推送过或已关闭过弹窗，则不推送
            if (isSameDay(lastActionDateInMillis, currentCalendar.getTimeInMillis())) {
                Logger2.log("今日已推送过或已关闭过弹窗");
                return false;
            }
        }

        return true;
    }

    public final boolean isSameDay(long lastTriggerDateInMillis, long currentDateInMillis) {
        Calendar lastTriggerCalendar = Calendar.getInstance();
        lastTriggerCalendar.setTimeInMillis(lastTriggerDateInMillis);

        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.setTimeInMillis(currentDateInMillis);

        // Compares year, month and day in the default time zone, so 23:59 and 00:01 the next day
        // count as different days.
        return lastTriggerCalendar.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR) &&
                lastTriggerCalendar.get(Calendar.MONTH) == currentCalendar.get(Calendar.MONTH) &&
                lastTriggerCalendar.get(Calendar.DAY_OF_MONTH) == currentCalendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 记录最近一次操作时间
     */
    public void recordLastAction() {
        long currentTimeInMillis = System.currentTimeMillis();
        LoginPrefs.putValue(LAST_ACTION_DATE, currentTimeInMillis);
    }

    /**
     * 记录推送触发
     */
    public void recordTrigger() {
        long currentTimeInMillis = System.currentTimeMillis();
        
        // 记录上次操作时间
        LoginPrefs.putValue(LAST_ACTION_DATE, currentTimeInMillis);

        // 增加累计推送次数
        int triggerCount = SpUtils.get("LoginSP", CUMULATIVE_TRIGGER_COUNT, 0);
        LoginPrefs.putValue(CUMULATIVE_TRIGGER_COUNT, triggerCount + 1);
    }
}
