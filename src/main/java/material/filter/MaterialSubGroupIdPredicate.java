/*
 * Matches a MaterialSubGroup whose id equals the stored subGroupId; a null subGroupId matches
 * nothing, and a null group id throws NullPointerException.
 */
package material.filter;

import com.landarix.material.model.entity.MaterialSubGroup;

import java.util.function.Predicate;

/**
 * 素材子分组 id 测试
 */
public final class MaterialSubGroupIdPredicate implements Predicate<MaterialSubGroup> {
    public final String subGroupId;

    public MaterialSubGroupIdPredicate(String subGroupId) {
        this.subGroupId = subGroupId;
    }

    @Override
    public final boolean test(MaterialSubGroup materialSubGroup) {
        return materialSubGroup.id.equals(subGroupId);
    }
}
