package app.reactive.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the scheduler the annotated constructor, method or type runs on.
 * <p>
 * The possible values are:
 * <ul>
 *   <li>{@link #NONE}</li>
 *   <li>{@link #COMPUTATION}</li>
 *   <li>{@link #IO}</li>
 *   <li>{@link #NEW_THREAD}</li>
 *   <li>{@link #TRAMPOLINE}</li>
 *   <li>{@link #CUSTOM}</li>
 *   <li>{@link #SINGLE}</li>
 * </ul>
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.CONSTRUCTOR, ElementType.METHOD, ElementType.TYPE})
public @interface SchedulerSupport {
    /**
     * No scheduler is used.
     */
    String NONE = "none";
    /**
     * The computation scheduler.
     */
    String COMPUTATION = "io.reactivex:computation";
    /**
     * The io scheduler.
     */
    String IO = "io.reactivex:io";
    /**
     * The new-thread scheduler.
     */
    String NEW_THREAD = "io.reactivex:new-thread";
    /**
     * The trampoline scheduler.
     */
    String TRAMPOLINE = "io.reactivex:trampoline";
    /**
     * A custom scheduler.
     */
    String CUSTOM = "custom";
    /**
     * The single scheduler.
     */
    String SINGLE = "io.reactivex:single";
    /**
     * The scheduler support type.
     */
    String value();
}
