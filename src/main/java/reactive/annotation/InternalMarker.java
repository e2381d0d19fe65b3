/*
 * Marker annotation without members; default class retention hides it from runtime reflection.
 */
package reactive.annotation;

public @interface InternalMarker {
}
