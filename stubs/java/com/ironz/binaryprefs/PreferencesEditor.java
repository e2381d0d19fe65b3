// Stand-in for binaryprefs' editor (com.github.iamironz:binaryprefs, no registry serves it): the SharedPreferences
// editor with Persistable values.
package com.ironz.binaryprefs;

import android.content.SharedPreferences;

import com.ironz.binaryprefs.serialization.serializer.persistable.Persistable;

public interface PreferencesEditor extends SharedPreferences.Editor {

    PreferencesEditor putPersistable(String key, Persistable value);
}
