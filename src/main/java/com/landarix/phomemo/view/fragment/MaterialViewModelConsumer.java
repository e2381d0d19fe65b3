/*
 * Adapts TattooMaterialFragment2.deactivate to a raw Consumer, casting each input to
 * TattooMaterialViewModel; the int constructor adds no behaviour.
 */
package com.landarix.phomemo.view.fragment;

import com.landarix.material.vm.TattooMaterialViewModel;

import java.util.function.Consumer;

public final class MaterialViewModelConsumer implements Consumer {

    public MaterialViewModelConsumer() {}

    @Override
    public final void accept(Object viewModel) {
        TattooMaterialFragment2.deactivate((TattooMaterialViewModel) viewModel);
    }

    public MaterialViewModelConsumer(int i) {}
}
