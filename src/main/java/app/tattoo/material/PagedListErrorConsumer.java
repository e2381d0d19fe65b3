/*
 * Bridges TattooMaterialRepository.onPagedListError into an RxJava Consumer, casting each error to
 * Throwable; a non-Throwable argument throws ClassCastException.
 */
package app.tattoo.material;

import io.reactivex.rxjava3.functions.Consumer;

public final class PagedListErrorConsumer implements Consumer {
    public PagedListErrorConsumer() {}

    @Override
    public final void accept(Object e) {
        TattooMaterialRepository.onPagedListError((Throwable) e);
    }

    public PagedListErrorConsumer(int i) {}
}
