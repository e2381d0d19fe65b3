/*
 * Raw Function that casts its argument to Material and returns whatever
 * NormalPrintViewModel.materialUrlOf yields for it, so the mapping follows that static method
 * rather than reading a field.
 */
package material.print.functions;

import com.landarix.education.enlightenment.model.entity.Material;
import com.landarix.education.enlightenment.vm.NormalPrintViewModel;

import java.util.function.Function;

public final /* synthetic */ class NormalPrintMaterialUrlFunction implements Function {
    public /* synthetic */ NormalPrintMaterialUrlFunction() {
    }

    @Override
    public final Object apply(Object material) {
        return NormalPrintViewModel.materialUrlOf((Material) material);
    }
}
