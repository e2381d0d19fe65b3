/*
 * Qualifier that is a subtype of both TimeSlotAdapter and SizeBound. It is given to string and
 * primitive literals and, by default, to constructor results. It may be written explicitly only on
 * explicit lower and upper bounds.
 */
package app.annotations2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.LiteralKind;
import org.checkerframework.framework.qual.TypeUseLocation;

import org.checkerframework.framework.qual.TargetLocations;
import org.checkerframework.framework.qual.DefaultFor;
import org.checkerframework.framework.qual.QualifierForLiterals;
import org.checkerframework.framework.qual.SubtypeOf;

/**
 * Because of these defaults, a literal or a newly constructed object starts with this qualifier
 * and can flow where either supertype is expected.
 */
@QualifierForLiterals(value = {LiteralKind.STRING, LiteralKind.PRIMITIVE})
@SubtypeOf(value = {TimeSlotAdapter.class, SizeBound.class})
@TargetLocations(value = {TypeUseLocation.EXPLICIT_LOWER_BOUND, TypeUseLocation.EXPLICIT_UPPER_BOUND})
@DefaultFor(value = TypeUseLocation.CONSTRUCTOR_RESULT)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeUseMarkers {
}
