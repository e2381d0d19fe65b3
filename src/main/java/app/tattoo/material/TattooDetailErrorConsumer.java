package app.tattoo.material;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Passes each Throwable of the tattoo detail request to swallowDetailError.
 */
public final class TattooDetailErrorConsumer implements Consumer {
    public TattooDetailErrorConsumer() {}

    @Override
    public final void accept(Object e) throws Throwable {
        TattooMaterialRepository.swallowDetailError((Throwable) e);
    }

    public TattooDetailErrorConsumer(int i) {}
}
