/*
 * Bridges TattooMaterialRepository.onSubGroupError into an RxJava Consumer by casting each
 * received error to Throwable and forwarding it.
 */
package app.tattoo.material;

import io.reactivex.rxjava3.functions.Consumer;

public final class SubGroupErrorConsumer implements Consumer {
    public SubGroupErrorConsumer() {}

    @Override
    public final void accept(Object e) {
        TattooMaterialRepository.onSubGroupError((Throwable) e);
    }

    public SubGroupErrorConsumer(int i) {}
}
