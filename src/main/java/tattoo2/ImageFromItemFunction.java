/*
 * java.util.function Function that casts its input to FreeItem and returns
 * TattooEditViewModel.imageFromItem of it, for mapping steps such as Stream.map.
 */
package tattoo2;

import com.landarix.image.common.model.entity.FreeItem;
import com.landarix.image.tattoo.vm.TattooEditViewModel;

import java.util.function.Function;

public final class ImageFromItemFunction implements Function {
    public ImageFromItemFunction() {}

    public ImageFromItemFunction(int i) {}

    @Override
    public final Object apply(Object object) { return TattooEditViewModel.imageFromItem((FreeItem) object); }
}
