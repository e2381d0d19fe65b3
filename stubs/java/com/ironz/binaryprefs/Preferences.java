// Stand-in for binaryprefs (com.github.iamironz:binaryprefs, no registry serves it): the store's preferences,
// read and written through the SharedPreferences interface, with Persistable values.
package com.ironz.binaryprefs;

import android.content.SharedPreferences;

import com.ironz.binaryprefs.serialization.serializer.persistable.Persistable;

public interface Preferences extends SharedPreferences {

    <T extends Persistable> T getPersistable(String key, T defValue);

    @Override
    PreferencesEditor edit();
}
