/*
 * java.util.function Function that casts its input to Image and returns
 * TattooEditViewModel.imageLineDraft of it. Input of another type throws ClassCastException.
 */
package tattoo2;

import com.landarix.image.tattoo.vm.TattooEditViewModel;
import com.landarix.imgpanel.model.entity.Image;

import java.util.function.Function;

public final class ImageLineDraftFunction implements Function {
    public ImageLineDraftFunction() {}

    public ImageLineDraftFunction(int i) {}

    @Override
    public final Object apply(Object object) { return TattooEditViewModel.imageLineDraft((Image) object); }
}
