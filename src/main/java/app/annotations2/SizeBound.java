/*
 * Type-use qualifier directly below TypeUseMarker that may be written only on receivers,
 * parameters and return types, and carries one int element.
 */
package app.annotations2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

import org.checkerframework.framework.qual.TargetLocations;
import org.checkerframework.framework.qual.SubtypeOf;

@SubtypeOf(value = TypeUseMarker.class)
@TargetLocations(value = {TypeUseLocation.RECEIVER, TypeUseLocation.PARAMETER, TypeUseLocation.RETURN})
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE_USE)
public @interface SizeBound {

    // Takes -1 when the annotation is written without a value.
    int value() default -1;

}
