/*
 * Single-method callback receiving the host activity plus printer type and device strings.
 */
package app.print.callback;

import androidx.fragment.app.FragmentActivity;

public interface PrintRequestCallback {
    void onResult(FragmentActivity activity, String printerType, String deviceString);
}
