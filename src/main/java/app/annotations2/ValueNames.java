/*
 * Repeatable Checker Framework precondition for methods and constructors: before the call, the
 * listed expressions must have QualifierMarker. Overriding methods inherit it, and repeated uses
 * are gathered into the nested container.
 */
package app.annotations2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.InheritedAnnotation;
import org.checkerframework.framework.qual.PreconditionAnnotation;

@InheritedAnnotation
@PreconditionAnnotation(qualifier = QualifierMarker.class)
@Documented
@Repeatable(ValueNames.ValueNamesContainer.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface ValueNames {

    // Expressions that must hold the qualifier on entry.
    String[] value();

    @InheritedAnnotation
    @PreconditionAnnotation(qualifier = QualifierMarker.class)
    @Documented
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
    @interface ValueNamesContainer {

        // The collected repeated ValueNames uses.
        ValueNames[] value();

    }
}
