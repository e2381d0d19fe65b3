// Stand-in under a shrinker-renamed name for androidx.annotation.IntRange.
package annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.PARAMETER, ElementType.FIELD, ElementType.LOCAL_VARIABLE, ElementType.ANNOTATION_TYPE})
public @interface LongRange {
    long from() default Long.MIN_VALUE;

    long to() default Long.MAX_VALUE;
}
