/*
 * Raw Function mapping a Material to its id field as an Object; passing anything else throws
 * ClassCastException.
 */
package material.print.functions;

import com.landarix.education.enlightenment.model.entity.Material;

import java.util.function.Function;

public final /* synthetic */ class MaterialIdFunction implements Function {
    public /* synthetic */ MaterialIdFunction() {
    }

    @Override
    public final Object apply(Object material) {
        return ((Material) material).id;
    }
}
