/*
 * Function adapter over TattooEditViewModel.itemImage: it casts the input to FreeItem and passes
 * the static method's return value straight back.
 */
package tattoo2;

import com.landarix.image.common.model.entity.FreeItem;
import com.landarix.image.tattoo.vm.TattooEditViewModel;

import java.util.function.Function;

public final class ItemImageFunction implements Function {
    public ItemImageFunction() {}

    public ItemImageFunction(int i) {}

    @Override
    public final Object apply(Object object) { return TattooEditViewModel.itemImage((FreeItem) object); }
}
