/*
 * Qualifier directly below NullLiteralMarker, hidden in printed types and not writable in source;
 * the package's pre- and postcondition annotations all refer to it.
 */
package app.annotations2;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.InvisibleQualifier;
import org.checkerframework.framework.qual.SubtypeOf;

@SubtypeOf(value = NullLiteralMarker.class)
@InvisibleQualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface QualifierMarker {

}
