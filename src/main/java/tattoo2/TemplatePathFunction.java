/*
 * Function that takes a TattooEditViewModel instance, rather than calling a static helper, and
 * returns its getTemplatePath result.
 */
package tattoo2;

import com.landarix.image.tattoo.vm.TattooEditViewModel;

import java.util.function.Function;

public final class TemplatePathFunction implements Function {
    public TemplatePathFunction() {}

    public TemplatePathFunction(int i) {}

    @Override
    public final Object apply(Object object) { return ((TattooEditViewModel) object).getTemplatePath(); }
}
