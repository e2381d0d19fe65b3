/*
 * Annotation for types and methods with two boolean flags that default to false; it is kept in
 * class files but not at runtime, and it marks itself.
 */
package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD})
@CompatibleAnnotation
public @interface CompatibleAnnotation {
    boolean emulated() default false;
    boolean serializable() default false;
}
