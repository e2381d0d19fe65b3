/*
 * Holds int constants 0, 1 and 2 in an annotation type kept only in source.
 */
package ok;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AlignModes {
    int CODE_0 = 0;
    int CODE_1 = 1;
    int CODE_2 = 2;
}
