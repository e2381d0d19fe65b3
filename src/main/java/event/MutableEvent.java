package event;

import androidx.lifecycle.MutableLiveData;

/** A view model's settable event value that its screen observes. */
public class MutableEvent<T> extends MutableLiveData<T> {
}
