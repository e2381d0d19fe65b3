package app.print.callback;

import androidx.fragment.app.q_2;

/**
 * Gets the printer type and device as plain strings, together with the activity.
 */
public interface PrintRequestCallback {
    void onResult(q_2 activity, String printerType, String deviceString);
}
