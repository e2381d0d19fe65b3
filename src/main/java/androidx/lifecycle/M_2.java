// Stand-in under a shrinker-renamed name for a MutableLiveData that starts with a value (value, version).
package androidx.lifecycle;

public class M_2<T> extends MutableLiveData<T> {
    public M_2() {
        super();
    }

    public M_2(T value, int version) {
        super(value);
    }
}
