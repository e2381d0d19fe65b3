/*
 * Function adapter that casts its input to Image, passes it to
 * TattooEditViewModel.lineDraftOfImage and returns whatever that static method produces.
 */
package tattoo2;

import com.landarix.image.tattoo.vm.TattooEditViewModel;
import com.landarix.imgpanel.model.entity.Image;

import java.util.function.Function;

public final class LineDraftOfImageFunction implements Function {
    public LineDraftOfImageFunction() {}

    public LineDraftOfImageFunction(int i) {}

    @Override
    public final Object apply(Object object) { return TattooEditViewModel.lineDraftOfImage((Image) object); }
}
