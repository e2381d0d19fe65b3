package app.annotations2;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.LiteralKind;
import org.checkerframework.framework.qual.TypeUseLocation;

import qualifiers.DefaultLocations;
import qualifiers.HierarchyDefault;
import qualifiers.InvisibleQualifier;
import qualifiers.LiteralQualifier;
import qualifiers.Supertypes;

/**
 * Hierarchy default with no supertypes. It is tied to the null literal and to lower bounds of
 * Void, and the empty target keeps it out of source.
 */
@LiteralQualifier(value = LiteralKind.NULL)
@Supertypes(value = {})
@DefaultLocations(types = Void.class, value = TypeUseLocation.LOWER_BOUND)
@HierarchyDefault
@InvisibleQualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface NullLiteralMarker {
}
