package prefs;

import com.landarix.basiclib.util.SpUtils;

/** One stored setting: a key in a preferences file, read with its default's type. */
public class Preference<T> {

    public final String file;
    public final String key;
    public final T defaultValue;

    public Preference(String file, String key, T defaultValue) {
        this.file = file;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public T get() {
        return SpUtils.get(file, key, defaultValue);
    }

    public void set(T value) {
        SpUtils.put(file, key, value);
    }
}
