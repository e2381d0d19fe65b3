/*
 * Declares reading every WebIconModel row and deleting a list of them in one call.
 */
package app.dao2;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Query;

import com.landarix.compat.database.table.WebIconModel;

import java.util.List;

@Dao
public interface WebIconDao {

    @Query("select * from WebIconModel")
    List<WebIconModel> getAll();

    @Delete
    void delete(List<WebIconModel> webIcon);
}
