// Stand-in for binaryprefs (com.github.iamironz:binaryprefs, no registry serves it): the store's preferences,
// read and written through the SharedPreferences interface.
package com.ironz.binaryprefs;

import android.content.SharedPreferences;

public interface Preferences extends SharedPreferences {
}
