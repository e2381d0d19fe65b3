/*
 * Bridges TattooMaterialRepository.onMaterialError into an RxJava Consumer by casting each
 * received error to Throwable and forwarding it.
 */
package app.tattoo.material;

import io.reactivex.rxjava3.functions.Consumer;

public final class QuinErrorConsumer implements Consumer {
    public QuinErrorConsumer() {}

    @Override
    public final void accept(Object e) {
        TattooMaterialRepository.onMaterialError((Throwable) e);
    }

    public QuinErrorConsumer(int i) {}
}
