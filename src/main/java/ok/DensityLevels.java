/*
 * Holds int constants 1 through 3 in a source-only annotation type; none is 0.
 */
package ok;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DensityLevels {
    int CODE_1 = 1;
    int CODE_2 = 2;
    int CODE_3 = 3;
}
