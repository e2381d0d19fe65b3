/*
 * Passes each Boolean it receives, unchanged, to the crop activity's static onStateChanged method;
 * it holds no state, so instances are interchangeable.
 */
package scan.callbacks;

import androidx.core.util.Consumer;

import com.landarix.scan.widesmartscan.view.activity.WideMellaTorImageCropActivity;

//void accept(T) -> void accept(Boolean)
public final class CropResultConsumer implements Consumer<Boolean> {
    @Override
    public final void accept(Boolean enabled) {
        WideMellaTorImageCropActivity.onStateChanged(enabled);
    }
}
