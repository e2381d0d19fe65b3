/*
 * Wraps the decode of a LabelCropViewModel's image in a Callable, so
 * ImageUtils2.decodeWithMaxTextureSize runs only when call() is invoked.
 */
package app.label.callback;

import com.landarix.label.vm.LabelCropViewModel;
import com.landarix.yxslib.util.ImageUtils2;

import java.util.concurrent.Callable;

public final class LabelCropCallable implements Callable {
    public final LabelCropViewModel viewModel;

    public LabelCropCallable(LabelCropViewModel labelCropViewModel) {
        this.viewModel = labelCropViewModel;
    }

    @Override
    public final Object call() {
        // imagePath is read at call time, so a path set after construction is the one decoded.
        LabelCropViewModel cropViewModel = this.viewModel;
        return ImageUtils2.decodeWithMaxTextureSize(cropViewModel.imagePath);
    }
}
