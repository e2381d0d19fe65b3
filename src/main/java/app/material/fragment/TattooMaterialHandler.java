/*
 * A Consumer that passes a TattooMaterialViewModel to
 * TattooMaterialFragment.refreshRecentMaterials; any other input fails the cast.
 */
package app.material.fragment;

import com.landarix.material.vm.TattooMaterialViewModel;

import java.util.function.Consumer;

public final /* synthetic */ class TattooMaterialHandler implements Consumer {

    public TattooMaterialHandler() {}

    public TattooMaterialHandler(int i) {}

    @Override
    public final void accept(Object o) {
        TattooMaterialFragment.refreshRecentMaterials((TattooMaterialViewModel) o);
    }
}
