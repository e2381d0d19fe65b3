package rxlifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** Runs the upstream on the io scheduler and delivers on the main thread. With an owner, the stream ends at the given lifecycle event. */
public class LifecycleSubscribeOnTransformer<T> extends LifecycleBoundTransformer<T> {

    public LifecycleSubscribeOnTransformer(int unbound) {
        super(null, null, Schedulers.io(), AndroidSchedulers.mainThread());
    }

    public LifecycleSubscribeOnTransformer(LifecycleOwner owner, Lifecycle.Event event) {
        super(owner, event, Schedulers.io(), AndroidSchedulers.mainThread());
    }
}
