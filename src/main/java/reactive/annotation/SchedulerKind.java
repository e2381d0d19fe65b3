package reactive.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the scheduler an annotated constructor, method or type runs on.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.CONSTRUCTOR, ElementType.METHOD, ElementType.TYPE  })
public @interface SchedulerKind {
    /**
     * Indicates a custom scheduler.
     */
    String CUSTOM = "custom";
    /**
     * Indicates that the operation does not involve any scheduling.
     */
    String NONE = "none";
    /**
     * Indicates that the operator runs on the trampoline scheduler.
     */
    String TRAMPOLINE = "io.reactivex:trampoline";
    /**
     * Indicates that the operator runs on the computation scheduler.
     */
    String COMPUTATION = "io.reactivex:computation";
    /**
     * Indicates that the operator runs on the IO scheduler.
     */
    String IO = "io.reactivex:io";
    /**
     * Indicates that the operator runs on the new thread scheduler.
     */
    String NEW_THREAD = "io.reactivex:new-thread";
    /**
     * Indicates that the operator runs on the single scheduler.
     */
    String SINGLE = "io.reactivex:single";

    /**
     * Returns the identifier of the scheduler the component runs on.
     * @return the identifier of the scheduler the component runs on
     */
    String value();
}
