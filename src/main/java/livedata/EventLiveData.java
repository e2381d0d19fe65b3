package livedata;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * LiveData for one-off events: each value sent reaches the observers registered at that time once; an observer
 * added later does not get the events sent before it (no replay on rotation or re-subscription).
 */
public class EventLiveData<T> extends MutableLiveData<T> {

    private final AtomicInteger sent = new AtomicInteger();

    /** Sends an event; from a background thread it is posted to the main thread. */
    public void send(T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(value);
        } else {
            postValue(value);
        }
    }

    public void sendEvent(T value) {
        send(value);
    }

    public void setEvent(T value) {
        send(value);
    }

    public void post(T value) {
        send(value);
    }

    @Override
    public void setValue(T value) {
        sent.incrementAndGet();
        super.setValue(value);
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        final int seen = sent.get();
        super.observe(owner, new Observer<T>() {
            private int last = seen;

            @Override
            public void onChanged(T value) {
                int now = sent.get();
                if (now != last) {
                    last = now;
                    observer.onChanged(value);
                }
            }
        });
    }
}
