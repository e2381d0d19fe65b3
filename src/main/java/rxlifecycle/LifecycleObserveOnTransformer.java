package rxlifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** Delivers on the main thread; the upstream runs where it is subscribed. With an owner, the stream ends at the given lifecycle event. */
public class LifecycleObserveOnTransformer<T> extends LifecycleBoundTransformer<T> {

    public LifecycleObserveOnTransformer(int unbound) {
        super(null, null, null, AndroidSchedulers.mainThread());
    }

    public LifecycleObserveOnTransformer(LifecycleOwner owner, Lifecycle.Event event) {
        super(owner, event, null, AndroidSchedulers.mainThread());
    }
}
