/*
 * Callback returning a string code result or a cancellation.
 */
package app.callback4;

public interface StringCallback {
    void onResult(String code);

    void onCancel();
}
