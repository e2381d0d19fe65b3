/*
 * Maps between Group entities and GroupPO rows around the group DAO of the ScanDatabase singleton,
 * which each instance fetches once at construction. Reads convert rows to entities with
 * GroupPoToGroup; writes build a GroupPO from an entity's id and name.
 */
package scan.dao;

import app.scan.dao.GroupDao;

import com.landarix.scan.database.ScanDatabase;
import com.landarix.scan.database.table.GroupPO;
import com.landarix.scan.model.entity.Group;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

public class GroupStore {
    public final GroupDao dao = ScanDatabase.getInstance().groupDao();

    /**
     * Copies only id and name; GroupToGroupPo and toGroupPo both route through here.
     */
    public static GroupPO groupToPo(Group entity) {
        return new GroupPO(entity.id, entity.name);
    }

    public void insertGroups(Collection<Group> items) {
        List<GroupPO> arr =
                (List<GroupPO>) items.stream().map(new GroupToGroupPo()).collect(Collectors.toList());
        dao.deleteAll(arr);
    }

    public void insertGroup(Group group) {
        dao.insert(new GroupPO(group.id, group.name));
    }

    /**
     * Asks the DAO for a count instead of loading rows.
     */
    public boolean hasAnyGroup() {
        return dao.count() > 0;
    }

    public boolean hasGroupNamed(String name) {
        return dao.countByName(name) > 0;
    }

    /**
     * Null when no row has that name, otherwise the row wrapped as a Group.
     */
    public Group findGroupByName(String name) {
        GroupPO record = dao.findByName(name);
        return record == null ? null : new Group(record);
    }

    public List<Group> getAllGroups() {
        return (List<Group>) dao.getAll().stream().map(new GroupPoToGroup()).collect(Collectors.toList());
    }

    public static GroupPO toGroupPo(Group entity) {
        return groupToPo(entity);
    }
}
