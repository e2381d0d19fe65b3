/*
 * Holds int constants 3 and 4 in a source-only annotation type; values start at 3.
 */
package ok;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ConnectionTypes {
    int LEVEL_3 = 3;
    int LEVEL_4 = 4;
}
