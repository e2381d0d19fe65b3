/*
 * Holds two int constants, 0 and 1, in an annotation type retained only in source.
 */
package ok;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ScanModes {
    int MODE_ZERO = 0;
    int MODE_ONE = 1;
}
