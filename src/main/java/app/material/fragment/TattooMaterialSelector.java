/*
 * A Consumer that sets a TattooMaterialViewModel's state to 1; the int constructor argument is
 * ignored.
 */
package app.material.fragment;

import com.landarix.material.vm.TattooMaterialViewModel;

import java.util.function.Consumer;

public final /* synthetic */ class TattooMaterialSelector implements Consumer {

    public TattooMaterialSelector() {}

    public TattooMaterialSelector(int i) {}

    @Override
    public final void accept(Object o) {
        ((TattooMaterialViewModel) o).setState(1);
    }
}
