/*
 * Raw Function that casts its argument to Material and returns its url field as an Object; other
 * types throw ClassCastException.
 */
package material.print.functions;

import com.landarix.education.enlightenment.model.entity.Material;

import java.util.function.Function;

public final /* synthetic */ class MaterialUrlFunction implements Function {
    public /* synthetic */ MaterialUrlFunction() {
    }

    @Override
    public final Object apply(Object material) {
        return ((Material) material).url;
    }
}
