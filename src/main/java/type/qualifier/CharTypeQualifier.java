/*
 * Checker Framework qualifier placed directly below QualifierList. Through UpperBoundFor and
 * DefaultFor it is the default for unannotated char and Character types, and those types cannot be
 * annotated with a qualifier above it.
 */
package type.qualifier;

import org.checkerframework.framework.qual.DefaultFor;
import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.UpperBoundFor;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeKind;

@SubtypeOf({QualifierList.class})
@UpperBoundFor(typeKinds = TypeKind.CHAR, types = Character.class)
@DefaultFor(typeKinds = TypeKind.CHAR, types = Character.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface CharTypeQualifier {}
