/*
 * Passes each Boolean it receives, unchanged, to the home activity's static onHomeFlagResult
 * method; it holds no state, so instances are interchangeable.
 */
package scan.callbacks;

import androidx.core.util.Consumer;

import com.landarix.scan.widesmartscan.view.activity.WideMellaTorHomeActivity;

//void accept(T) -> void accept(Boolean)
public final class HomeFlagConsumer implements Consumer<Boolean> {
    @Override
    public final void accept(Boolean result) {
        WideMellaTorHomeActivity.onHomeFlagResult(result);
    }
}
