package type.qualifier;

import meta.DefaultOf;
import meta.ParentQualifiers;
import meta.UpperBoundOf;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeKind;

/**
 * Child of QualifierList. It is both the upper bound and the default for char and Character, so an
 * unannotated char gets it.
 */
@ParentQualifiers({QualifierList.class})
@UpperBoundOf(typeKinds = TypeKind.CHAR, types = Character.class)
@DefaultOf(typeKinds = TypeKind.CHAR, types = Character.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface CharTypeQualifier {}
