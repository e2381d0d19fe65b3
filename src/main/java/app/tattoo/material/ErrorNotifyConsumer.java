package app.tattoo.material;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Casts to Throwable and forwards it to onHotError.
 */
public final class ErrorNotifyConsumer implements Consumer {
    @Override
    public void accept(Object e) {
        TattooMaterialRepository.onHotError((Throwable) e);
    }
}
