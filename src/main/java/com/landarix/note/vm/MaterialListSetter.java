/*
 * Consumer that assigns the one list given at construction to each NewMaterialGroup passed in, so
 * all those groups share that list.
 */
package com.landarix.note.vm;

import com.landarix.material.model.entity.NewMaterialGroup;

import java.util.List;
import java.util.function.Consumer;

public final class MaterialListSetter implements Consumer {
    public final List list;

    public MaterialListSetter(List list) {
        this.list = list;
    }

    @Override
    public final void accept(Object object) {
        ((NewMaterialGroup) object).materialList = list;
    }
}
