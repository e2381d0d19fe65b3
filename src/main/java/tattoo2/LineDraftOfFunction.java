/*
 * Function that casts its input to Image and returns TattooEditViewModel.lineDraftOf for it, so
 * that static method can serve as a mapping step.
 */
package tattoo2;

import com.landarix.image.tattoo.vm.TattooEditViewModel;
import com.landarix.imgpanel.model.entity.Image;

import java.util.function.Function;

public final class LineDraftOfFunction implements Function {
    public LineDraftOfFunction() {}

    public LineDraftOfFunction(int i) {}

    @Override
    public final Object apply(Object object) { return TattooEditViewModel.lineDraftOf((Image) object); }
}
