package consumers;

import androidx.core.util.Consumer;

import com.landarix.ocr.vm.RecognitionViewModel;

/** The OCR recognition's error path: the failed step hands null to its callback (RecognitionViewModel.emitNullOnError). */
public final class EncodeErrorConsumer implements io.reactivex.rxjava3.functions.Consumer<Throwable> {
    public final Consumer callback;

    public EncodeErrorConsumer(Consumer callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Throwable error) {
        RecognitionViewModel.emitNullOnError(callback, error);
    }
}
