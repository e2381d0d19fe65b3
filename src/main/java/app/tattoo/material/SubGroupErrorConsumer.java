package app.tattoo.material;

import aq.g_2;

/**
 * Passes each Throwable to onSubGroupError, whose body is empty.
 */
public final class SubGroupErrorConsumer implements g_2 {
    public SubGroupErrorConsumer() {}

    @Override
    public final void accept(Object e) {
        TattooMaterialRepository.onSubGroupError((Throwable) e);
    }

    public SubGroupErrorConsumer(int i) {}
}
