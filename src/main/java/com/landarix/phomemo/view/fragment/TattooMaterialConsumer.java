/*
 * Raw Consumer that casts each accepted object to TattooMaterialViewModel and passes it to
 * TattooMaterialFragment2.activate. Both constructors do nothing.
 */
package com.landarix.phomemo.view.fragment;

import com.landarix.material.vm.TattooMaterialViewModel;

import java.util.function.Consumer;

public final class TattooMaterialConsumer implements Consumer {
    public TattooMaterialConsumer() {
    }

    @Override
    public final void accept(Object o) {
        TattooMaterialFragment2.activate((TattooMaterialViewModel) o);
    }

    public TattooMaterialConsumer(int i) {
    }
}
