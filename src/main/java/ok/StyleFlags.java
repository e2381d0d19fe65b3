/*
 * Five distinct single-bit masks, 2 to 32, so OR-ed combinations split apart again with &.
 */
package ok;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface StyleFlags {
    int MASK_2 = 2;
    int MASK_4 = 4;
    int MASK_8 = 8;
    int MASK_16 = 16;
    int MASK_32 = 32;
}
