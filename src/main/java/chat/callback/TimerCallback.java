/*
 * Callbacks reporting elapsed time as a long, then completion.
 */
package chat.callback;

public interface TimerCallback {
    void onElapsed(long l);
    void onFinished();
}
