/*
 * Holds int constants 0, 1 and 2 in a source-only annotation type.
 */
package ok;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ColorModes {
    int CODE_0 = 0;
    int CODE_1 = 1;
    int CODE_2 = 2;
}
