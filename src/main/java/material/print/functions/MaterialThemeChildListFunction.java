/*
 * Raw Function that casts its argument to MaterialTheme and returns the theme's own childList
 * field as an Object; other types throw ClassCastException.
 */
package material.print.functions;

import com.landarix.education.enlightenment.model.entity.MaterialTheme;

import java.util.function.Function;

public final /* synthetic */ class MaterialThemeChildListFunction implements Function {
    public /* synthetic */ MaterialThemeChildListFunction() {
    }

    @Override
    public final Object apply(Object theme) {
        return ((MaterialTheme) theme).childList;
    }
}
