package app.rx.callbacks;

import com.landarix.phomemo.vm.SplashViewModel;

import rxfunctions.Consumer2;

// Long consumer lambda paired with Consumer2
public final class SplashLongConsumer implements Consumer2 {
    @Override
    public final void accept(Object o) throws Throwable {
        // The item must be a Long; it goes to storeTimeDiff as-is.
        SplashViewModel.storeTimeDiff((Long) o);
    }
}
