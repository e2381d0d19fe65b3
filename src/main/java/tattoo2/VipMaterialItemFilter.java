/*
 * Predicate that casts its input to FreeItem and asks TattooEditViewModel.isVipMaterialItem, so
 * that static method's rule decides which items are kept.
 */
package tattoo2;

import com.landarix.image.common.model.entity.FreeItem;
import com.landarix.image.tattoo.vm.TattooEditViewModel;

import java.util.function.Predicate;

public final class VipMaterialItemFilter implements Predicate {
    public VipMaterialItemFilter() {}

    public VipMaterialItemFilter(int i) {}

    @Override
    public final boolean test(Object object) { return TattooEditViewModel.isVipMaterialItem((FreeItem) object); }
}
