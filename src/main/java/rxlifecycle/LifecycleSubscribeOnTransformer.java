package rxlifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** Subscribes on the io scheduler and delivers on the main thread. */
public class LifecycleSubscribeOnTransformer<T> extends LifecycleTransformerBase<T> {

    /** Not bound to any lifecycle. */
    public LifecycleSubscribeOnTransformer(int unbound) {
        super(Schedulers.io(), AndroidSchedulers.mainThread(), null, null);
    }

    public LifecycleSubscribeOnTransformer(LifecycleOwner owner, Lifecycle.Event event) {
        super(Schedulers.io(), AndroidSchedulers.mainThread(), owner, event);
    }
}
