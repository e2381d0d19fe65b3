/*
 * Passes a tattoo material view model to TattooMaterialFragment3.deactivateState, which sets its
 * state to 0; the fragment runs it in onPause.
 */
package com.landarix.phomemo.view.fragment;

import com.landarix.material.vm.TattooMaterialViewModel;

import java.util.function.Consumer;

public final class TattooMaterialSelectConsumer implements Consumer<TattooMaterialViewModel> {
    @Override
    public final void accept(final TattooMaterialViewModel vm) {
        TattooMaterialFragment3.deactivateState(vm);
    }
}
