/*
 * Interface combining x0_2 and TypeMarker and requiring a non-null D0_2 from getTypeConstructor.
 */
package app.types;

import org.jetbrains.annotations.NotNull;

import kotlin.reflect.jvm.internal.impl.types.D0_2;
import kotlin.reflect.jvm.internal.impl.types.x0_2;

import markers.TypeMarker;

public interface TypeWithConstructor extends x0_2, TypeMarker {
    @NotNull
    D0_2 getTypeConstructor();
}
