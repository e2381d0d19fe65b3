/*
 * A three-way outcome callback: success with a typed result, cancellation, or a failure message.
 */
package app.login.callback;

public interface ResultCallback<T> {

    void onSuccess(T result);

    void onCancel();

    void onFail(String msg);

}
