package app.tattoo.material;

/**
 * Casts to Throwable and forwards it to onCountError.
 */
public final class ErrorLogConsumer implements aq.g_2 {
    @Override
    public void accept(Object throwable) {
        TattooMaterialRepository.onCountError((Throwable) throwable);
    }
}
