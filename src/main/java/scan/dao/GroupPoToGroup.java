/*
 * Stream mapper turning a stored GroupPO row into a Group entity; GroupStore.getAllGroups uses it.
 */
package scan.dao;

import com.landarix.scan.database.table.GroupPO;
import com.landarix.scan.model.entity.Group;

import java.util.function.Function;

public final class GroupPoToGroup implements Function {
    @Override
    public final Object apply(Object po) {
        return new Group((GroupPO) po);
    }
}
