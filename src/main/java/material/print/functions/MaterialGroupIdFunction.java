/*
 * Raw Function that casts its argument to MaterialGroup and returns its id, boxed as Object; any
 * other argument type throws ClassCastException.
 */
package material.print.functions;

import com.landarix.education.enlightenment.model.entity.MaterialGroup;

import java.util.function.Function;

public final /* synthetic */ class MaterialGroupIdFunction implements Function {
    public /* synthetic */ MaterialGroupIdFunction() {
    }

    @Override
    public final Object apply(Object group) {
        return ((MaterialGroup) group).id;
    }
}
