/*
 * Lambda-friendly callback that both print fragments invoke from their finish handlers.
 */
package app.print.callback;

/**
 * 打印完成事件监听器
 */
public interface OnPrintCompleteListener {
    void onComplete();
}
