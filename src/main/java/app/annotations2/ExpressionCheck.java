/*
 * Repeatable Checker Framework conditional postcondition for methods and constructors: when the
 * call returns the given result, the listed expressions have the QualifierMarker qualifier.
 * Overriding methods inherit it, and repeated uses are gathered into the nested container.
 */
package app.annotations2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.ConditionalPostconditionAnnotation;
import org.checkerframework.framework.qual.InheritedAnnotation;

@ConditionalPostconditionAnnotation(qualifier = QualifierMarker.class)
@InheritedAnnotation
@Documented
@Repeatable(ExpressionCheck.ExpressionCheckContainer.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface ExpressionCheck {

    // Expressions the postcondition covers, written as Checker Framework expression strings.
    String[] expression();
    // The boolean return value after which the listed expressions carry the qualifier.
    boolean result();

    @ConditionalPostconditionAnnotation(qualifier = QualifierMarker.class)
    @InheritedAnnotation
    @Documented
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
    @interface ExpressionCheckContainer {

        // Holds the repeated ExpressionCheck uses, and carries the same meta-annotations as each
        // single one.
        ExpressionCheck[] value();

    }
}
