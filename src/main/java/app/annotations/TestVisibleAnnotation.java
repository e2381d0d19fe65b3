/*
 * Marker annotation for types, methods, constructors and fields, recorded in class files but not
 * kept at runtime.
 */
package app.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.CONSTRUCTOR, ElementType.FIELD})
@CompatibleAnnotation
public @interface TestVisibleAnnotation {}
