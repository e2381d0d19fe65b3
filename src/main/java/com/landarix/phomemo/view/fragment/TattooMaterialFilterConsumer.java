/*
 * Consumer that casts its argument to TattooMaterialViewModel and passes it to
 * TattooMaterialFragment3.activateState; any other type throws ClassCastException, and the int
 * constructor ignores its value.
 */
package com.landarix.phomemo.view.fragment;

import com.landarix.material.vm.TattooMaterialViewModel;

import java.util.function.Consumer;

public final class TattooMaterialFilterConsumer implements Consumer {
    public TattooMaterialFilterConsumer() {}

    @Override
    public final void accept(Object viewModel) {
        TattooMaterialFragment3.activateState((TattooMaterialViewModel) viewModel);
    }

    public TattooMaterialFilterConsumer(int i) {}
}
