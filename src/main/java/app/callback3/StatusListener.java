/*
 * Callbacks for a request's start, result and finish, each tagged with its request code.
 */
package app.callback3;

public interface StatusListener {
    void onStart(int requestCode);

    void onResult(int requestCode, int resultCode, String msg);

    void onFinish(int requestCode);
}
