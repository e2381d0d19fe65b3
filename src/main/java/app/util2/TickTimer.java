/*
 * CountDownTimer that forwards each tick and the finish to every added LoaderTimerListener, in the
 * order they were added, and passes the ChatSession target on finish.
 */
package app.util2;

import android.os.CountDownTimer;

import app.startup.ChatSession;

import com.zoho.livechat.android.listeners.LoaderTimerListener;

import java.util.ArrayList;

public class TickTimer extends CountDownTimer {

    /**
     * Listeners are never removed, and one added twice is notified twice.
     */
    public ArrayList<LoaderTimerListener> listeners;

    public ChatSession target;


    public TickTimer(long millisInFuture, long countDownInterval, ChatSession target) {
        super(millisInFuture, countDownInterval);
        this.listeners = new ArrayList<LoaderTimerListener>();
        this.target = target;
    }


    public void addListener(LoaderTimerListener lt) {
        this.listeners.add(lt);
    }

    @Override
    public void onFinish() {
        for (LoaderTimerListener lt : this.listeners) {
            lt.onFinish(target);
        }

    }

    @Override
    public void onTick(long millisUntilFinished) {
        for (LoaderTimerListener lt : this.listeners) {
            // Converts the remaining milliseconds to whole seconds by truncation; for example,
            // 4999 ms is reported as 4.
            lt.onTick((int) (millisUntilFinished / 1000));
        }

    }

}
