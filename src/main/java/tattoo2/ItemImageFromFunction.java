/*
 * Function that casts its input to FreeItem and returns the result of
 * TattooEditViewModel.itemImageFrom, so that static call can be passed as a mapping.
 */
package tattoo2;

import com.landarix.image.common.model.entity.FreeItem;
import com.landarix.image.tattoo.vm.TattooEditViewModel;

import java.util.function.Function;

public final class ItemImageFromFunction implements Function {
    public ItemImageFromFunction() {}

    public ItemImageFromFunction(int i) {}

    @Override
    public final Object apply(Object object) { return TattooEditViewModel.itemImageFrom((FreeItem) object); }
}
