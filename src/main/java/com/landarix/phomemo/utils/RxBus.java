package com.landarix.phomemo.utils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The older shell generation's event bus: events posted to every subscriber of their type; a sticky event is also
 * kept (one per type) and handed to later subscribers until it is removed. Subscriptions made for a lifecycle owner
 * end when the owner is destroyed.
 */
public final class RxBus {

    public static final RxBus instance = new RxBus();

    private final Subject<Object> bus = PublishSubject.create().toSerialized();
    private final Map<Class<?>, Object> stickyEvents = new ConcurrentHashMap<>();

    public static RxBus getInstance() {
        return instance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public void postSticky(Object event) {
        stickyEvents.put(event.getClass(), event);
        post(event);
    }

    public <T> T removeStickyEvent(Class<T> type) {
        return type.cast(stickyEvents.remove(type));
    }

    public <T> Observable<T> toObservable(LifecycleOwner owner, Class<T> type) {
        return bus.ofType(type).takeUntil(destroyed(owner));
    }

    public <T> Observable<T> toObservableSticky(LifecycleOwner owner, Class<T> type) {
        Object sticky = stickyEvents.get(type);
        Observable<T> events = bus.ofType(type);
        if (sticky != null) {
            events = events.startWith(type.cast(sticky));
        }
        return events.takeUntil(destroyed(owner));
    }

    private static Observable<Object> destroyed(LifecycleOwner owner) {
        return Observable.create(emitter -> {
            LifecycleEventObserver observer = (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    emitter.onNext(event);
                }
            };
            owner.getLifecycle().addObserver(observer);
            emitter.setCancellable(() -> owner.getLifecycle().removeObserver(observer));
        });
    }
}
