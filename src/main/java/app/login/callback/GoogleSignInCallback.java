/*
 * Narrows ResultCallback to a named subtype, redeclaring its three methods unchanged.
 */
package app.login.callback;

public interface GoogleSignInCallback<T> extends ResultCallback<T> {

    @Override
    void onSuccess(T result);

    @Override
    void onCancel();

    @Override
    void onFail(String msg);

}
