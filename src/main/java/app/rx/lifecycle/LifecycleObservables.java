/*
 * Static factories that hand out Rx transformers tied to a LifecycleOwner's events. The first two
 * families, LifecycleSubscribeOnTransformer and LifecycleSubscribeOnIoTransformer, are built
 * either with an owner and an event or, in the unbound forms, with only the argument 0.
 * LifecycleObserveOnTransformer is built only with an owner and ON_DESTROY. Each ON_DESTROY
 * factory is the event form with that event fixed. The last pair builds RxLifecycle's own
 * LifecycleTransformer from an AndroidLifecycle provider instead.
 */
package app.rx.lifecycle;

import com.trello.rxlifecycle4.RxLifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.trello.lifecycle4.android.lifecycle.AndroidLifecycle;

import rxlifecycle.LifecycleObserveOnTransformer;
import rxlifecycle.LifecycleSubscribeOnIoTransformer;
import rxlifecycle.LifecycleSubscribeOnTransformer;

import com.trello.rxlifecycle4.LifecycleTransformer;

public class LifecycleObservables {
    /**
     * Passes no owner, so no Lifecycle.Event is given to this transformer.
     */
    public static <T> LifecycleSubscribeOnTransformer<T> createUnbound() {
        return new LifecycleSubscribeOnTransformer<>(0);
    }

    public static <T> LifecycleSubscribeOnTransformer<T> bindUntilDestroy(LifecycleOwner lifecycleOwner) {
        return new LifecycleSubscribeOnTransformer<>(lifecycleOwner, Lifecycle.Event.ON_DESTROY);
    }

    public static <T> LifecycleSubscribeOnTransformer<T> bindUntilEvent(
            LifecycleOwner lifecycleOwner, Lifecycle.Event eventToBindTo) {
        return new LifecycleSubscribeOnTransformer<>(lifecycleOwner, eventToBindTo);
    }

    public static <T> LifecycleSubscribeOnIoTransformer<T> createUnboundSingle() {
        // Unbound form of the io family, built with 0 and no owner like createUnbound.
        return new LifecycleSubscribeOnIoTransformer<>(0);
    }

    public static <T> LifecycleSubscribeOnIoTransformer<T> bindUntilDestroySingle(LifecycleOwner lifecycleOwner) {
        return new LifecycleSubscribeOnIoTransformer<>(lifecycleOwner, Lifecycle.Event.ON_DESTROY);
    }

    public static <T> LifecycleSubscribeOnIoTransformer<T> bindUntilEventSingle(
            LifecycleOwner lifecycleOwner, Lifecycle.Event eventToBindTo) {
        return new LifecycleSubscribeOnIoTransformer<>(lifecycleOwner, eventToBindTo);
    }

    /** A request bound until ON_DESTROY: subscribed on io, delivered on the main thread. */
    public static <T> LifecycleSubscribeOnIoTransformer<T> bindLifeCycle(LifecycleOwner lifecycleOwner) {
        // Returns exactly what bindUntilDestroySingle returns, so callers can use either name.
        return bindUntilDestroySingle(lifecycleOwner);
    }

    /**
     * The only factory for the observe-on family, and it always binds to ON_DESTROY.
     */
    public static <T> LifecycleObserveOnTransformer<T> bindSingleUntilDestroy(LifecycleOwner lifecycleOwner) {
        return new LifecycleObserveOnTransformer<>(lifecycleOwner, Lifecycle.Event.ON_DESTROY);
    }

    public static <T> LifecycleTransformer<T> bindObservableUntilDestroy(LifecycleOwner lifecycleOwner) {
        return bindObservableUntilEvent(lifecycleOwner, Lifecycle.Event.ON_DESTROY);
    }

    /**
     * RxLifecycle's bindUntilEvent ends the upstream once the provider's lifecycle emits
     * eventToBindTo; events before it pass through unaffected.
     */
    public static <T> LifecycleTransformer<T> bindObservableUntilEvent(LifecycleOwner lifecycleOwner, Lifecycle.Event eventToBindTo) {
        // Binds to the owner's lifecycle events through AndroidLifecycle; bindObservableUntilDestroy
        // comes here with ON_DESTROY.
        return RxLifecycle.bindUntilEvent(AndroidLifecycle.createLifecycleProvider(lifecycleOwner).lifecycle(), eventToBindTo);
    }
}
