// Stand-in under a shrinker-renamed name for a MutableLiveData without a start value.
package androidx.lifecycle;

public class K_2<T> extends MutableLiveData<T> {
    public K_2() {
        super();
    }
}
