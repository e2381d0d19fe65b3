package livedata;

/** A view model's one-off event that its screen observes (each value reaches the observers once). */
public class MutableEvent<T> extends EventLiveData<T> {
}
