/*
 * Checker Framework postcondition for methods and constructors: after the call, the listed
 * expressions have QualifierMarker. It is neither repeatable nor inherited.
 */
package app.annotations2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.PostconditionAnnotation;

@PostconditionAnnotation(qualifier = QualifierMarker.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface StringValues {

    // Expression strings the postcondition covers.
    String[] value();

}
