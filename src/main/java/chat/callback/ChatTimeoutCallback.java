/*
 * Callbacks for a chat timeout, with its start time, or its cancellation.
 */
package chat.callback;

public interface ChatTimeoutCallback {
    public void onTimeout(long startTime);
    public void onCancelled();
}
