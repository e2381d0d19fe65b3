/*
 * Decides whether two file-identity objects point at the same file. Subclasses supply a key, a
 * primary file, a secondary file and an optional secondary name. isSameAs needs equal, non-empty
 * keys, then accepts either equal secondary files, or equal primary files with equal non-null
 * secondary names.
 */
package app.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

/**
 * 文件标识，用于判断两个对象是否指向同一个文件。
 */
public abstract class FileIdentity {
    public static final String EMPTY_PATH = "";
    public static final File EMPTY_FILE = new File("");

    @NonNull
    public abstract String getKey();
    public abstract int getVersion();

    @NonNull
    public abstract File getPrimaryFile();

    @NonNull
    public abstract File getSecondaryFile();
    @Nullable
    public abstract String getSecondaryName();

    public boolean isSameAs(FileIdentity o) {
        if (!getKey().equals(o.getKey())) {
            return false;
        }
        // An empty key or an empty primary file never counts as a match, even when both objects
        // are identical.
        if (getKey().equals(EMPTY_PATH) || getPrimaryFile().equals(EMPTY_FILE)) {
            return false;
        }
        if (getSecondaryFile().equals(o.getSecondaryFile())) {
            return true;
        }
        if (!getPrimaryFile().equals(o.getPrimaryFile())) {
            return false;
        }
        String secondaryName = getSecondaryName();
        String secondaryName1 = o.getSecondaryName();
        return (secondaryName1 != null) && (secondaryName != null) && secondaryName1.equals(secondaryName);
    }
}
