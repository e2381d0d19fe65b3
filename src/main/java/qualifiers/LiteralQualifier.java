// Stand-in under a renamed name for org.checkerframework.framework.qual.QualifierForLiterals.
package qualifiers;

import org.checkerframework.framework.qual.LiteralKind;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.ANNOTATION_TYPE})
public @interface LiteralQualifier {
    LiteralKind[] value() default {};

    String[] stringPatterns() default {};
}
