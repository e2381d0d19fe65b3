/*
 * Matches a NewMaterialGroup whose id equals the stored groupId; a null groupId matches nothing,
 * and a null group id throws NullPointerException.
 */
package material.filter;

import com.landarix.material.model.entity.NewMaterialGroup;

import java.util.function.Predicate;

/**
 * 素材分组 id 测试
 */
public final class NewMaterialGroupIdPredicate implements Predicate<NewMaterialGroup> {
    public final String groupId;

    public NewMaterialGroupIdPredicate(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public final boolean test(NewMaterialGroup materialGroup) {
        return materialGroup.id.equals(groupId);
    }
}
