package rxlifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** Subscribes on the io scheduler and delivers on the main thread, for single requests. */
public class LifecycleSubscribeOnIoTransformer<T> extends LifecycleTransformerBase<T> {

    /** Not bound to any lifecycle. */
    public LifecycleSubscribeOnIoTransformer(int unbound) {
        super(Schedulers.io(), AndroidSchedulers.mainThread(), null, null);
    }

    public LifecycleSubscribeOnIoTransformer(LifecycleOwner owner, Lifecycle.Event event) {
        super(Schedulers.io(), AndroidSchedulers.mainThread(), owner, event);
    }
}
