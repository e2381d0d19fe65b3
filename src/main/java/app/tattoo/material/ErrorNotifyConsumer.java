package app.tattoo.material;

/**
 * Casts to Throwable and forwards it to onHotError.
 */
public final class ErrorNotifyConsumer implements aq.g_2 {
    @Override
    public void accept(Object e) {
        TattooMaterialRepository.onHotError((Throwable) e);
    }
}
