/*
 * Declares the queries on the HisLabelModel table: rows of the chosen types with the newest time
 * first, one row by exact time, and a batch delete matched by time.
 */
package app.dao2;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Query;

import com.landarix.compat.database.table.HisLabelModel;

import java.util.List;

@Dao
public interface HisLabelDao {
    @Query("select * from `HisLabelModel` where `type` in (:typeList) order by `time` desc")
    List<HisLabelModel> queryByTypes(List<Integer> typeList);

    @Query("select * from `HisLabelModel` where `time` = :time")
    HisLabelModel queryByTime(long time);

    @Delete
    void delete(List<HisLabelModel> hisLabelModelList);
}
