package app.login.callback;

/**
 * 登录回调。
 */
public interface LoginCallback<T> extends ResultCallback<T> {

    /** 登录成功，并携带登录结果对象。 */
    @Override
    void onSuccess(T result);

    /** 登录被取消。 */
    @Override
    void onCancel();

    /** 登录失败，并携带错误信息。 */
    @Override
    void onFail(String msg);

}
