package app.tattoo.material;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Casts to Throwable and forwards it to ignoreRequestError.
 */
public final class ErrorLogConsumer implements Consumer {
    @Override
    public void accept(Object throwable) {
        TattooMaterialRepository.ignoreRequestError((Throwable) throwable);
    }

    public ErrorLogConsumer() {}

    public ErrorLogConsumer(int i) {}
}
