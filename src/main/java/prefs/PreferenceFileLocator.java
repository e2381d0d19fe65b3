/*
 * Gives access to the lock, values and backup locations of a stored preference set.
 */
package prefs;

import java.io.File;

public interface PreferenceFileLocator {

    File getLockFile();

    File getValuesFile();

    File getBackupFile();

}
