/*
 * Holds int codes 1 through 4 and 101 in a source-only annotation type, so the values are not
 * contiguous.
 */
package ok;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ErrorCodes {
    int CODE_1 = 1;
    int CODE_2 = 2;
    int CODE_3 = 3;
    int CODE_4 = 4;
    int CODE_101 = 101;
}
