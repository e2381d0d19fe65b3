/*
 * Raw Function that casts its argument to MaterialTheme and returns its id as an Object; other
 * types throw ClassCastException.
 */
package material.print.functions;

import com.landarix.education.enlightenment.model.entity.MaterialTheme;

import java.util.function.Function;

public final /* synthetic */ class MaterialThemeIdFunction implements Function {
    public /* synthetic */ MaterialThemeIdFunction() {
    }

    @Override
    public final Object apply(Object theme) {
        return ((MaterialTheme) theme).id;
    }
}
