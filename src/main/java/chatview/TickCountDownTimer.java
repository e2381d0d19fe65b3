/*
 * A CountDownTimer that gives each listener the remaining time in whole seconds on every tick,
 * then calls onFinish on each of them at the end.
 */
package chatview;

import android.os.CountDownTimer;

import chat.callback.TickCallback;

import java.util.ArrayList;

public class TickCountDownTimer extends CountDownTimer {
    public ArrayList<TickCallback> listeners = new ArrayList<>();

    public TickCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void addListener(TickCallback tickCallback) {
        listeners.add(tickCallback);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        for (TickCallback callback : listeners)
            callback.onTick((int) (millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        for (TickCallback callback : listeners)
            callback.onFinish();
    }
}
