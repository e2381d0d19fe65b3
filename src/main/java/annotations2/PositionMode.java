/*
 * Integer constants for text alignment, left 1, center 2 and right 3, held on a source-only
 * annotation for int parameters.
 */
package annotations2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.PARAMETER)
public @interface PositionMode {
    /**
     * 居左
     */
    int POSITION_LEFT = 1;
    /**
     * 居中
     */
    int POSITION_CENTER = 2;
    /**
     * 居右
     */
    int POSITION_RIGHT = 3;
}
