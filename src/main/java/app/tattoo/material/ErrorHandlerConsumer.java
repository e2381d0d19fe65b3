package app.tattoo.material;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Casts to Throwable and forwards it to onSearchError.
 */
public final class ErrorHandlerConsumer implements Consumer {
    @Override
    public void accept(Object throwable) {
        TattooMaterialRepository.onSearchError((Throwable) throwable);
    }
}
