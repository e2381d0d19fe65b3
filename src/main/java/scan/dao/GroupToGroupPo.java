/*
 * Stream mapper turning a Group into a GroupPO through GroupStore.groupToPo, keeping id and name.
 */
package scan.dao;

import com.landarix.scan.model.entity.Group;

import java.util.function.Function;

public final class GroupToGroupPo implements Function {
    @Override
    public final Object apply(Object group) {
        return GroupStore.groupToPo((Group) group);
    }
}
