/*
 * Resolves three directories for one named preference set, values, backup and lock, under
 * directory/preferences/<name>, and returns them through the locator getters. All three are
 * created in the constructor. A failure therefore throws FileOperationException there, not on
 * later access.
 */
package prefs;

import com.ironz.binaryprefs.exception.FileOperationException;

import java.io.File;

public final class PreferenceFiles implements PreferenceFileLocator {

    public static final String CREATE_DIR_ERROR = "Can't create preferences directory in %s";
    public static final String PREFERENCES_DIR_NAME = "preferences";
    public static final String VALUES_DIR_NAME = "values";
    public static final String BACKUP_DIR_NAME = "backup";
    public static final String LOCK_DIR_NAME = "lock";

    public final File valuesFile;
    public final File backupFile;
    public final File lockFile;

    public PreferenceFiles(String preferenceName, File directory) {

        // Created in this order; if a later one fails, the directories made before it stay on
        // disk.
        valuesFile = ensureDirectory(directory, preferenceName, VALUES_DIR_NAME);
        backupFile = ensureDirectory(directory, preferenceName, BACKUP_DIR_NAME);
        lockFile = ensureDirectory(directory, preferenceName, LOCK_DIR_NAME);
    }

    @Override
    public File getLockFile() {
        return lockFile;
    }

    @Override
    public File getValuesFile() {
        return valuesFile;
    }

    @Override
    public File getBackupFile() {
        return backupFile;
    }

    /**
     * For the name "user" this yields directory/preferences/user/values; nothing is created here.
     */
    public final File buildFile(File directory, String preferenceName, String nestedDir) {
        File preferencesDir = new File(directory, PREFERENCES_DIR_NAME);
        File preferenceDir = new File(preferencesDir, preferenceName);
        return new File(preferenceDir, nestedDir);
    }

    public final File ensureDirectory(File directory, String preferenceName, String nestedDir) {
        File ensuredDir = buildFile(directory, preferenceName, nestedDir);
        // An existing path is accepted as is. mkdirs creates any missing parents, and a failure
        // throws with the absolute path in the message.
        if (!ensuredDir.exists() && !ensuredDir.mkdirs()) {
            final String error = String.format(CREATE_DIR_ERROR, ensuredDir.getAbsolutePath());
            throw new FileOperationException(error);
        }
        return ensuredDir;
    }

}
