/*
 * Returns obj when it is non-null, otherwise defaultObj, which must itself be non-null.
 */
package com.landarix.note.vm;

import java.util.Objects;

public final class DefaultValues {
    public static Object orDefault(Object obj, Object defaultObj) {
        if (obj != null) {
            return obj;
        }
        Objects.requireNonNull(defaultObj, "defaultObj");
        return defaultObj;
    }
}
