/*
 * Function mapping a NewMaterialGroup to its materialList field. The int constructor ignores its
 * argument.
 */
package com.landarix.note.vm;

import com.landarix.material.model.entity.NewMaterialGroup;

import java.util.function.Function;

public final class MaterialListGetter implements Function {
    public MaterialListGetter() {
    }

    @Override
    public final Object apply(Object object) {
        return ((NewMaterialGroup) object).materialList;
    }

    public MaterialListGetter(int i) {
    }
}
