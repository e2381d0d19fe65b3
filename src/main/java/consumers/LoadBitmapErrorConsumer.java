package consumers;

import androidx.core.util.Consumer;

import com.landarix.ocr.vm.RecognitionViewModel;

/** The OCR recognition's error path: the failed step hands null to its callback (RecognitionViewModel.emitNullOnFailure). */
public final class LoadBitmapErrorConsumer implements io.reactivex.rxjava3.functions.Consumer<Throwable> {
    public final Consumer callback;

    public LoadBitmapErrorConsumer(Consumer callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Throwable error) {
        RecognitionViewModel.emitNullOnFailure(callback, error);
    }
}
