package app.tattoo.material;

import aq.g_2;

/**
 * Passes each Throwable to onPagedListError, whose body is empty.
 */
public final class PagedListErrorConsumer implements g_2 {
    public PagedListErrorConsumer() {}

    @Override
    public final void accept(Object e) {
        TattooMaterialRepository.onPagedListError((Throwable) e);
    }

    public PagedListErrorConsumer(int i) {}
}
