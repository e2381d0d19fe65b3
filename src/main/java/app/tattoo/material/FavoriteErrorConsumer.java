/*
 * Bridges TattooMaterialRepository.onFavoriteError into an RxJava Consumer; each error object is
 * cast to Throwable and forwarded unchanged.
 */
package app.tattoo.material;

import io.reactivex.rxjava3.functions.Consumer;

public final class FavoriteErrorConsumer implements Consumer {
    public FavoriteErrorConsumer() {}

    @Override
    public final void accept(Object e) {
        TattooMaterialRepository.onFavoriteError((Throwable) e);
    }

    public FavoriteErrorConsumer(int i) {}
}
