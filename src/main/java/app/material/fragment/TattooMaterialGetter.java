/*
 * A Function that returns the state of a TattooMaterialViewModel; both constructors ignore their
 * arguments.
 */
package app.material.fragment;

import com.landarix.material.vm.TattooMaterialViewModel;

import java.util.function.Function;

public final /* synthetic */ class TattooMaterialGetter implements Function {

    public TattooMaterialGetter() {}

    public TattooMaterialGetter(int i) {}

    @Override
    public final Object apply(Object o) {
        return ((TattooMaterialViewModel) o).getState();
    }
}
