/*
 * RxJava Consumer that casts each error to Throwable and hands it to
 * TattooEditViewModel.ignoreFailure, so that static method can serve as an onError callback.
 */
package tattoo2;

import io.reactivex.rxjava3.functions.Consumer;

import com.landarix.image.tattoo.vm.TattooEditViewModel;

public final class IgnoreFailureErrorConsumer implements Consumer {
    public IgnoreFailureErrorConsumer() {}

    public IgnoreFailureErrorConsumer(int i) {}

    @Override
    public final void accept(Object object) throws Throwable { TattooEditViewModel.ignoreFailure((Throwable) object); }
}
