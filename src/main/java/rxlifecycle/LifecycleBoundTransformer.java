package rxlifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.trello.lifecycle4.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle4.LifecycleTransformer;
import com.trello.rxlifecycle4.RxLifecycle;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.CompletableTransformer;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableTransformer;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.MaybeTransformer;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.core.SingleTransformer;

import org.reactivestreams.Publisher;

/**
 * A stream transformer that moves work to the given schedulers and, when built with an owner, ends the stream
 * once the owner reaches the given lifecycle event (RxLifecycle's bindUntilEvent). The int constructors of
 * the subclasses build it unbound.
 */
public abstract class LifecycleBoundTransformer<T> implements ObservableTransformer<T, T>, SingleTransformer<T, T>,
        MaybeTransformer<T, T>, CompletableTransformer, FlowableTransformer<T, T> {

    private final LifecycleTransformer<T> bound;
    private final Scheduler subscribeOn;
    private final Scheduler observeOn;

    protected LifecycleBoundTransformer(LifecycleOwner owner, Lifecycle.Event event, Scheduler subscribeOn,
            Scheduler observeOn) {
        this.bound = owner == null ? null
                : RxLifecycle.bindUntilEvent(AndroidLifecycle.createLifecycleProvider(owner).lifecycle(), event);
        this.subscribeOn = subscribeOn;
        this.observeOn = observeOn;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        if (subscribeOn != null) upstream = upstream.subscribeOn(subscribeOn);
        if (observeOn != null) upstream = upstream.observeOn(observeOn);
        return bound == null ? upstream : upstream.compose(bound);
    }

    @Override
    public SingleSource<T> apply(Single<T> upstream) {
        if (subscribeOn != null) upstream = upstream.subscribeOn(subscribeOn);
        if (observeOn != null) upstream = upstream.observeOn(observeOn);
        return bound == null ? upstream : upstream.compose(bound);
    }

    @Override
    public MaybeSource<T> apply(Maybe<T> upstream) {
        if (subscribeOn != null) upstream = upstream.subscribeOn(subscribeOn);
        if (observeOn != null) upstream = upstream.observeOn(observeOn);
        return bound == null ? upstream : upstream.compose(bound);
    }

    @Override
    public CompletableSource apply(Completable upstream) {
        if (subscribeOn != null) upstream = upstream.subscribeOn(subscribeOn);
        if (observeOn != null) upstream = upstream.observeOn(observeOn);
        return bound == null ? upstream : upstream.compose(bound);
    }

    @Override
    public Publisher<T> apply(Flowable<T> upstream) {
        if (subscribeOn != null) upstream = upstream.subscribeOn(subscribeOn);
        if (observeOn != null) upstream = upstream.observeOn(observeOn);
        return bound == null ? upstream : upstream.compose(bound);
    }
}
