package app.tattoo.material;

import aq.g_2;

/**
 * Passes each Throwable to onFavoriteError, whose body is empty.
 */
public final class FavoriteErrorConsumer implements g_2 {
    public FavoriteErrorConsumer() {}

    @Override
    public final void accept(Object e) {
        TattooMaterialRepository.onFavoriteError((Throwable) e);
    }

    public FavoriteErrorConsumer(int i) {}
}
