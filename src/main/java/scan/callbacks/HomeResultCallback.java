/*
 * Activity-result callback that passes every ActivityResult, whatever its result code, straight to
 * the home activity's static ignoreActivityResult method; it keeps no state of its own.
 */
package scan.callbacks;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.landarix.scan.widesmartscan.view.activity.WideMellaTorHomeActivity;

//void onActivityResult(T) -> void onActivityResult(ActivityResult)
public final class HomeResultCallback implements ActivityResultCallback<ActivityResult> {
    @Override
    public final void onActivityResult(ActivityResult result) {
        WideMellaTorHomeActivity.ignoreActivityResult(result);
    }
}
