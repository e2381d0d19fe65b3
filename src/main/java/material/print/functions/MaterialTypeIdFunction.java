/*
 * Raw Function that casts its argument to MaterialType and returns its id as an Object; other
 * types throw ClassCastException.
 */
package material.print.functions;

import com.landarix.education.enlightenment.model.entity.MaterialType;

import java.util.function.Function;

public final /* synthetic */ class MaterialTypeIdFunction implements Function {
    public /* synthetic */ MaterialTypeIdFunction() {
    }

    @Override
    public final Object apply(Object type) {
        return ((MaterialType) type).id;
    }
}
