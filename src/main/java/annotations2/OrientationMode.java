/*
 * Integer constants for text print orientation, portrait 0 and landscape 1, held on a source-only
 * annotation for int parameters.
 */
package annotations2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.PARAMETER)
public @interface OrientationMode {
    /**
     * 打印纵向文本
     */
    int ORIENTATION_PORTRAIT = 0;
    /**
     * 打印横向文本
     */
    int ORIENTATION_LANDSCAPE = 1;
}
