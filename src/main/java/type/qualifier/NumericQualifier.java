package type.qualifier;

import meta.ParentQualifiers;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Child of QualifierList beside CharTypeQualifier: the qualifier of numeric values, which
 * IntegralLiteralQualifier names as its second parent.
 */
@ParentQualifiers({QualifierList.class})
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface NumericQualifier {}
