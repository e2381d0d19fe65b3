package scan.callbacks;

import androidx.core.util.Consumer;

import com.landarix.scan.widesmartscan.view.activity.WideMellaTorImageCropActivity;

//void accept(T) -> void accept(Boolean)
public final class CropResultConsumer implements Consumer<Boolean> {
    @Override
    public final void accept(Boolean p0) {
        // Forwards the boxed Boolean to onStateChanged; null reaches the handler unchecked.
        WideMellaTorImageCropActivity.onStateChanged(p0);
    }
}
