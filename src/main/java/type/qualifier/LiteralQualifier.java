/*
 * Checker Framework qualifier directly below IntegralLiteralQualifier, so its values also count as
 * CharTypeQualifier, NumericQualifier and QualifierList values, but not the other way round.
 */
package type.qualifier;

import org.checkerframework.framework.qual.SubtypeOf;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@SubtypeOf(IntegralLiteralQualifier.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface LiteralQualifier {}
