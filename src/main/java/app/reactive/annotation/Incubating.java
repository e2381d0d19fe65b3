package app.reactive.annotation;

/**
 * Marker annotation.
 */
public @interface Incubating {

}
