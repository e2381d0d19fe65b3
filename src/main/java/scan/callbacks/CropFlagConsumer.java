/*
 * Passes each Boolean it receives, unchanged, to the crop activity's static onFlagUpdate method;
 * it holds no state, so instances are interchangeable.
 */
package scan.callbacks;

import androidx.core.util.Consumer;

import com.landarix.scan.widesmartscan.view.activity.WideMellaTorImageCropActivity;

//void accept(T) -> void accept(Boolean)
public final class CropFlagConsumer implements Consumer<Boolean> {
    @Override
    public final void accept(Boolean loaded) {
        WideMellaTorImageCropActivity.onFlagUpdate(loaded);
    }
}
