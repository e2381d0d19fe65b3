package app.tattoo.material;

import aq.g_2;

/**
 * Passes each Throwable to onMaterialError, whose body is empty.
 */
public final class QuinErrorConsumer implements g_2 {
    public QuinErrorConsumer() {}

    @Override
    public final void accept(Object e) {
        TattooMaterialRepository.onMaterialError((Throwable) e);
    }

    public QuinErrorConsumer(int i) {}
}
