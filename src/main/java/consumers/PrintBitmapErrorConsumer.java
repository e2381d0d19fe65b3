package consumers;

import androidx.core.util.Consumer;

import com.landarix.ocr.vm.OcrPrintViewModel;

/** The OCR text print's error path: the bitmap callback gets null (OcrPrintViewModel.emitNullOnError). */
public final class PrintBitmapErrorConsumer implements io.reactivex.rxjava3.functions.Consumer<Throwable> {
    public final Consumer callback;

    public PrintBitmapErrorConsumer(Consumer callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Throwable error) {
        OcrPrintViewModel.emitNullOnError(callback, error);
    }
}
