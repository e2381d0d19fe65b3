package pref;

/** A stored setting bound to a preferences file, as PrinterPreferences.preference hands it out. */
public class SpPreference<T> extends prefs.Preference<T> {

    public SpPreference(String file, String key, T defaultValue) {
        super(file, key, defaultValue);
    }
}
