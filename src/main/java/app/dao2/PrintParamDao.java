/*
 * Declares reading every PrintParam row whose Module_ID is 0 and deleting a single PrintParam.
 */
package app.dao2;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Query;

import com.landarix.compat.database.table.PrintParam;

import java.util.List;

@Dao
public interface PrintParamDao {
    @Query("SELECT * FROM PrintParam WHERE Module_ID = 0")
    List<PrintParam> getAll();

    @Delete
    void delete(PrintParam printParam);
}
