/*
 * Passes each Boolean it receives, unchanged, to the enhance activity's static ignoreLoginResult
 * method; it holds no state, so instances are interchangeable.
 */
package scan.callbacks;

import androidx.core.util.Consumer;

import com.landarix.scan.widesmartscan.view.activity.WideSmartImageEnhanceActivity;

//void accept(T) -> void accept(Boolean)
public final class EnhanceFilterConsumer implements Consumer<Boolean> {
    @Override
    public final void accept(Boolean result) {
        WideSmartImageEnhanceActivity.ignoreLoginResult(result);
    }
}
