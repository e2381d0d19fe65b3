/*
 * Casts each accepted object to TattooMaterialViewModel and passes it to
 * TattooMaterialListFragment.reloadMaterials; the int constructor ignores its argument.
 */
package app.material.fragment;

import com.landarix.material.vm.TattooMaterialViewModel;

import java.util.function.Consumer;

public final class ViewModelConsumer implements Consumer {
    public ViewModelConsumer() {}

    @Override
    public final void accept(Object o) {
        TattooMaterialListFragment.reloadMaterials((TattooMaterialViewModel) o);
    }

    public ViewModelConsumer(int i) {}
}
