/*
 * Polymorphic qualifier for the QualifierList hierarchy: on a method signature it stands for
 * whatever qualifier the arguments carry at each call site, and the result takes that same
 * qualifier.
 */
package type.qualifier;

import org.checkerframework.framework.qual.PolymorphicQualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@PolymorphicQualifier(QualifierList.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface ElementQualifier {}
