/*
 * Matches a MaterialGroup whose id equals the stored groupId; the group's id must be non-null, or
 * test throws NullPointerException.
 */
package material.filter;

import com.landarix.material.model.entity.MaterialGroup;

import java.util.function.Predicate;

/**
 * 素材分组 id 测试
 */
public final class MaterialGroupIdPredicate implements Predicate<MaterialGroup> {
    public final String groupId;

    public MaterialGroupIdPredicate(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public final boolean test(MaterialGroup materialGroup) {
        return materialGroup.id.equals(groupId);
    }
}
