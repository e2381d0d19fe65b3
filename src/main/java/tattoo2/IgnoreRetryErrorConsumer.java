/*
 * RxJava Consumer that casts each received object to Throwable and forwards it to
 * TattooEditViewModel.ignoreRetry, so that method can act as an error callback.
 */
package tattoo2;

import io.reactivex.rxjava3.functions.Consumer;

import com.landarix.image.tattoo.vm.TattooEditViewModel;

public final class IgnoreRetryErrorConsumer implements Consumer {
    public IgnoreRetryErrorConsumer() {}

    public IgnoreRetryErrorConsumer(int i) {}

    @Override
    public final void accept(Object object) throws Throwable { TattooEditViewModel.ignoreRetry((Throwable) object); }
}
