/*
 * Forwards an activity result to the home activity's static crop-result handler. The int
 * constructor ignores its argument.
 */
package mellator.listener;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.landarix.scan.mellator.view.activity.MellaTorHomeActivity;

public final class HomeActivityResultListener implements ActivityResultCallback {
    public HomeActivityResultListener() {
    }

    @Override
    public final void onActivityResult(Object result) {
        // The callback is raw, so the result arrives as `Object` and is cast here; any other type
        // throws `ClassCastException`.
        MellaTorHomeActivity.handleCropResult((ActivityResult) result);
    }

    public HomeActivityResultListener(int i) {
    }
}
