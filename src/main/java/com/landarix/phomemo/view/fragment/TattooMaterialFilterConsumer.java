package com.landarix.phomemo.view.fragment;

import com.landarix.material.vm.TattooMaterialViewModel;

import java.util.function.Consumer;

/**
 * Resets the filter on the given model through TattooMaterialFragment3. The argument must be a
 * TattooMaterialViewModel, and the int constructor argument is ignored.
 */
public final class TattooMaterialFilterConsumer implements Consumer {
    public TattooMaterialFilterConsumer() {}

    @Override
    public final void accept(Object obj) {
        TattooMaterialFragment3.activateState((TattooMaterialViewModel) obj);
    }

    public TattooMaterialFilterConsumer(int i) {}
}
