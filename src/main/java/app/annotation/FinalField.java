/*
 * Marks a field for runtime reflection, and Error Prone's RequiredModifiers makes the annotation
 * valid only on fields declared final.
 */
package app.annotation;

import com.google.errorprone.annotations.Modifier;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import com.google.errorprone.annotations.RequiredModifiers;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@RequiredModifiers(modifier = Modifier.FINAL)
public @interface FinalField {
}
