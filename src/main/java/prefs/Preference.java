package prefs;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.landarix.basiclib.util.SpUtils;

/**
 * One stored setting: a key in a preferences file, read with its default's type. It is also a LiveData of the
 * stored value: observers see each value set, through it or by any other writer of the file, and a value set through
 * it is written to the file.
 */
public class Preference<T> extends MutableLiveData<T> {

    /** While observed, a write of the key by another writer of the file reaches the observers too. */
    private final android.content.SharedPreferences.OnSharedPreferenceChangeListener fileListener;

    public final String file;
    public final String key;
    public final T defaultValue;

    public Preference(String file, String key, T defaultValue) {
        super(SpUtils.get(file, key, defaultValue));
        this.file = file;
        this.key = key;
        this.defaultValue = defaultValue;
        fileListener = (prefs, changedKey) -> {
            if (key.equals(changedKey)) super.setValue(get());
        };
    }

    public T get() {
        return SpUtils.get(file, key, defaultValue);
    }

    public void set(T value) {
        SpUtils.put(file, key, value);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.setValue(value);
        } else {
            super.postValue(value);
        }
    }

    @Override
    public void setValue(T value) {
        SpUtils.put(file, key, value);
        super.setValue(value);
    }

    @Override
    protected void onActive() {
        SpUtils.getPrefs(file).registerOnSharedPreferenceChangeListener(fileListener);
    }

    @Override
    protected void onInactive() {
        SpUtils.getPrefs(file).unregisterOnSharedPreferenceChangeListener(fileListener);
    }

    @Override
    public T getValue() {
        return get();
    }
}
