/*
 * Casts each emitted value to Long and passes it to SplashViewModel.storeTimeDiff.
 */
package app.rx.callbacks;

import com.landarix.phomemo.vm.SplashViewModel;

import io.reactivex.rxjava3.functions.Consumer;

// Long consumer lambda paired with Consumer
public final class SplashLongConsumer implements Consumer {
    @Override
    public final void accept(Object o) throws Throwable {
        SplashViewModel.storeTimeDiff((Long) o);
    }
}
