package app.tattoo.material;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Casts to Throwable and forwards it to onBannerError.
 */
public final class ErrorReportConsumer implements Consumer {
    @Override
    public void accept(Object e) {
        TattooMaterialRepository.onBannerError((Throwable) e);
    }
}
