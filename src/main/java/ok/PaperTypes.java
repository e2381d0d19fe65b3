/*
 * Holds int codes 1 through 4 and 13 in a source-only annotation type, leaving 5 to 12 unassigned.
 */
package ok;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PaperTypes {
    int TYPE_1 = 1;
    int TYPE_2 = 2;
    int TYPE_3 = 3;
    int TYPE_4 = 4;
    int TYPE_13 = 13;
}
