/*
 * Single-method callback with no arguments or result, usable as a lambda.
 */
package app.print.callback;

public interface OnPrintActionListener {
    void onAction();
}
