/*
 * Declares Room data access for the `Group` table: inserting one group, deleting a list of groups,
 * reading all rows, looking a group up by name, and counting rows overall or per name.
 */
package app.scan.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.landarix.scan.database.table.GroupPO;

import java.util.List;

@Dao
public interface GroupDao {
    @Insert
    void insert(GroupPO group);
    @Query("SELECT * FROM `Group`")
    List<GroupPO> getAll();
    @Delete
    void deleteAll(List<GroupPO> group);
    @Query("SELECT * FROM `Group` WHERE `name` = :name")
    GroupPO findByName(String name);
    @Query("SELECT COUNT(*) FROM `Group` WHERE `name` = :name")
    int countByName(String name);
    @Query("SELECT COUNT(*) FROM `Group`")
    int count();
}
