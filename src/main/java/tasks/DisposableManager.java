// Stand-in for the app's keyed holder of RxJava Disposables (io.reactivex.rxjava3.disposables.CompositeDisposable plus tags).
package tasks;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds disposables, some under a tag. Cancelling a tag disposes every disposable added under it;
 * clear() disposes all and the manager stays usable; dispose() disposes all for good.
 */
public class DisposableManager implements Disposable {
    private final CompositeDisposable all = new CompositeDisposable();
    private final Map<Object, List<Disposable>> tagged = new HashMap<>();

    public boolean add(Disposable disposable) {
        return all.add(disposable);
    }

    public synchronized void add(Disposable disposable, Object tag) {
        if (!all.add(disposable)) {
            return;
        }
        List<Disposable> group = tagged.get(tag);
        if (group == null) {
            group = new ArrayList<>();
            tagged.put(tag, group);
        }
        group.add(disposable);
    }

    public void put(Disposable disposable, Object tag) {
        add(disposable, tag);
    }

    public void addWithTag(Disposable disposable, Object tag) {
        add(disposable, tag);
    }

    public void i(Disposable disposable, Object tag) {
        add(disposable, tag);
    }

    /** Disposes and drops every disposable added under tag. */
    public synchronized void cancel(Object tag) {
        List<Disposable> group = tagged.remove(tag);
        if (group != null) {
            for (Disposable d : group) {
                all.remove(d);
            }
        }
    }

    public void remove(Object tag) {
        cancel(tag);
    }

    public void removeByTag(Object tag) {
        cancel(tag);
    }

    public void j(Object tag) {
        cancel(tag);
    }

    public synchronized void clear() {
        tagged.clear();
        all.clear();
    }

    public void f() {
        clear();
    }

    @Override
    public synchronized void dispose() {
        tagged.clear();
        all.dispose();
    }

    @Override
    public boolean isDisposed() {
        return all.isDisposed();
    }
}
