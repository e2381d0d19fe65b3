/*
 * Callbacks for each tick position and for the final finish.
 */
package chat.callback;

public interface TickCallback {
    void onTick(int currentPosition);

    void onFinish();
}
