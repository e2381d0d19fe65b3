package app.prefs;

/** A stored setting, as LoginPrefs.preference hands it out. */
public class Preference<T> extends prefs.Preference<T> {

    public Preference(String file, String key, T defaultValue) {
        super(file, key, defaultValue);
    }
}
