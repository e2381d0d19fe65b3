package app.tattoo.material;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Casts to Throwable and forwards it to onCountError.
 */
public final class ErrorLogConsumer implements Consumer {
    @Override
    public void accept(Object throwable) {
        TattooMaterialRepository.onCountError((Throwable) throwable);
    }
}
