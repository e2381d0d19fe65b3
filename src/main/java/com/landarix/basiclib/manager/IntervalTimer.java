/*
 * Runs one repeating RxJava interval at a time and forwards each tick, error or completion to a
 * TickListener on the Android main thread. start cancels any earlier subscription before
 * subscribing, and the observer saves its Disposable in onSubscribe so that cancel can stop it
 * later. running and disposable are volatile because they are written from the subscription
 * callback as well as from the caller.
 */
package com.landarix.basiclib.manager;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

import java.util.concurrent.TimeUnit;

public class IntervalTimer {

    /**
     * Set true by start; cleared only by cancel, and only when cancel actually disposes a live
     * subscription.
     */
    public volatile boolean running = false;
    public volatile Disposable disposable;

    public interface TickListener {
        void onTick(Long number);

        default void onError() {}

        /** The same as onError, under the name some listeners give it. */
        default void onError2() {}

        /** Called when the ticks end. */
        default void onFinish() {}
    }

    /**
     * Does nothing when no subscription has been received yet or it is already disposed, and in
     * that case running is left unchanged.
     */
    public void cancel() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            running = false;
        }
    }

    public void startSeconds(long period, final TickListener callback) {
        start(period, TimeUnit.SECONDS, callback);
    }

    public void startMillis(long period, final TickListener callback) {
        start(period, TimeUnit.MILLISECONDS, callback);
    }

    /**
     * Sets running before subscribing, but disposable is assigned only in onSubscribe. Calling
     * start again first disposes any previous subscription, so only one interval runs at a time.
     */
    public void start(long period, TimeUnit unit, final TickListener callback) {
        cancel();
        running = true;
        // The interval emits 0, 1, 2 and so on, one period apart, starting after the first period:
        // startSeconds(2, l) calls onTick(0) at 2 s and onTick(1) at 4 s.
        Observable.interval(period, unit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onNext(@NonNull Long aLong) {
                        if (callback != null) {
                            callback.onTick(aLong);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Both error hooks are called, onError first, so a listener may implement
                        // either name.
                        if (callback != null) {
                            callback.onError();
                            callback.onError2();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (callback != null) {
                            callback.onFinish();
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable = d;
                    }
                });
    }

}
