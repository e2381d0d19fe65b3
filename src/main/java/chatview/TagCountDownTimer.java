/*
 * A CountDownTimer that passes each tick and the finish on to the listeners added to it. Building
 * a timer records its key in a list shared by all instances, so other code can ask isRegistered.
 * Only an explicit unregister removes the key, and start() must still be called to run the timer.
 */
package chatview;

import android.os.CountDownTimer;

import chat.callback.TimerCallback;

import java.util.ArrayList;

public class TagCountDownTimer extends CountDownTimer {
    public ArrayList<TimerCallback> listeners = new ArrayList<>();
    public static final ArrayList<String> registeredTags = new ArrayList<>();

    public static boolean isRegistered(String key) {
        return registeredTags.contains(key);
    }

    public static void unregister(String key) {
        registeredTags.remove(key);
    }

    public TagCountDownTimer(String key, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        // The duplicate check keeps at most one entry per key, so a single unregister clears it.
        if (!registeredTags.contains(key)) registeredTags.add(key);
    }

    public void addListener(TimerCallback callback) {
        listeners.add(callback);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        for (TimerCallback callback : listeners)
            callback.onElapsed(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        for (TimerCallback callback : listeners)
            callback.onFinished();
    }
}
