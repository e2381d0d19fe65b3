package app.login.callback;

/**
 * 完成回调。
 */
public interface CompletionCallback {

    /** 处理完成。 */
    void onComplete();

}
