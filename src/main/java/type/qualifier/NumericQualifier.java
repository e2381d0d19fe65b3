package type.qualifier;

import org.checkerframework.framework.qual.SubtypeOf;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Child of QualifierList beside CharTypeQualifier: the qualifier of numeric values, which
 * IntegralLiteralQualifier names as its second parent.
 */
@SubtypeOf({QualifierList.class})
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface NumericQualifier {}
