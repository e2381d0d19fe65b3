/*
 * Wraps any Observable, Single, Maybe, Flowable or Completable in the same three steps: an
 * optional subscribeOn, an optional observeOn, then the optional lifecycle binding. The schedulers
 * and the binding are fixed in the constructor and only read by all five apply methods, so the
 * subclasses just choose the arguments.
 */
package rxlifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.trello.lifecycle4.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle4.LifecycleTransformer;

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
 * A transformer for every Rx type that moves the work to subscribeOn, delivers on observeOn (either may be null)
 * and, when it has a LifecycleOwner, ends the stream at the given lifecycle event. The int constructors of the
 * subclasses take no owner: the stream is not bound to a lifecycle.
 */
abstract class LifecycleTransformerBase<T> implements ObservableTransformer<T, T>, SingleTransformer<T, T>,
        MaybeTransformer<T, T>, FlowableTransformer<T, T>, CompletableTransformer {

    /**
     * Either scheduler may be null, and each apply then leaves that operator out. For example, the
     * observe-on subclass passes null here, so it only switches delivery to the main thread and
     * keeps the work on the subscribing thread.
     */
    private final Scheduler subscribeOn;
    private final Scheduler observeOn;
    private final LifecycleTransformer<T> bound;

    LifecycleTransformerBase(Scheduler subscribeOn, Scheduler observeOn, LifecycleOwner owner, Lifecycle.Event event) {
        this.subscribeOn = subscribeOn;
        this.observeOn = observeOn;
        // The binding is built once per transformer. With no owner it stays null, the event is
        // ignored and no lifecycle provider is created.
        this.bound = owner == null ? null : AndroidLifecycle.createLifecycleProvider(owner).bindUntilEvent(event);
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        Observable<T> o = subscribeOn != null ? upstream.subscribeOn(subscribeOn) : upstream;
        o = observeOn != null ? o.observeOn(observeOn) : o;
        // The lifecycle binding is composed last, after both thread switches, so it wraps the
        // whole chain built above it.
        return bound != null ? o.compose(bound) : o;
    }

    @Override
    public SingleSource<T> apply(Single<T> upstream) {
        Single<T> o = subscribeOn != null ? upstream.subscribeOn(subscribeOn) : upstream;
        o = observeOn != null ? o.observeOn(observeOn) : o;
        return bound != null ? o.compose(bound) : o;
    }

    @Override
    public MaybeSource<T> apply(Maybe<T> upstream) {
        Maybe<T> o = subscribeOn != null ? upstream.subscribeOn(subscribeOn) : upstream;
        o = observeOn != null ? o.observeOn(observeOn) : o;
        return bound != null ? o.compose(bound) : o;
    }

    @Override
    public Publisher<T> apply(Flowable<T> upstream) {
        Flowable<T> o = subscribeOn != null ? upstream.subscribeOn(subscribeOn) : upstream;
        o = observeOn != null ? o.observeOn(observeOn) : o;
        return bound != null ? o.compose(bound) : o;
    }

    @Override
    public CompletableSource apply(Completable upstream) {
        // A Completable has no items, yet compose(bound) still works: RxLifecycle's
        // LifecycleTransformer also implements CompletableTransformer, so the same binding ends it
        // at the event.
        Completable o = subscribeOn != null ? upstream.subscribeOn(subscribeOn) : upstream;
        o = observeOn != null ? o.observeOn(observeOn) : o;
        return bound != null ? o.compose(bound) : o;
    }
}
