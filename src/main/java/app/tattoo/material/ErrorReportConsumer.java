package app.tattoo.material;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Casts to Throwable and forwards it to ignoreLoadError.
 */
public final class ErrorReportConsumer implements Consumer {
    @Override
    public void accept(Object e) {
        TattooMaterialRepository.ignoreLoadError((Throwable) e);
    }

    public ErrorReportConsumer() {}

    public ErrorReportConsumer(int i) {}
}
