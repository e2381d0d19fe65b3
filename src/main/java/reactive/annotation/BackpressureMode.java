package reactive.annotation;

import io.reactivex.annotations.BackpressureKind;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the kind of backpressure a method or type applies.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.TYPE})
public @interface BackpressureMode {

    /**
     * The kind of backpressure handling the annotated component employs.
     *
     * @return the backpressure kind
     */
    BackpressureKind value();
}
