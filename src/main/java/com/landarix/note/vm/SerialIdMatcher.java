/*
 * Predicate matching a CollectSerialMaterial whose id equals serialId. A null serialId never
 * matches, while a null material id throws NullPointerException.
 */
package com.landarix.note.vm;

import com.landarix.material.model.entity.CollectSerialMaterial;

import java.util.function.Predicate;

public final class SerialIdMatcher implements Predicate {
    public final String serialId;

    public SerialIdMatcher(String serialId) {
        this.serialId = serialId;
    }

    @Override
    public final boolean test(Object object) {
        return ((CollectSerialMaterial) object).id.equals(serialId);
    }
}
