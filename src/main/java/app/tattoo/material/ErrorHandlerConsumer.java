package app.tattoo.material;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Casts to Throwable and forwards it to ignoreQueryError.
 */
public final class ErrorHandlerConsumer implements Consumer {
    @Override
    public void accept(Object throwable) {
        TattooMaterialRepository.ignoreQueryError((Throwable) throwable);
    }

    public ErrorHandlerConsumer() {}

    public ErrorHandlerConsumer(int i) {}
}
