/*
 * Callbacks for recording start, stop, cancel and progress in percent and seconds.
 */
package chat.callback;

public interface RecordingCallback {
    public void onStart();
    public void onStop();
    public void onProgress(int percent, int currentSec);
    public void onCancel();
}
