/*
 * Empty marker annotation that carries CompatibleAnnotation with its default flags.
 */
package app.annotations;

@CompatibleAnnotation
public @interface CompatibleMarker {}
