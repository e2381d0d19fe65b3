// Stand-in under a shrinker-renamed name for androidx.lifecycle.SavedStateHandle: wraps the real handle
// (h = get, q = set, j = getLiveData with an initial value) and a factory that builds view models taking it.
package androidx.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.viewmodel.CreationExtras;

import java.lang.reflect.Constructor;

public final class X_2 {

    public final SavedStateHandle handle;

    public X_2(SavedStateHandle handle) {
        this.handle = handle;
    }

    public X_2() {
        this(new SavedStateHandle());
    }

    public boolean contains(String key) {
        return handle.contains(key);
    }

    public <T> T get(String key) {
        return handle.get(key);
    }

    public <T> T h(String key) {
        return handle.get(key);
    }

    public <T> void set(String key, T value) {
        handle.set(key, value);
    }

    public <T> void q(String key, T value) {
        handle.set(key, value);
    }

    public <T> MutableLiveData<T> getLiveData(String key) {
        return handle.getLiveData(key);
    }

    public <T> MutableLiveData<T> getLiveData(String key, T initialValue) {
        return handle.getLiveData(key, initialValue);
    }

    public <T> MutableLiveData<T> j(String key, T initialValue) {
        return handle.getLiveData(key, initialValue);
    }

    /** Builds view models whose constructor takes an X_2 from the owner's saved state; others go to the fallback. */
    public static ViewModelProvider.Factory factory(ViewModelProvider.Factory fallback) {
        return new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass, @NonNull CreationExtras extras) {
                try {
                    Constructor<T> c = modelClass.getConstructor(X_2.class);
                    return c.newInstance(new X_2(SavedStateHandleSupport.createSavedStateHandle(extras)));
                } catch (NoSuchMethodException e) {
                    return fallback.create(modelClass, extras);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Cannot create " + modelClass, e);
                }
            }
        };
    }
}
