package app.tattoo.material;

/**
 * Casts to Throwable and forwards it to onBannerError.
 */
public final class ErrorReportConsumer implements aq.g_2 {
    @Override
    public void accept(Object e) {
        TattooMaterialRepository.onBannerError((Throwable) e);
    }
}
