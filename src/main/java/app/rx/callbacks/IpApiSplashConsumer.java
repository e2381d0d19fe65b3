/*
 * Casts each emitted value to IpApiModel and passes it to SplashViewModel.saveIpFlags; nothing
 * else is done with the value.
 */
package app.rx.callbacks;

import com.landarix.phomemo.model.entity.IpApiModel;
import com.landarix.phomemo.vm.SplashViewModel;

import io.reactivex.rxjava3.functions.Consumer;

// IpApi consumer lambda paired with Consumer
public final class IpApiSplashConsumer implements Consumer {
    @Override
    public final void accept(Object o) throws Throwable {
        SplashViewModel.saveIpFlags((IpApiModel) o);
    }
}
