package listener;

/** Called when the user taps retry on a load-failed page. */
public interface RetryListener {
    void onRetry();
}
