package rxlifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;


/** Delivers on the main thread; the work stays where it was subscribed. */
public class LifecycleObserveOnTransformer<T> extends LifecycleTransformerBase<T> {

    /** Not bound to any lifecycle. */
    public LifecycleObserveOnTransformer(int unbound) {
        super(null, AndroidSchedulers.mainThread(), null, null);
    }

    public LifecycleObserveOnTransformer(LifecycleOwner owner, Lifecycle.Event event) {
        super(null, AndroidSchedulers.mainThread(), owner, event);
    }
}
