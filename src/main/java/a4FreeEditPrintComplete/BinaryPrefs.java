package a4FreeEditPrintComplete;

import com.ironz.binaryprefs.Preferences;

/**
 * The binary preferences store under the name the legacy migration uses for it.
 */
public interface BinaryPrefs extends Preferences {
}
