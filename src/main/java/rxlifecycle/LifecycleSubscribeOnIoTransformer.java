package rxlifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** Runs the upstream on the io scheduler and delivers there. With an owner, the stream ends at the given lifecycle event. */
public class LifecycleSubscribeOnIoTransformer<T> extends LifecycleBoundTransformer<T> {

    public LifecycleSubscribeOnIoTransformer(int unbound) {
        super(null, null, Schedulers.io(), null);
    }

    public LifecycleSubscribeOnIoTransformer(LifecycleOwner owner, Lifecycle.Event event) {
        super(owner, event, Schedulers.io(), null);
    }
}
