package app.rx.callbacks;

import com.landarix.phomemo.model.entity.IpApiModel;
import com.landarix.phomemo.vm.SplashViewModel;

import rxfunctions.Consumer2;

// IpApi consumer lambda paired with Consumer2
public final class IpApiSplashConsumer implements Consumer2 {
    @Override
    public final void accept(Object o) throws Throwable {
        // Each IpApiModel item goes to saveIpFlags; other types throw ClassCastException.
        SplashViewModel.saveIpFlags((IpApiModel) o);
    }
}
