package app.tattoo.material;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Casts to Throwable and forwards it to ignoreFetchError.
 */
public final class ErrorNotifyConsumer implements Consumer {
    @Override
    public void accept(Object e) {
        TattooMaterialRepository.ignoreFetchError((Throwable) e);
    }

    public ErrorNotifyConsumer() {}

    public ErrorNotifyConsumer(int i) {}
}
