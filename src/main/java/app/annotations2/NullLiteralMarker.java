/*
 * Top qualifier of a Checker Framework hierarchy, since it has no supertypes. It is the default
 * for unannotated uses, applies to the null literal and to the lower bound of Void, is hidden in
 * printed types, and cannot be written in source because its target list is empty.
 */
package app.annotations2;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.LiteralKind;
import org.checkerframework.framework.qual.TypeUseLocation;

import org.checkerframework.framework.qual.DefaultFor;
import org.checkerframework.framework.qual.DefaultQualifierInHierarchy;
import org.checkerframework.framework.qual.InvisibleQualifier;
import org.checkerframework.framework.qual.QualifierForLiterals;
import org.checkerframework.framework.qual.SubtypeOf;

@QualifierForLiterals(value = LiteralKind.NULL)
@SubtypeOf(value = {})
@DefaultFor(types = Void.class, value = TypeUseLocation.LOWER_BOUND)
@DefaultQualifierInHierarchy
@InvisibleQualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface NullLiteralMarker {
}
