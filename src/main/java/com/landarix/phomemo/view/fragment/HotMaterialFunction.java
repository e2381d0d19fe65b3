/*
 * Adapts WelteNoFragment2.materialIdOf to a raw Function, casting each input to TattooHotMaterial;
 * the int constructor adds no behaviour.
 */
package com.landarix.phomemo.view.fragment;

import com.landarix.material.model.entity.TattooHotMaterial;

import java.util.function.Function;

public final class HotMaterialFunction implements Function {

    public HotMaterialFunction() {}

    @Override
    public final Object apply(Object material) {
        return WelteNoFragment2.materialIdOf((TattooHotMaterial) material);
    }

    public HotMaterialFunction(int i) {}
}
