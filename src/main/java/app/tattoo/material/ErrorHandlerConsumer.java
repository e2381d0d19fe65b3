package app.tattoo.material;

/**
 * Casts to Throwable and forwards it to onSearchError.
 */
public final class ErrorHandlerConsumer implements aq.g_2 {
    @Override
    public void accept(Object throwable) {
        TattooMaterialRepository.onSearchError((Throwable) throwable);
    }
}
