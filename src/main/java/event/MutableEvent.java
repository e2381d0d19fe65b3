package event;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

/** A view model's settable event value that its screen observes. */
public class MutableEvent<T> extends MutableLiveData<T> {

    /** Sets the value at once on the main thread, otherwise posts it there. */
    public void emit(T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(value);
        } else {
            postValue(value);
        }
    }
}
